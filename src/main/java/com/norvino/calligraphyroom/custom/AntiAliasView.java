/*
 * A FrameLayout that installs an anti-aliasing and bitmap-filtering draw filter before drawing its
 * children.
 */
package com.norvino.calligraphyroom.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.widget.FrameLayout;

/**
 * 旋转后子控件边缘不出锯齿的 FrameLayout
 */
public class AntiAliasView extends FrameLayout {
    /**
     * A clear mask of 0 removes no flags, and the set mask adds both flags. The filter is created
     * once and reused on every frame.
     */
    private final PaintFlagsDrawFilter drawFilter =
            new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public AntiAliasView(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The filter is set before super.dispatchDraw so that every child is drawn through it.
        canvas.setDrawFilter(drawFilter);
        super.dispatchDraw(canvas);
    }
}
