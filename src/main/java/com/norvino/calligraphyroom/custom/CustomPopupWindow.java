/*
 * PopupWindow subclass that adds nothing beyond passing the context to the parent constructor.
 */
package com.norvino.calligraphyroom.custom;

import android.content.Context;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow{

    public CustomPopupWindow(Context context) {
        super(context);
    }
}
