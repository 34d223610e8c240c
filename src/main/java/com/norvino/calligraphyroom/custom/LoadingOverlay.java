/*
 * Shows a blocking, centered progress spinner over an Activity's content and removes it again,
 * counting nested show and dismiss calls. The constructor builds a full-screen transparent
 * container that swallows touches and holds a black rounded box around a ProgressBar. show
 * attaches that container to the window on the first call, and dismiss detaches it once the count
 * drops back to zero. Calls must be paired: three show calls need three dismiss calls before the
 * overlay goes away.
 */
package com.norvino.calligraphyroom.custom;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingOverlay {

    private RelativeLayout container;
    private Window window;
    private DisplayMetrics displayMetrics;
    private RelativeLayout.LayoutParams fullLayoutParams;
    private Context context;
    /**
     * Outstanding show calls; the container stays attached from the first show until dismiss
     * brings this back to exactly zero.
     */
    private int showCount = 0;
    private ProgressBar progressBar;
    private RelativeLayout progressLayout;

    /**
     * Requires an Activity context, since it is cast to Activity to reach the window;
     * setBackground on the box needs API 16, which the annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public LoadingOverlay(Context context) {
        this.context = context;
        initMetrics();
        window = ((Activity) context).getWindow();
        progressBar = new ProgressBar(context);
        container = new RelativeLayout(context);
        container.setGravity(Gravity.CENTER);
        container.setBackgroundColor(Color.TRANSPARENT);
        // Returning true consumes every touch on the full-screen container, so views underneath
        // get no input while the overlay is shown.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        progressLayout = new RelativeLayout(context);
        progressLayout.setGravity(Gravity.CENTER);
        progressLayout.addView(progressBar);
        GradientDrawable ds = new GradientDrawable();
        ds.setShape(GradientDrawable.RECTANGLE);
        ds.setCornerRadius(dpToPx(5));
        ds.setColor(Color.argb(0xff,0x00,0x00,0x00));
        progressLayout.setBackground(ds);
        RelativeLayout.LayoutParams progressLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressLayout.setPadding(dpToPx(10),dpToPx(10),dpToPx(10),dpToPx(10));
        container.addView(progressLayout,progressLayoutParams);
        fullLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    public static LoadingOverlay create(Context context) {
        return new LoadingOverlay(context);
    }

    private void initMetrics() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
    }

    public void dismiss() {
        showCount--;
        // Removal happens only when the count reaches exactly zero; earlier dismiss calls just
        // decrement.
        if(showCount == 0){
            if (container.getParent()!=null){
                ((ViewGroup)container.getParent()).removeView(container);
            }
        }
    }

    public void show(){
        // Attaches only when nothing is counted and the container has no parent, so repeated show
        // calls add the view once at most; both branches increment the count.
        if(showCount == 0 && container.getParent() == null) {
            showCount++;
            window.addContentView(container, fullLayoutParams);
        }else{
            showCount++;
        }
    }

    public int getShowCount(){
        return showCount;
    }

    /**
     * Scales by the current display density and truncates, e.g. 10 dp at density 2.0 gives 20 px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
