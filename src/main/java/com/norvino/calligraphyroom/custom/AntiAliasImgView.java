/*
 * An ImageView that installs a draw filter turning on anti-aliasing and bitmap filtering before
 * each draw.
 */
package com.norvino.calligraphyroom.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.widget.ImageView;

/**
 * 旋转后边缘不出锯齿的 ImageView
 */
public class AntiAliasImgView extends ImageView {
    /**
     * A clear mask of 0 removes no flags, and the set mask adds both flags to every paint the
     * canvas uses. The filter is created once and reused on every frame.
     */
    private final PaintFlagsDrawFilter drawFilter =
            new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public AntiAliasImgView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The filter is set before super.onDraw so that the image itself is drawn through it.
        canvas.setDrawFilter(drawFilter);
        super.onDraw(canvas);
    }
}
