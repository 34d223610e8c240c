/*
 * Sends the account requests behind the registration and password-reset screens: asking for a
 * verification code, registering, and resetting the password. Each request builds a map keyed by
 * telephone, adds the code and an encoded password where needed, and hands it to the course module
 * with a callback. Register and reset finish the view's activity only when the result is "1"; any
 * other result on a successful response does nothing visible. A failed register-code request whose
 * cause maps to error code 0 opens a dialog saying the number is already registered, with a button
 * that closes the screen.
 */
package com.norvino.calligraphyroom.presenter2;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.norvino.calligraphyroom.data.ApiResponse;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.image.PasswordEncoder;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.DialogView;
import com.norvino.calligraphyroom.ui.ActivityStack;
import com.norvino.calligraphyroom.ui.activity.AccountRelatedActivity;
import com.norvino.calligraphyroom.view.AccountRelatedView;

import java.util.HashMap;

import cn.lannoren.net.exception.ExceptionHandler;

/**
 * 跟账号相关的对话框presenter
 */

public class AccountPresenter implements DialogView {
    private AccountRelatedView view;

    /**
     * The view must be an Activity, because a successful register or reset casts it in order to
     * finish it through ActivityStack.
     */
    public AccountPresenter(AccountRelatedView view) {
        this.view = view;
        view.attachPresenter(this);
    }

    //确定账号注册信息正确
    @Override
    public void register(String phone, String password, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("telephone", phone);
        map.put("code", code);
        // The password enters the map only in the form returned by PasswordEncoder.encode.
        map.put("password", PasswordEncoder.encode(password));
        ActivityModuleCache.getInstance().getCourseModule(AccountRelatedActivity.class)
                .register(map, new ErrorHandlingCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // A result other than "1" is ignored, which leaves the screen open with no
                        // message.
                        if (response.getResult().equals("1")) { //验证成功
                            Log.i("TAG--注册验证码", new Gson().toJson(response));
                            view.showToastMessage("注册成功");
                            ActivityStack.getInstance().finishActivity((Activity) view);
                        }
                    }
                });
    }

    @Override
    public void resetPassword(String phone, String password, String code) {
        // Reset sends the same three fields as register; only the endpoint and the response type
        // differ.
        HashMap<String, String> map = new HashMap<>();
        map.put("telephone", phone);
        map.put("code", code);
        map.put("password", PasswordEncoder.encode(password));
        ActivityModuleCache.getInstance().getCourseModule(AccountRelatedActivity.class)
                .resetPassword(map, new ErrorHandlingCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Same rule as register: only result "1" shows the toast and closes the
                        // screen.
                        if (response.getResult().equals("1")) {
                            view.showToastMessage("修改成功");
                            Log.i("TAG--修改密码", new Gson().toJson(response));
                            ActivityStack.getInstance().finishActivity((Activity) view);
                        }
                    }
                });
    }

    @Override
    public void requestResetCode(String phone) {
        // A reset-code request carries only the phone number.
        HashMap<String, String> map = new HashMap<>();
        map.put("telephone", phone);
        ActivityModuleCache.getInstance().getCourseModule(AccountRelatedActivity.class)
                .sendResetPasswordCode(map, new ErrorHandlingCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The response is only logged; the view gets no confirmation that the code
                        // was sent.
                        Log.i("TAG--请求修改密码验证码", new Gson().toJson(response));
                    }
                });
    }

    @Override
    public void requestRegisterCode(String phone) {
        // Unlike the reset-code request, this one overrides onError to single out the
        // already-registered case.
        HashMap<String, String> map = new HashMap<>();
        map.put("telephone", phone);
        ActivityModuleCache.getInstance().getCourseModule(AccountRelatedActivity.class)
                .sendRegisterCode(map, new ErrorHandlingCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Log.i("TAG--请求验证码", new Gson().toJson(response));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The already-registered dialog opens only when the value obtained from
                        // the error cause has code 0. Any other failure is shown as usual.
                        if ((ExceptionHandler.handleException(e.getCause())).code == 0){
                            showAlreadyRegisteredDialog();
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Shows a single-button alert whose button finishes the activity returned by
     * AccountRelatedActivity.getInstance().
     */
    private void showAlreadyRegisteredDialog() {
        // 手机号已经被注册
        new AlertView.Builder()
                .setContext(AccountRelatedActivity.getInstance())
                .setStyle(AlertView.Style.Alert)
                .setTitle("温馨提示")
                .setMessage( "手机号已注册，请登录")
                .setCancelText("去登录")
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        AccountRelatedActivity.getInstance().finish();
                    }
                }).build().show();
    }
}
