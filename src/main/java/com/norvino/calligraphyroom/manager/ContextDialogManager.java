/*
 * Keeps one LoadingOverlay per page class in a static map keyed by the context's class name, shows
 * it on resume and dismisses it on pause. The overlay is created on the first resume and reused
 * until removeContextDialog drops the entry, so all instances of the same page class share one
 * overlay.
 */
package com.norvino.calligraphyroom.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.norvino.calligraphyroom.custom.LoadingOverlay;

/**
 * 上下文对话框管理器
 * <p>
 * 为每个页面维护一个加载对话框，按页面类名保存
 */
public class ContextDialogManager {


    /**
     * Context的类名与对话框的键值对
     */
    private static Map<String, LoadingOverlay> contextDialogs = new HashMap<String, LoadingOverlay>();

    /**
     * 隐藏该页面的对话框
     *
     * @param context 页面传入上下文
     */
    public static void onContextPause(Context context) {
        // Pausing a page that never resumed finds no overlay and does nothing.
        LoadingOverlay overlay = contextDialogs.get(context.getClass().getName());
        if (overlay != null) {
            overlay.dismiss();
        }
    }

    private static void dismissContextDialog(Context context){
        LoadingOverlay.create(context).show();
    }

    /**
     * 显示该页面的对话框，没有时先创建
     *
     * @param context 页面传入的上下文
     */
    public static void onContextResume(Context context) {
        String name = context.getClass().getName();
        LoadingOverlay overlay = contextDialogs.get(name);
        if (overlay == null) {
            overlay = new LoadingOverlay(context);
            contextDialogs.put(name, overlay);
        }
        overlay.show();
    }


    /**
     * 移除该页面的对话框
     *
     * @param context 页面传入上下文
     */

    public static void removeContextDialog(Context context) {
        // After removal, the next onContextResume for that class builds a fresh overlay from the
        // context it receives.
        contextDialogs.remove(context.getClass().getName());
    }
}
