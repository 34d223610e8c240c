/*
 * Runs one of two phone-account flows, picked by the int "activity" extra: type 1 registers and
 * type 2 resets the password. handleIntent stores the type. initData uses it to set the submit
 * text and the password hint, and both click listeners use it to choose the presenter call. Each
 * button first runs validateInput, which also copies the trimmed field texts into the phone,
 * password and verCode fields that the following presenter call reads. Requesting a code starts a
 * once-a-second Handler countdown that keeps the code button disabled until it reaches zero.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.image.InputUtils;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.DialogView;
import com.norvino.calligraphyroom.presenter2.AccountPresenter;
import com.norvino.calligraphyroom.ui.SpecificActivity;
import com.norvino.calligraphyroom.view.AccountRelatedView;

public class AccountRelatedActivity extends SpecificActivity<DialogView> implements AccountRelatedView, TextView.OnEditorActionListener {

    /**
     * The what-code the countdown handler reacts to; onDestroy removes any pending message with
     * the same code.
     */
    private static final int MSG_COUNTDOWN = 10;
    private static final int COUNTDOWN_INTERVAL_MS = 1000;

    private EditText phoneEdit;
    private EditText pwdEdit;
    private EditText verCodeEdit;
    private TextView getVerCodeView;
    private TextView submitView;
    // 1: register, 2: reset password
    private int type;
    /**
     * Seconds still to show on the code button; the handler counts it down to 0 and then puts it
     * back to 60.
     */
    private int countdown = 60;
    /**
     * Set in initData and cleared in onDestroy only while it still points at this activity, so
     * destroying an older instance never clears a newer one.
     */
    private static AccountRelatedActivity instance;
    /**
     * Overwritten by every validateInput call with the trimmed field texts; the click listeners
     * read them only after it returns true.
     */
    private String phone,password,verCode;
    private DialogView presenter;

    public static AccountRelatedActivity getInstance() {
        return instance;
    }

    @Override
    public DialogView getPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public void attachPresenter(BaseView presenter) {
        this.presenter = (DialogView)presenter;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down that lands outside all three input fields the soft keyboard is
        // hidden; the event still goes to super so normal dispatch happens.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (InputUtils.isTouchOutside(phoneEdit, event)&& InputUtils.isTouchOutside(pwdEdit, event)&& InputUtils.isTouchOutside(verCodeEdit, event)) {
                hideSoftKeyboard(verCodeEdit);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handed to the presenter after the base class has seen them.
        presenter.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued countdown tick so the handler stops updating the button once the
        // activity is destroyed.
        handler.removeMessages(MSG_COUNTDOWN);
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Each tick shows the current count, decrements it and posts the next tick one second later;
     * at 0 it re-enables the button, restores its text and resets the count. Starting at 60, the
     * button shows 60s down to 1s over 60 ticks, and the 61st tick enables it.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_COUNTDOWN) {
                if (countdown == 0) {
                    getVerCodeView.setEnabled(true);
                    getVerCodeView.setText("获取验证码");
                    countdown = 60;//倒计时结束后，将秒数恢复为60秒
                    handler.removeMessages(MSG_COUNTDOWN);
                } else {
                    getVerCodeView.setEnabled(false);
                    getVerCodeView.setText(countdown + "s");
                    countdown--;
                    handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, COUNTDOWN_INTERVAL_MS);
                }
            }
            return false;
        }
    });

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the next action is handled: from the phone field focus moves to the password field,
        // and from the password field to the code field. The cursor is placed at the length of
        // that field's trimmed text. Returning false leaves the default editor handling in place.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            switch (v.getId()) {
                case R.id.account_related_edit_phone:
                    String pwdText=pwdEdit.getText().toString().trim();
                    pwdEdit.requestFocus();
                    if (pwdText.length() > 0) {
                        pwdEdit.setSelection(pwdText.length());
                    }
                    break;
                case R.id.account_related_edit_pwd:
                    String verCodeText=verCodeEdit.getText().toString().trim();
                    verCodeEdit.requestFocus();
                    if (verCodeText.length() > 0) {
                        verCodeEdit.setSelection(verCodeText.length());
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        phoneEdit = (EditText) findViewById(R.id.account_related_edit_phone);
        pwdEdit = (EditText) findViewById(R.id.account_related_edit_pwd);
        verCodeEdit = (EditText) findViewById(R.id.account_related_edit_ver_code);
        getVerCodeView = (TextView) findViewById(R.id.account_related_get_ver_code);
        submitView = (TextView) findViewById(R.id.submit);
    }


    @Override
    protected void initData() {
        super.initData();
        instance=this;
        // Any other type, including the 0 used when the extra is absent, keeps the layout's own
        // button text and hint.
        switch (type){
            case 1:
                submitView.setText("注册");
                pwdEdit.setHint("请输入密码");
                break;
            case 2:
                submitView.setText("提交");
                pwdEdit.setHint("请输入新密码");
                break;
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Falls back to 0 when the extra is missing; initData and both click listeners switch on
        // this value.
        type=intent.getIntExtra("activity",0);
    }

    @Override
    protected void setListener() {

        getVerCodeView.setOnClickListener(v -> {

            // Only the phone number is checked before a code is requested.
            if (!validateInput(true,false,false)) return;

            switch (type){
                case 1:
                    presenter.requestRegisterCode(phone);
                    break;
                case 2:
                    presenter.requestResetCode(phone);
                    break;
            }

            // The countdown starts as soon as the request call returns, without waiting for any
            // server reply.
            handler.sendEmptyMessage(MSG_COUNTDOWN);
        });

        submitView.setOnClickListener(v -> {
            // All three checks must pass before registering or resetting.
            if (!validateInput(true,true,true)) return;

            switch (type){
                case 1:
                    presenter.register(phone,password,verCode);
                    break;
                case 2:
                    presenter.resetPassword(phone,password,verCode);
                    break;
            }



        });

        phoneEdit.setOnEditorActionListener(this);
        pwdEdit.setOnEditorActionListener(this);
    }

    /**
     * Always refreshes phone, password and verCode from the fields, even for checks that are
     * turned off. It then runs the enabled checks in the order phone, password, code, and shows a
     * toast and returns false at the first failure.
     */
    private boolean validateInput(boolean validatePhone, boolean validatePassword, boolean validateVerCode) {
        phone = phoneEdit.getText().toString().trim();
        password = pwdEdit.getText().toString().trim();
        verCode = verCodeEdit.getText().toString().trim();

        if (validatePhone) {
            if (TextUtils.isEmpty(phone)) {
                showToastMessage("请输入手机号");
                return false;
            }
            // After the empty check, the format is judged by InputUtils.isInvalidPhone.
            if (InputUtils.isInvalidPhone(phone)) {
                showToastMessage("请输入正确的手机号");
                return false;
            }
        }

        // Rejects an empty password or one shorter than 6 or longer than 12 characters after
        // trimming.
        if (validatePassword && (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 12)) {
            showToastMessage("请输入6~12位密码");
            return false;
        }

        // The code only has to be non-empty; its format is not checked here.
        if (validateVerCode && TextUtils.isEmpty(verCode)) {
            showToastMessage("请输入验证码");
            return false;
        }

        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_relatedr;
    }
}
