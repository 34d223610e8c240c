/*
 * AppCompatImageView subclass whose draw, layout and measure overrides only call the parent, so it
 * behaves like a plain image view.
 */
package com.norvino.calligraphyroom.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SmallDotImgView extends AppCompatImageView {

    public SmallDotImgView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Constructors taking attrs let the view be inflated from XML, with or without a default style
     * attribute.
     */
    public SmallDotImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallDotImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
