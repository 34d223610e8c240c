package com.norvino.calligraphyroom.presenter;

import android.content.Intent;

/**
 * View contract for toasts, errors, message and confirm dialogs, and activity results.
 */
public interface DialogView extends BaseView {
        void showToast(String message);
        void showError(String error);
        void showMessage(String text, String message, String hint);
        void showConfirm(String text, String message, String hint);
        void onActivityResult(int requestCode, int resultCode, Intent data);
}
