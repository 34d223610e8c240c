/*
 * A DrawerLayout that never intercepts touch events, with helpers that find the child under a
 * point and tell the content view apart from drawers.
 */
package com.norvino.calligraphyroom.custom;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Description: 自定义抽屉
 */

public class CustomDrawerLayout extends DrawerLayout{

    /**
     * 不拦截触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means the layout never claims a touch sequence from its children. It
        // only handles a gesture in onTouchEvent when no child consumes it.
        return false;
    }

    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public View findChildAt(int x, int y) {
        final int childCount = getChildCount();
        // Scans the children from last to first, so the topmost child containing the point wins.
        // Right and bottom edges are exclusive.
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }
    boolean isContentView(View child) {
        // The content child is the one whose layout gravity is NO_GRAVITY.
        return ((LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY;
    }
}
