/*
 * A text view that works as a spinner. Tapping it shows a PopupWindow below it holding a ListView;
 * picking a row copies that row's toString text into the view, tells the OnItemSelectedListener
 * and closes the popup. Each constructor sets maxHeight and context before initPopup, which reads
 * both. setAdapter registers this view for data changes, and after that each change selects row 0,
 * or clears the text when the list is empty.
 */
package com.norvino.calligraphyroom.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.ui.adpter.ObservableListAdapter;

public class DropDownListView extends AppCompatTextView implements ObservableListAdapter.OnDataSetChangedListener{
    private ListView listView;
    private PopupWindow popupWindow;
    /**
     * Popup height in pixels, taken from the maxHeight attribute or the y100 dimension.
     */
    private int maxHeight;
    private Context context;
    private OnItemSelectedListener itemSelectedListener;
    public DropDownListView(Context context) {
        super(context);
        this.context = context;
        maxHeight = (int) context.getResources().getDimension(R.dimen.y100);
        initPopup();
    }

    /**
     * 初始化popundow与listview
     *
     */
    private void initPopup() {
        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_spinner_right);
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        listView = new ListView(context);
        ViewGroup.LayoutParams lvParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(lvParams);
        popupWindow = new PopupWindow(context);
        // The width is read in a posted task because getMeasuredWidth is still 0 while the
        // constructor runs.
        post(() -> popupWindow.setWidth(getMeasuredWidth()));
        popupWindow.setHeight(maxHeight);
        popupWindow.setContentView(listView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A focusable popup with a background drawable set closes on an outside touch or the back
        // key.
        popupWindow.setFocusable(true);
        bindListeners();
    }

    /**
     * 绑定点击事件监听器
     */
    private void bindListeners() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The shown text is the adapter item's toString, so items need a readable toString.
            this.setText(listView.getAdapter().getItem(position).toString());
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(parent, view, position, id);
            }
            // This also runs for performItemClick calls, which reach here even when the popup is
            // not showing.
            dismissPopup();
        });
        this.setOnClickListener(v -> showPopup());
    }

    /**
     * 消失选项弹窗
     */
    public void dismissPopup() {
        popupWindow.dismiss();
    }

    /**
     * 显示选项弹窗
     */
    public void showPopup() {
        popupWindow.showAsDropDown(this);
    }

    /**
     * set adapter
     * @param adapter adapter
     */
    public void setAdapter(ObservableListAdapter adapter) {
        listView.setAdapter(adapter);
        // The list adapter is set first because onDataSetChanged reads it from the ListView.
        adapter.setOnDataSetChangedListener(this);
    }

    /**
     * set listener
     * @param l Listener
     */
    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        itemSelectedListener = l;
    }

    public DropDownListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropDownListView);
        if (typedArray != null) {
            // Uses the y100 dimension when the attribute is missing.
            maxHeight = (int ) typedArray.getDimension(R.styleable.DropDownListView_maxHeight, context.getResources().getDimension(R.dimen.y100));
            typedArray.recycle();
        }
        this.context = context;
        initPopup();
    }

    @Override
    public void onDataSetChanged() {
        // 有数据时选中第一项，否则清空文字
        if (listView.getAdapter().getCount() > 0) {
            // perform item click 0
            listView.performItemClick(null, 0, 0);
        } else {
            setText("");
        }
    }

    public void selectPosition(int position) {
        // Out-of-range positions are ignored, which covers every position when the list is empty.
        // Valid ones run the click path with no view, and the id passed equals the position.
        if (position >= 0 && position < listView.getAdapter().getCount()) {
            listView.performItemClick(null, position, position);
        }
    }

    /**
     * 选中回掉事件
     */
    public interface OnItemSelectedListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);
    }

    public DropDownListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropDownListView);
        if (typedArray != null) {
            maxHeight = (int) typedArray.getDimension(R.styleable.DropDownListView_maxHeight, context.getResources().getDimension(R.dimen.y100));
            typedArray.recycle();
        }
        this.context = context;
        initPopup();
    }
}
