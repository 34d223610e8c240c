/*
 * An item decoration that spaces grid columns evenly and adds vertical spacing; each cell's
 * offsets are derived from its adapter position and column.
 */
package com.norvino.calligraphyroom.custom;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int topSpacing;
    private boolean includeEdge;

    /**
     * 横向间距大小
     * @param spanCount 单个垂直方向item个数
     * @param spacing 间距
     * @param topSpacing 顶部间距大小
     * @param includeEdge item的左右边距是否包含在spacing内
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, int topSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column is found by assuming each item fills one span and rows fill in order.
        int column = position % spanCount;
        if (includeEdge) {
            // 左边距
            outRect.left = spacing - column * spacing / spanCount;
            // 右边距
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets topSpacing above it, while every row gets it below.
            if (position < spanCount) {
                outRect.top = topSpacing;
            }
            // 底边距
            outRect.bottom = topSpacing;
        } else {
            // 左边距
            outRect.left = column * spacing / spanCount;
            // 右边距
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Every row except the first gets topSpacing above it.
            if (position >= spanCount) {
                outRect.top = topSpacing;
            }
        }
    }
}
