/*
 * Builds and shows a two-button alert dialog in one call.
 */
package com.norvino.calligraphyroom.image;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框工具
 */
public class DialogUtils {

    /**
     * 显示带确定、取消两个按钮的对话框
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message,
                                                String positiveText, DialogInterface.OnClickListener positiveListener,
                                                String negativeText, DialogInterface.OnClickListener negativeListener) {
        // The dialog is not cancelable, so back presses and outside taps do nothing and it closes
        // only through a button. A null listener still lets its button close the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .setCancelable(false)
                .create();
        dialog.show();
        // Returned already shown, so the caller can dismiss it later.
        return dialog;
    }
}
