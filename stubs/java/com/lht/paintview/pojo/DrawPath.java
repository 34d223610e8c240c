// Stand-in for PaintView (com.lht:paintview): a free-hand stroke.
package com.lht.paintview.pojo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class DrawPath extends DrawShape {
    private final Path path = new Path();
    private final Paint paint;

    public DrawPath(float x, float y, Paint paint) {
        this.paint = new Paint(paint);
        path.moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
