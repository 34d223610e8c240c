/*
 * Activation screen: initData clears the stored session and user data and installs a NoOpTask
 * listener. A button click then sends the trimmed activation code through the profile module's
 * fetchAddressList. On success the returned pad's teacher pad id is saved and
 * ActivityNavigator.openLoginAndFinishCurrent is called; failures are left to
 * ErrorHandlingCallback.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.TeacherPad;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.manager.ListenerManager;
import com.norvino.calligraphyroom.manager.NoOpTask;
import com.norvino.calligraphyroom.manager.UserPrefs;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.ui.SpecificActivity;

public class ActiviteActivity extends SpecificActivity {

    private EditText activationEdit;
    private Button activateButton;

    private void activate() {
        // Text of only whitespace counts as empty, so no request is sent for it.
        if (TextUtils.isEmpty(activationEdit.getText().toString().trim())) {
            showToastMessage("激活码不能为空");
            return;
        }

        ActivityModuleCache.getInstance().getProfileModule(ActiviteActivity.class)
                .fetchAddressList(activationEdit.getText().toString().trim(), new ErrorHandlingCallback<TeacherPad>(ActiviteActivity.this) {
                    @Override
                    public void onSuccess(TeacherPad pad) {
                        // The value saved is the pad id from the response, not the code that was
                        // typed.
                        UserPrefs.saveActivateCode(ActiviteActivity.this, pad.getTeacherPadId());
                        ActivityNavigator.openLoginAndFinishCurrent((Context) ActiviteActivity.this);
                    }
                });
    }

    @Override
    public BaseView getPresenter() {
        // This screen has no presenter, and attachPresenter ignores whatever it is given.
        return null;
    }

    @Override
    public void attachPresenter(BaseView presenter) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activate;
    }

    @Override
    protected void initView() {
        activationEdit = (EditText) findViewById(R.id.activate_edt);
        activateButton = (Button) findViewById(R.id.activate);
    }

    @Override
    protected void initData() {
        super.initData();
        // Session and user data are cleared every time this screen's data is initialised, before
        // any activation attempt.
        UserSession.getInstance().clearSession(this);
        UserSession.getInstance().clearUserData(this);
        ListenerManager.getInstance().setListener(new NoOpTask());
    }

    @Override
    protected void setListener() {
        super.setListener();
        activateButton.setOnClickListener(v -> activate());
    }
}
