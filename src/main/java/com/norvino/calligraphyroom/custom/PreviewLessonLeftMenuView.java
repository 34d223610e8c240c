/*
 * Builds a menu block: a title row above a list of items that stays hidden until the block is
 * selected. The parent calls select and deselect, which restyle the title and show or hide the
 * list; deselect also drops the list's checked item. A row click notifies the global listener,
 * then the item listener with that row's item, and then marks the row checked in the inner
 * adapter. That adapter keeps at most one checked item and learns which one while binding rows.
 * The setters return the view so they can be chained.
 */
package com.norvino.calligraphyroom.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.ui.adpter.ViewHolderListAdapter;

import java.util.List;

public class PreviewLessonLeftMenuView extends LinearLayout {
    /**
     * These defaults are in pixels. The two-argument constructor can replace them from XML
     * attributes, which it reads before setupViews so they take effect.
     */
    private int width = 206;
    private int height = 56;
    /**
     * The title background is applied only while the block is selected, and stays null when the
     * attribute is absent.
     */
    private Drawable background;
    private int textSize = 28;
    private ColorStateList textColor = ColorStateList.valueOf(0xff567788);
    private ColorStateList checkedTextColor = ColorStateList.valueOf(0xffffffff);
    private TextView titleView;
    private ListView listView;
    private Context context;
    private LeftMenuAdapter menuAdapter;
    private OnItemClickedListener itemClickedListener;
    private OnCheckedListener checkedListener;
    private OnGlobalItemClickedListener globalItemClickedListener;

    public PreviewLessonLeftMenuView(Context context) {
        super(context);
        this.context = context;
        setupViews();
        setupAdapter();
    }

    public PreviewLessonLeftMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreviewLessonLeftMenuView);
        if (a!=null){
            width = a.getDimensionPixelSize(R.styleable.PreviewLessonLeftMenuView_menuItemWidth,width);
            height = a.getDimensionPixelSize(R.styleable.PreviewLessonLeftMenuView_menuItemHeight,height);
            background = a.getDrawable(R.styleable.PreviewLessonLeftMenuView_menuBackground);
            textSize = a.getDimensionPixelSize(R.styleable.PreviewLessonLeftMenuView_menuTextSize,textSize);
            // hasValue keeps the default colour when the attribute is not set.
            textColor = a.hasValue(R.styleable.PreviewLessonLeftMenuView_menuTextColor) ? a.getColorStateList(R.styleable.PreviewLessonLeftMenuView_menuTextColor) : textColor;
            checkedTextColor = a.hasValue(R.styleable.PreviewLessonLeftMenuView_menuCheckedTextColor) ? a.getColorStateList(R.styleable.PreviewLessonLeftMenuView_menuCheckedTextColor) : checkedTextColor;
            a.recycle();

        }
        setupViews();
        setupAdapter();
    }

    public PreviewLessonLeftMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupViews();
        setupAdapter();
    }

    private void setupAdapter(){
        menuAdapter = new LeftMenuAdapter(R.layout.item_previewlesson_leftmenu);
        listView.setAdapter(menuAdapter);
    }
    private void setupViews(){
        setOrientation(VERTICAL);
        // The view sets its own LinearLayout params. setHeight and setWidth change them in place,
        // and a LinearLayout parent can cast them to set margins.
        setLayoutParams(new LinearLayout.LayoutParams(
                width,
                LayoutParams.WRAP_CONTENT
        ));
        titleView = new TextView(context);
        // The title's size is fixed here from the fields as they stand at construction. Later
        // setWidth and setHeight calls change the whole block, not the title.
        LinearLayout.LayoutParams titleLP = new LayoutParams(width,height);
        titleLP.gravity = Gravity.CENTER_HORIZONTAL;
        titleView.setLayoutParams(titleLP);
        titleView.setTextColor(textColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);


        listView = new ListView(context);
        LinearLayout.LayoutParams lvLP = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        lvLP.gravity = Gravity.CENTER_HORIZONTAL;
        listView.setLayoutParams(lvLP);
        listView.setDivider(null);
        listView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.previewlesson_leftmenu_lv_bg));
        // Hidden until select(), so a deselected block shows only its title.
        listView.setVisibility(GONE);
        addView(listView);
        setupListeners();
    }

    private void setupListeners(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (globalItemClickedListener != null){
                    globalItemClickedListener.onGlobalItemClicked(PreviewLessonLeftMenuView.this);
                }
                if (itemClickedListener!=null){

                    itemClickedListener.onItemClicked(menuAdapter.getItem(i));
                }
                menuAdapter.select(i);
            }
        });
    }

    /**
     * Simulates a click on row 0 with no row view, which runs the whole click path above. Nothing
     * happens when the list is empty.
     */
    public void selectFirstItem(){
        if (!menuAdapter.isEmpty()){
            listView.performItemClick(null,0,0);

        }
    }

    public void clearSelection(){
        menuAdapter.clearSelection();
    }
    public interface OnItemClickedListener{
        public void onItemClicked(LeftMenuItem item);
    }

    public void setOnGlobalLvItemClickedListener(OnGlobalItemClickedListener o){
        globalItemClickedListener = o;
    }

    public interface OnGlobalItemClickedListener{
        void onGlobalItemClicked(PreviewLessonLeftMenuView menuView);
    }

    public interface OnCheckedListener{
        public void onChecked();
    }

    public void setOnLeftMenuCheckedListener(OnCheckedListener l){
        this.checkedListener = l;
    }

    public void setOnLeftMenuLvItemClickedListener(OnItemClickedListener l){
        this.itemClickedListener = l;
    }

    public static class LeftMenuItem{
        public String title;
        public String subtitle;
        public String value;
        public String code;
        public String imageUrl;
        public String hint;
        public boolean checked;
    }

    /**
     * The items replace those shown, then the first row is clicked, so the listeners fire on every
     * call that leaves the list non-empty.
     */
    public void setItems(List<LeftMenuItem> items){
        menuAdapter.replaceItems(items);
        selectFirstItem();

    }

    /**
     * Reads the checked colour and background only now, so setCheckedTextColor and
     * setHeaderBackground take effect at the next select. The checked listener fires before the
     * list appears.
     */
    public void select(){
        titleView.setTextColor(checkedTextColor);
        titleView.setBackground(background);
        if (checkedListener!=null){
            checkedListener.onChecked();
        }
        listView.setVisibility(VISIBLE);

    }

    /**
     * Restores the plain colour, removes the background, hides the list and unchecks the stored
     * row, so reopening starts with nothing checked.
     */
    public void deselect(){
        titleView.setTextColor(textColor);
        titleView.setBackground(null);
        listView.setVisibility(GONE);
        menuAdapter.clearSelection();
    }

    public PreviewLessonLeftMenuView setTitle(String title){
        titleView.setText(title);
        return this;
    }

    public PreviewLessonLeftMenuView setHeight(int height){
        this.height = height;
        getLayoutParams().height = this.height;
        return this;
    }

    public PreviewLessonLeftMenuView setWidth(int width){
        this.width = width;
        getLayoutParams().width = this.width;
        return this;
    }

    public PreviewLessonLeftMenuView setHeaderBackground(Drawable drawable){
        this.background = drawable;
        return this;
    }

    /**
     * Unlike the checked colour, the size and plain colour apply to the title at once.
     */
    public PreviewLessonLeftMenuView setTextSize(int size){
        this.textSize = size;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
        return this;
    }

    public PreviewLessonLeftMenuView setCheckedTextColor(ColorStateList csl){
        this.checkedTextColor = csl;
        return this;
    }

    public boolean hasSelection(){
        return menuAdapter.hasSelection();
    }

    public PreviewLessonLeftMenuView setTextColor(ColorStateList csl){
        this.textColor = csl;
        titleView.setTextColor(textColor);
        return this;
    }

    public class LeftMenuAdapter extends ViewHolderListAdapter<LeftMenuItem>{

        /**
         * -1 means no checked row. bindView sets it whenever a checked item is bound, so it
         * follows the items' flags once the list redraws.
         */
        public int selectedPosition = -1;

        public LeftMenuAdapter(int layout) {
            super(layout);
        }

        /**
         * Unchecks the stored row and redraws; does nothing when no row is stored.
         */
        public void clearSelection(){
            if (selectedPosition!=-1){
                getItem(selectedPosition).checked = false;
                selectedPosition = -1;
                notifyDataSetChanged();
            }
        }
        @Override
        protected void bindView(ListViewHolder holder, LeftMenuItem item, int position) {
            TextView textView = (TextView) holder.findView(R.id.text);
            textView.setText(item.title);
            if (item.checked){
                selectedPosition = position;
                textView.setTextColor(ContextCompat.getColor(textView.getContext(),R.color.previewlesson_leftmenu_checked_tv));
            }else{
                textView.setTextColor(ContextCompat.getColor(textView.getContext(),R.color.previewlesson_leftmenu_tv));
            }
        }
        /**
         * Moves the check: clears the old flag, sets the new one and redraws, and bindView then
         * records the new position. For example, with row 0 checked, select(2) clears item 0 and
         * checks item 2, and the redraw sets selectedPosition to 2. Selecting the stored row again
         * does nothing.
         */
        public void select(int position){
            if (position!=selectedPosition){
                if (selectedPosition!=-1){
                    getItem(selectedPosition).checked = false;

                }
                getItem(position).checked = true;
                notifyDataSetChanged();
            }
        }

        public boolean hasSelection(){
            return selectedPosition!=-1;
        }
    }

}
