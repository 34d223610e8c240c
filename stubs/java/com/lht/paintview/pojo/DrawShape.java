// Stand-in for PaintView (com.lht:paintview): one shape drawn on a PaintView.
package com.lht.paintview.pojo;

import android.graphics.Canvas;

public abstract class DrawShape {
    public abstract void draw(Canvas canvas);
}
