/*
 * A bitmap helper that returns a new bitmap resized to an exact width and height with filtering
 * on.
 */
package com.norvino.calligraphyroom.image;

import android.graphics.Bitmap;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 缩放到指定宽高
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
