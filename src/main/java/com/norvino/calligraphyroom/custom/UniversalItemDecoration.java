/*
 * Reserves space around each RecyclerView item and paints bands in that space, with the look
 * chosen per adapter position by a subclass. getItemOffsets asks getItemStyle for the position,
 * applies its four sizes as offsets, tags the view with the position and stores the style in a
 * map. onDraw later reads each child's tag to find that style and draws one band per non-zero
 * side.
 */
package com.norvino.calligraphyroom.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    public abstract static class ItemDecorationStyle {
        /**
         * Pixel sizes used both as the item's offset on that side and as the thickness of the band
         * drawn there.
         */
        public int left = 0, top = 0, bottom = 0, right = 0;

        public abstract void draw(Canvas canvas, int left, int top, int right, int bottom);
    }

    public static class SolidColorStyle extends ItemDecorationStyle {
        public int color = Color.BLACK;
        private Paint paint;

        public SolidColorStyle() {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas canvas, int left, int top, int right, int bottom) {
            // The color is read on every draw, so changing the field takes effect on the next
            // redraw.
            paint.setColor(color);
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    private static final String TAG = "UniversalItemDecoration";

    private Map<Integer, ItemDecorationStyle> styleMap = new HashMap<>();

    public abstract ItemDecorationStyle getItemStyle(int position);

    /**
     * Any exception, not only a malformed number, yields defVal, e.g. "abc" gives the default.
     */
    public static int parseIntOrDefault(String value, int defVal) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defVal;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // The tag is how onDraw maps a child back to its position; a null style is still stored,
        // so later draws skip that item.
        view.setTag(pos);
        ItemDecorationStyle style = getItemStyle(pos);
        if (style != null) {
            outRect.set(style.left, style.top, style.right, style.bottom);
        }
        styleMap.put(pos, style);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // A tag that does not parse falls back to position 0.
            int pos = parseIntOrDefault(child.getTag().toString(), 0);
            ItemDecorationStyle style = styleMap.get(pos);
            if (style != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int bottom = child.getBottom() + params.bottomMargin;
                int left = child.getLeft() - params.leftMargin;
                int right = child.getRight() + params.rightMargin;
                int top = child.getTop() - params.topMargin;
                // Top and bottom bands stretch across the side widths and cover the corners, e.g.
                // a child from left 100 to right 300 with bottom 500, sides of 4 and bottom of 2
                // gets a band from (96,500) to (304,502).
                if(style.bottom != 0) {
                    style.draw(c, left - style.left, bottom, right + style.right, bottom + style.bottom);
                }
                if(style.top != 0){
                    style.draw(c, left - style.left, top - style.top, right + style.right, top);
                }
                // Side bands span only from the item's top to its bottom, so the corners are not
                // painted twice.
                if(style.left != 0) {
                    style.draw(c, left - style.left, top, left, bottom);
                }
                if(style.right != 0) {
                    style.draw(c, right, top, right + style.right, bottom);
                }
            }
        }
    }
}
