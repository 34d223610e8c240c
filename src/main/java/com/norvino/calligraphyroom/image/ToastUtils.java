/*
 * Shows short toasts on the application context, so callers need no activity of their own, and
 * writes info-level log lines under a default or a given tag.
 */
package com.norvino.calligraphyroom.image;

import android.util.Log;
import android.widget.Toast;

import com.norvino.calligraphyroom.MyApplication;

/**
 * 全局短提示与日志
 */
public class ToastUtils {
    private static final String TAG = "ToastUtils";

    public static void show(String message) {
        Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void log(String message) {
        log(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
