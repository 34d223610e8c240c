/*
 * Stores background image URLs per key in two separate private preference files, one for class
 * images and one for hk images. Each put writes asynchronously with apply, and each get returns
 * null when that key was never stored in its file.
 */
package com.norvino.calligraphyroom.manager;

import android.content.Context;

public class BgImageStore {
    public static void putClassBgImg(Context context, String key, String url) {
        context.getSharedPreferences("classBgImg", Context.MODE_PRIVATE)
                .edit()
                .putString(key, url)
                .apply();
    }

    public static void putHkBgImg(Context context, String key, String url) {
        context.getSharedPreferences("hkBgImg", Context.MODE_PRIVATE)
                .edit()
                .putString(key, url)
                .apply();
    }

    public static String getClassBgImg(Context context, String key) {
        return context.getSharedPreferences("classBgImg", Context.MODE_PRIVATE).getString(key, null);
    }

    public static String getHkBgImg(Context context, String key) {
        return context.getSharedPreferences("hkBgImg", Context.MODE_PRIVATE).getString(key, null);
    }
}
