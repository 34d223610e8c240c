// Stand-in for PaintView (com.lht:paintview): a view that shows a picture, fitted and centred,
// lets the user draw strokes over it, undoes them one by one, and renders picture plus strokes
// into a new bitmap.
package com.lht.paintview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lht.paintview.pojo.DrawPath;
import com.lht.paintview.pojo.DrawShape;

import java.util.ArrayList;

public class PaintView extends View {

    public interface OnDrawListener {
        void afterPaintInit(int viewWidth, int viewHeight);

        void afterEachPaint(ArrayList<DrawShape> drawShapes);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<DrawShape> drawShapes = new ArrayList<>();
    private final Matrix bitmapMatrix = new Matrix();
    private int textColor = Color.BLACK;
    private Bitmap bitmap;
    private DrawPath currentPath;
    private OnDrawListener onDrawListener;
    private boolean initialised;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(5);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setColorFromRes(int colorRes) {
        setColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** Colour for text annotations; this stand-in only draws strokes, so it is only kept. */
    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextColorFromRes(int colorRes) {
        setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateBitmapMatrix();
        invalidate();
    }

    public boolean canUndo() {
        return !drawShapes.isEmpty();
    }

    public void undo() {
        if (canUndo()) {
            drawShapes.remove(drawShapes.size() - 1);
            invalidate();
            notifyDrawn();
        }
    }

    /** Drops the strokes and the picture. */
    public void clear() {
        drawShapes.clear();
        currentPath = null;
        bitmap = null;
        invalidate();
        notifyDrawn();
    }

    /**
     * The picture with the strokes on it: at the view's size when fitToView, else at the picture's
     * own size (the view's size when there is no picture).
     */
    public Bitmap getBitmap(boolean fitToView) {
        if (fitToView || bitmap == null) {
            Bitmap result = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            draw(new Canvas(result));
            return result;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);
        Matrix inverse = new Matrix();
        bitmapMatrix.invert(inverse);
        canvas.concat(inverse);
        for (DrawShape shape : drawShapes) {
            shape.draw(canvas);
        }
        return result;
    }

    private void updateBitmapMatrix() {
        bitmapMatrix.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            bitmapMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
    }

    private void notifyDrawn() {
        if (onDrawListener != null) {
            onDrawListener.afterEachPaint(drawShapes);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBitmapMatrix();
        if (!initialised && onDrawListener != null) {
            initialised = true;
            onDrawListener.afterPaintInit(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, bitmapMatrix, null);
        }
        for (DrawShape shape : drawShapes) {
            shape.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new DrawPath(event.getX(), event.getY(), paint);
                drawShapes.add(currentPath);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    currentPath.lineTo(event.getX(), event.getY());
                    currentPath = null;
                    notifyDrawn();
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
