/*
 * A horizontal page selector: a centered RecyclerView of SelectableItem pages drawn by
 * DividerPageAdapter, with left and right arrow frames that step the adapter's selection.
 * Constructors set arrowWidth, and from XML also maxWidth, before initAdapter and initViews,
 * because both read it; initViews also needs the adapter to exist already. setItems copies data
 * into the list the adapter shares, notifies the adapter, then runs updateArrows. updateArrows
 * hides the arrows for one page or fewer and fixes the list width once there are ten or more
 * pages.
 */
package com.norvino.calligraphyroom.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.ui.adpter.BaseRecycleAdapter;
import com.norvino.calligraphyroom.ui.adpter.DividerPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class DividerPageView extends RelativeLayout {
    private RecyclerView recyclerView;
    private FrameLayout leftArrow;
    private FrameLayout rightArrow;
    private DividerPageAdapter adapter;
    /**
     * This same instance is handed to the adapter in initAdapter, so setItems changes it in place;
     * assigning a new list here would leave the adapter on the old one.
     */
    private List<SelectableItem> items = new ArrayList<>();
    private Context context;
    /**
     * Kept so that updateArrows can change the width of the params object already set on the
     * RecyclerView.
     */
    private RelativeLayout.LayoutParams recyclerParams;
    /**
     * Only the two-argument constructor assigns this; otherwise it stays 0.
     */
    private int maxWidth;
    /**
     * Pixel width of each arrow frame; it is also given to the adapter as the item width and is
     * the step the scroll listener checks against.
     */
    private int arrowWidth;

    /**
     * 更新箭头按钮显示隐藏
     */
    private void updateArrows() {
        // With zero or one page there is nothing to step to, so both arrows are hidden.
        if (getCount() <= 1) {
            leftArrow.setVisibility(GONE);
            rightArrow.setVisibility(GONE);
        } else {
            leftArrow.setVisibility(VISIBLE);
            rightArrow.setVisibility(VISIBLE);
        }
        // Below ten pages the list wraps its content and stays centered; from ten pages up it is
        // held at maxWidth.
        if (getCount() < 10) {
            recyclerParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            recyclerParams.width = maxWidth;
        }
    }


    /**
     * 分页数目
     * @return 分页数目值
     */
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * 默认选中下标
     * @param current 选中下标
     */
    public void setDefaultCheckedPosition(int current) {
        adapter.setPendingSelection(current);
    }

    /**
     * 分页点击事件监听器
     * @param listener 监听器
     */
    public void setOnItemClickedListener(BaseRecycleAdapter.OnItemClickListener listener) {
        // Wraps the caller's listener so the adapter marks the clicked position selected before
        // the caller is notified.
        adapter.setOnItemClickedListener((view, position) -> {
            adapter.selectPosition(position);
            listener.onItemClick(view, position);
        });
    }

    /**
     * 初始化分页数据
     */
    private void initAdapter() {
        // The adapter receives the shared items list and the item_divider_page layout; arrowWidth
        // must already be set, because it becomes the item width.
        adapter = new DividerPageAdapter(items, R.layout.item_divider_page);
        adapter.setItemWidth(arrowWidth);
    }

    /**
     * 初始化布局界面
     */
    private void initViews() {
        Resources resources= context.getResources();
        recyclerView = new RecyclerView(context);
        adapter.setRecyclerView(recyclerView);
        // The id lets the arrow frames be placed LEFT_OF and RIGHT_OF the list inside this
        // RelativeLayout.
        recyclerView.setId(R.id.divider_recycler);
        // Starts wrap-content and horizontally centered; updateArrows later switches only the
        // width.
        recyclerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        recyclerParams.addRule(CENTER_HORIZONTAL);
        recyclerView.setLayoutParams(recyclerParams);
        recyclerView.setBackgroundColor(resources.getColor(R.color.white));
        LinearLayoutManager layoutManager= new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Horizontal scroll in pixels accumulated since the last reset.
            private int scrolledDistance;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledDistance += dx;
                // When the running total is a whole multiple of arrowWidth, the right arrow gets
                // its shape_divider_arrow_right background and the counter resets. For example,
                // with arrowWidth 33, scrolls of 20 then 13 total 33, and 33 % 33 == 0, so the
                // counter resets; after 20 alone, the other background is shown.
                if (scrolledDistance % arrowWidth == 0) {
                    rightArrow.setBackground(resources.getDrawable(R.drawable.shape_divider_arrow_right));
                    scrolledDistance= 0;
                }else {
                    rightArrow.setBackground(resources.getDrawable(R.drawable.shape_divider_arrow));
                }
            }
        });
        // The list is added first so the arrows have a sibling id to anchor their rules to.
        this.addView(recyclerView);
        //  ---------------------  left arrow -----------------------//
        leftArrow = new FrameLayout(context);
        // The left arrow is arrowWidth wide and full height, placed just left of the list, and
        // stays hidden until updateArrows sees more than one page.
        LayoutParams lParams = new RelativeLayout.LayoutParams(arrowWidth, LayoutParams.MATCH_PARENT);
        lParams.addRule(RelativeLayout.CENTER_VERTICAL);
        lParams.addRule(RelativeLayout.LEFT_OF, R.id.divider_recycler);
        leftArrow.setLayoutParams(lParams);
        leftArrow.setBackground(resources.getDrawable(R.drawable.shape_divider_arrow));
        ImageView imageLeft = new ImageView(context);
        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flParams.gravity = Gravity.CENTER;
        imageLeft.setLayoutParams(flParams);
        imageLeft.setBackgroundResource(R.mipmap.icon_arrow_divider_left);
        leftArrow.addView(imageLeft);
        leftArrow.setVisibility(GONE);
        this.addView(leftArrow);
        // The click listener is on the inner image here, so only taps on the icon step back; on
        // the right side the whole frame is clickable.
        imageLeft.setOnClickListener(v -> adapter.selectPrevious());

        // ----------------------  right arrow ---------------------//
        rightArrow = new FrameLayout(context);
        LayoutParams rParams = new LayoutParams(arrowWidth, LayoutParams.MATCH_PARENT);
        rParams.addRule(CENTER_VERTICAL);
        rParams.addRule(RIGHT_OF, R.id.divider_recycler);
        rightArrow.setLayoutParams(rParams);
        rightArrow.setBackground(resources.getDrawable(R.drawable.shape_divider_arrow_right));
        ImageView imageRight = new ImageView(context);
        FrameLayout.LayoutParams rflParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rflParams.gravity = Gravity.CENTER;
        imageRight.setLayoutParams(rflParams);
        imageRight.setBackgroundResource(R.mipmap.icon_arrow_divider_right);
        rightArrow.addView(imageRight);
        rightArrow.setVisibility(RelativeLayout.GONE);
        this.addView(rightArrow);
        // A tap anywhere on the right frame steps the adapter forward.
        rightArrow.setOnClickListener(v -> adapter.selectNext());
    }

    /**
     * 设置分页数据
     * @param items 数据源
     */
    public void setItems(List<SelectableItem> items) {
        // Copies the caller's entries rather than keeping the caller's list, so later changes to
        // the argument do not reach the adapter; a null argument throws in addAll.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        updateArrows();
    }

    public DividerPageView(Context context) {
        super(context);
        this.context = context;
        // Without attributes only arrowWidth gets its default; maxWidth stays 0.
        arrowWidth = (int) getResources().getDimension(R.dimen.y33);
        initAdapter();
        initViews();
    }

    public DividerPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Resources resources = getResources();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DividerPageView);
        if (typedArray != null) {
            // Falls back to the x0 dimension times -2. The next line trims to a multiple of 10,
            // rounding toward zero: 347 becomes 340, and -347 becomes -340, because Java's % keeps
            // the sign.
            maxWidth = (int) typedArray.getDimension(R.styleable.DividerPageView_maxWidth, resources.getDimension(R.dimen.x0) * -2);
            maxWidth = maxWidth - maxWidth % 10;
            arrowWidth = (int) typedArray.getDimension(R.styleable.DividerPageView_arrowWidth, resources.getDimension(R.dimen.y33));
            typedArray.recycle();
        }
        initAdapter();
        initViews();
    }

    public DividerPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        arrowWidth = (int) getResources().getDimension(R.dimen.y33);
        initAdapter();
        initViews();
    }
}
