/*
 * A list view built on XRecyclerView whose three constructors each store the context and then call
 * initFootView. initFootView restyles the load-more footer and turns pull-to-refresh off. The
 * context must be stored first, because initFootView reads resources through it.
 */
package com.norvino.calligraphyroom.custom;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norvino.calligraphyroom.R;

public class AppXRecyclerView extends XRecyclerView{

    private Context context;

    public AppXRecyclerView(Context context) {
        super(context);
        this.context = context;
        initFootView();
    }

    public AppXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFootView();
    }

    public AppXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initFootView();
    }

    private void initFootView() {
        // Edits the footer's existing layout params in place: full width, and a height taken from
        // a dimension resource. The casts below expect the library's footer to be a
        // LoadingMoreFooter.
        ViewGroup.LayoutParams layoutParams = getFootView().getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) context.getResources().getDimension(R.dimen.y40);
        ((LoadingMoreFooter) getFootView()).setLoadingHint("加载中");
        ((LoadingMoreFooter) getFootView()).setLoadingDoneHint("加载完成");
        ((LoadingMoreFooter) getFootView()).setNoMoreHint("没有更多数据了");
        getFootView().setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // 刷新状态
        setPullRefreshEnabled(false);
        setLoadingMoreProgressStyle(2);
    }
}
