package com.norvino.calligraphyroom.presenter;

import android.content.Intent;

/**
 * Presenter contract for the account screen: codes, registration, password reset and activity results.
 */
public interface DialogView extends BaseView {
        void requestRegisterCode(String phone);
        void requestResetCode(String phone);
        void resetPassword(String phone, String password, String code);
        void register(String phone, String password, String code);
        void onActivityResult(int requestCode, int resultCode, Intent data);
}
