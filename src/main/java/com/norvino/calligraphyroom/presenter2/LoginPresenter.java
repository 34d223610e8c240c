/*
 * Runs the login screen's logic: it checks the entered fields, sends the credentials to a login
 * service, and on success stores the session and opens the home screen. There are two login paths:
 * a direct name/password login that encodes the password first, and a teacher-pad login that
 * checks the pad id and then logs in. It also fetches update info and shows an update dialog when
 * the server's version code is higher than the installed one. Every method shares the view, which
 * is also cast to Context, and the update manager built in the constructor.
 */
package com.norvino.calligraphyroom.presenter2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.norvino.calligraphyroom.data.UserInfo;
import com.norvino.calligraphyroom.data.model.TeacherPad;
import com.norvino.calligraphyroom.data.model.UpdateInfo;
import com.norvino.calligraphyroom.image.ApkInstaller;
import com.norvino.calligraphyroom.image.PasswordEncoder;
import com.norvino.calligraphyroom.image.ToastUtils;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.manager.CleanupTask;
import com.norvino.calligraphyroom.manager.ListenerManager;
import com.norvino.calligraphyroom.manager.UpdateManager;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.view.LoginView;
import com.norvino.calligraphyroom.presenter.DetailView;
import com.norvino.calligraphyroom.ui.activity.AccountRelatedActivity;
import com.norvino.calligraphyroom.ui.activity.LoginActivity;

import java.util.HashMap;

/**
 * The LoginView passed in must also be a Context, because each method casts it; any other view
 * fails with ClassCastException.
 */
public class LoginPresenter implements DetailView {

    private LoginView view;
    private UpdateManager updateManager; // 更新对象

    public LoginPresenter(LoginView view) {
        this.view = view;
        // Registers this presenter with the view before anything else, so the view can call back
        // into it.
        view.setPresenter(this);
        // The update manager is tied to the view's context; onActivityResult and onUpdateInfo both
        // use it.
        updateManager = UpdateManager.create((Context) view);
    }

    @Override
    public void showNameAndValue(final String name, final String password) { // 登录
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        // Only the encoded password is sent, while the plain value is what gets saved to the
        // session later.
        params.put("password", PasswordEncoder.encode(password));

        ActivityModuleCache
                .getInstance()
                .getCourseModule(AccountRelatedActivity.class)
                .login(params, new ErrorHandlingCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        Log.i("TAG--登录", new Gson().toJson(userInfo));
                        // Success needs result "1"; any other value leaves the user on this
                        // screen, and this method shows no message.
                        if (userInfo.getResult().equals("1")) {
                            UserSession.getInstance().login((Context) view);
                            UserSession.getInstance().saveUserInfo((Context)view,userInfo);
                            UserSession.getInstance().saveUserName((Context) view, name);
                            UserSession.getInstance().savePassword((Context) view, password);

                            // Registers a CleanupTask as listener before leaving the screen.
                            ListenerManager.getInstance().setListener(new CleanupTask());
                            ActivityNavigator.openHomeAndFinishCurrent((Context) view);
                        }
                    }
                });
    }

    @Override
    public void showTriple(final String name, final String password, String teacherPadId) { // 调用接口

        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("password", password);
        params.put("teacherPadId", teacherPadId);
        ActivityModuleCache
                .getInstance()
                .getProfileModule(LoginActivity.class)
                .login(params, new ErrorHandlingCallback<UserInfo>((Context)view) {
                    @Override
                    public void onSuccess(UserInfo creator) {
                        // This path treats any onSuccess as a login, with no check of the result
                        // field.
                        view.showToastMessage("登录成功");
                        UserSession.getInstance().login((Context) view);
                        UserSession.getInstance().saveUserInfo((Context)view,creator);
                        UserSession.getInstance().saveUserName((Context) view, name);
                        UserSession.getInstance().savePassword((Context) view, password);

                        ListenerManager.getInstance().setListener(new CleanupTask());
                        ActivityNavigator.openHomeAndFinishCurrent((Context) view);
                    }
                });
    }

    @Override
    public void showUpdate(String name, String password) {
        boolean isPasswordEmpty = TextUtils.isEmpty(password);
        boolean isNameEmpty = TextUtils.isEmpty(name);
        // Both fields must be non-empty, and TextUtils.isEmpty counts null and "" as empty; for
        // example, name "li" with password "" shows the toast and sends nothing.
        boolean isReady = !isPasswordEmpty && !isNameEmpty;
        if (isReady) {
            showNameAndValue(name, password);
        } else {
            view.showToastMessage("用户名或者密码不能为空");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results on so the update manager can handle the outcome of the screen it
        // started.
        updateManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showDetails(final String name, final String password, final String teacherPadId) {
        ActivityModuleCache
                .getInstance()
                .getProfileModule(LoginActivity.class)
                .checkTeacherPad(teacherPadId, new ErrorHandlingCallback<TeacherPad>((Context)view) {
                    @Override
                    public void onSuccess(TeacherPad teacherPad) { // 有效
                        // 调用登录接口
                        showTriple(name, password, teacherPadId);
                    }
                });
    }

    @Override
    public void onUpdateInfo(UpdateInfo updateInfo) { // 版本检查结果
        // A null result is ignored without any message.
        if (updateInfo != null) {
            int currentVersionCode = ApkInstaller.getVersionCode();
            try {
                // Server "12" against installed 11 shows the dialog; "12" against 12 does nothing;
                // a non-numeric value such as "v12" throws and shows the error toast instead.
                if (Integer.parseInt(updateInfo.getVersionCode()) > currentVersionCode) {
                    // 如果服务器versionCode>当前软件的versionCode，则提示升级
                    if (updateInfo.isValidate()) {
                        updateManager.setUpdateInfo(updateInfo.conveter());
                    }
                    updateManager.showUpdateDialog("https://api.appserver.example/pad/download?status=1");
                }
            } catch (NumberFormatException e) {
                ToastUtils.show("版本信息有误");
            }
        }
    }

    @Override
    public void requestUpdateInfo(String status) {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", status);
        ActivityModuleCache
                .getInstance()
                .getProfileModule(LoginActivity.class)
                .checkUpdate(params, new ErrorHandlingCallback<UpdateInfo>() {
                    @Override
                    public void onSuccess(UpdateInfo updateInfo) {
                        // Hands the server reply to onUpdateInfo, which does the version
                        // comparison.
                        onUpdateInfo(updateInfo);
                    }
                });
    }

    @Override
    public void checkForUpdate() {
        // Requests update info with status "1".
        requestUpdateInfo("1");
    }
}
