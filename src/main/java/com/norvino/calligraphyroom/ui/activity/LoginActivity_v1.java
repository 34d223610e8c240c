/*
 * Runs a username and password sign-in screen. initView binds the two input fields and the button
 * image. initData refills the fields from the name and password UserSession saved earlier, and
 * setListener wires the button to isDestroyedCompat. That method sends the trimmed name, the
 * password and the device serial through the profile module's login call. On success it stores the
 * session data, installs a CleanupTask listener and moves to the home screen; initView must run
 * before initData and setListener, since both use the fields it assigns.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.UserInfo;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.manager.CleanupTask;
import com.norvino.calligraphyroom.manager.ListenerManager;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.ui.SpecificActivity;

import java.util.HashMap;

public class LoginActivity_v1 extends SpecificActivity {

    private EditText userNameInput;
    private EditText passwordInput;
    private ImageView loginButton;

    private void isDestroyedCompat() {
        // The empty check runs on the raw text, while the values sent and later saved are trimmed,
        // so the check and the payload can differ for text with leading or trailing spaces.
        boolean isNotUsernameEmpty = !TextUtils.isEmpty(userNameInput.getText().toString());
        boolean isNotPasswordEmpty = !TextUtils.isEmpty(passwordInput.getText().toString());
        if (isNotPasswordEmpty && isNotUsernameEmpty) {
            HashMap<String, String> params = new HashMap<>();
            params.put("name", userNameInput.getText().toString().trim());
            params.put("password", passwordInput.getText().toString().trim());
            // Build.SERIAL is sent under the key number alongside the credentials.
            params.put("number", Build.SERIAL);
            // The module is looked up by this class and the callback gets this activity; only the
            // success path is handled here, and every other outcome is left to
            // ErrorHandlingCallback.
            ActivityModuleCache.getInstance().getProfileModule(LoginActivity_v1.class).login(params, new ErrorHandlingCallback<UserInfo>(this) {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    LoginActivity_v1.this.showToastMessage("登录成功");
                    UserSession.getInstance().login(LoginActivity_v1.this);
                    UserSession.getInstance().saveUserInfo(LoginActivity_v1.this, userInfo);
                    // Name and password are read from the fields again when the reply arrives, and
                    // these saved values are what initData puts back into the fields on the next
                    // launch.
                    UserSession.getInstance().saveUserName(LoginActivity_v1.this, userNameInput.getText().toString().trim());
                    UserSession.getInstance().savePassword(LoginActivity_v1.this, passwordInput.getText().toString().trim());
                    ListenerManager.getInstance().setListener(new CleanupTask());
                    ActivityNavigator.openHomeAndFinishCurrent(LoginActivity_v1.this);
                }
            });
        } else {
            // Reached when either field is empty; no request is sent.
            showToastMessage("用户名或者密码不能为空");
        }
    }

    @Override
    protected void initView() {
        Drawable login_un = getResources().getDrawable(R.mipmap.icon_login_un);
        // setCompoundDrawables draws with the bounds already set on the drawable, so both icons
        // get explicit x19 by y21 bounds first; with empty bounds they would not appear.
        login_un.setBounds(0, 0, (int) getResources().getDimension(R.dimen.x19), (int) getResources().getDimension(R.dimen.y21));
        Drawable login_pw = getResources().getDrawable(R.mipmap.icon_login_pw);
        login_pw.setBounds(0, 0, (int) getResources().getDimension(R.dimen.x19), (int) getResources().getDimension(R.dimen.y21));
        userNameInput = (EditText) findViewById(R.id.user_name);
        passwordInput = (EditText) findViewById(R.id.user_pwd);
        loginButton = (ImageView) findViewById(R.id.login);
        userNameInput.setCompoundDrawables(login_un, null, null, null);
        passwordInput.setCompoundDrawables(login_pw, null, null, null);
    }

    @Override
    protected void initData() {
        super.initData();

        //本地存取用户名密码
        userNameInput.setText(UserSession.getInstance().getUserName(this));
        passwordInput.setText(UserSession.getInstance().getPassword(this));

        // Display metrics are only logged under the LoginDisplay tag and do not change the layout.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Log.i("LoginDisplay", dm.widthPixels + "");
        Log.i("LoginDisplay", dm.heightPixels + "");
        Log.i("LoginDisplay", dm.density + "");
        Log.i("LoginDisplay", dm.densityDpi + "");
        Log.i("LoginDisplay", dm.xdpi + "");
        Log.i("LoginDisplay", dm.ydpi + "");
    }

    @Override
    protected void setListener() {
        loginButton.setOnClickListener(v -> isDestroyedCompat());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
