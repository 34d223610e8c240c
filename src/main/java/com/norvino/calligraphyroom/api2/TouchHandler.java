/*
 * One-method callback that takes an Android MotionEvent and returns a boolean.
 */
package com.norvino.calligraphyroom.api2;

import android.view.MotionEvent;

public interface TouchHandler {
    boolean handleTouch(MotionEvent event);
}
