/*
 * Hit-tests a touch against a view's on-screen bounds and checks the format of a phone number.
 */
package com.norvino.calligraphyroom.image;

import android.view.MotionEvent;
import android.view.View;

import java.util.regex.Pattern;

/**
 * 输入相关工具
 */
public class InputUtils {
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");

    /**
     * 触摸点是否落在 view 的屏幕区域之外
     */
    public static boolean isTouchOutside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Edges count as inside: for a view at x 100 with width 50, a rawX of 150 is inside and
        // 151 is outside.
        return x < location[0] || x > location[0] + view.getWidth()
                || y < location[1] || y > location[1] + view.getHeight();
    }

    /**
     * 不是 11 位、以 1 开头的手机号
     */
    public static boolean isInvalidPhone(String phone) {
        // The phone must be non-null, because matcher throws on null. A 1 followed by ten digits
        // passes, while 12345 fails.
        return !PHONE_PATTERN.matcher(phone).matches();
    }
}
