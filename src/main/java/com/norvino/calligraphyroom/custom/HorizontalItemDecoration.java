/*
 * Adds spacing to the left of each item except the one at adapter position 0, so gaps fall only
 * between items.
 */
package com.norvino.calligraphyroom.custom;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    /**
     * 横向间距
     * @param spacing 间距大小
     */
    public HorizontalItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets -1 here, which is not 0, so it also receives the
        // spacing.
        if (position != 0) {
            outRect.left = spacing;
        }
    }


}
