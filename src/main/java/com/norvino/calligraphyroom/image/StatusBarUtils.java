/*
 * Helps views sit clear of the status bar. One check reports whether the window draws under the
 * bar, and the other pushes a view's content down by the bar's height.
 */
package com.norvino.calligraphyroom.image;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtils {

    /**
     * 窗口内容是否延伸到状态栏下面（透明状态栏或全屏布局）
     */
    public static boolean shouldLayoutBehindStatusBar(Activity activity) {
        // Either a translucent status bar flag on the window or the fullscreen layout bit on the
        // decor view means that content starts at the very top.
        int flags = activity.getWindow().getAttributes().flags;
        int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        return (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (visibility & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    /**
     * 顶部内边距加上状态栏高度，让内容不被状态栏遮住
     */
    public static void applyStatusBarPadding(View view) {
        // Adds to the existing top padding, so calling this twice on one view pads it twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(view.getResources()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Resources resources) {
        // The height comes from the platform's own dimension resource; if it is not found the id
        // is 0 and no padding is added.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
