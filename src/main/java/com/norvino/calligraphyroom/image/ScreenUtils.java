/*
 * Tells whether the screen counts as a tablet, from the size bits of the context's resource
 * configuration; large and xlarge both count.
 */
package com.norvino.calligraphyroom.image;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 屏幕工具
 */
public class ScreenUtils {

    /**
     * 屏幕尺寸为 large 及以上（平板）
     */
    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits, so other layout flags such as long or RTL cannot
        // affect the comparison.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
