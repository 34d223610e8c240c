/*
 * Changes the signed-in user's password. Three fields are checked locally, then the user id, the
 * old password and the new one (sent twice) go to the profile module. On success, the new password
 * is stored in UserSession and the fields are cleared. onAttach also registers a touch handler
 * with the host so that a tap outside all three fields hides the soft keyboard. This makes the
 * fragment depend on being hosted by SettingActivity.
 */
package com.norvino.calligraphyroom.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.image.InputUtils;
import com.norvino.calligraphyroom.api2.TouchHandler;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.ui.BaseFragment;
import com.norvino.calligraphyroom.ui.activity.SettingActivity;

import java.util.HashMap;

public class PwModifyFragment extends BaseFragment {

    private EditText oldPwdInput;
    private EditText newPwdInput;
    private EditText confirmPwdInput;
    private Button saveButton;

    public static PwModifyFragment getInstance() {
        return new PwModifyFragment();
    }

    @Override
    protected void initView(View view) {
        oldPwdInput = (EditText) view.findViewById(R.id.old_pwd);
        newPwdInput = (EditText) view.findViewById(R.id.new_pwd);
        confirmPwdInput = (EditText) view.findViewById(R.id.confirm_pwd);
        saveButton = (Button) view.findViewById(R.id.save);
    }

    @Override
    protected void initialize() {

    }

    @Override
    public void  onAttach(Context context){
        // Returns true, consuming the touch, only when it lands outside every one of the three
        // fields. A tap inside any field returns false, so focusing and editing work as usual.
        TouchHandler hideKeyboardListener = new TouchHandler() {
            @Override
            public boolean handleTouch(MotionEvent event) {

                if (InputUtils.isTouchOutside(oldPwdInput, event)
                        && InputUtils.isTouchOutside(newPwdInput, event)
                        && InputUtils.isTouchOutside(confirmPwdInput, event)) {
                    // confirmPwdInput is passed no matter which field had focus.
                    hideSoftKeyboard(confirmPwdInput);
                    return true;
                }

                return false;
            }
        };

        // 使Activity中的点击事件监听hideKeyboardListener
        SettingActivity activity=(SettingActivity)getActivity();
        // The cast throws ClassCastException if the host activity is anything other than
        // SettingActivity. The handler is registered before super.onAttach runs.
        activity.setOnHideKeyboardListener(hideKeyboardListener);
        super.onAttach(context);
    }

    @Override
    protected void setListener() {
        saveButton.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Acts as a flag: 1 means every check passed, and 0 means errorMessage holds the first
        // failure.
        int result=1;
        String errorMessage = "";
        // The checks run in order and stop at the first failure, so only one message is shown.
        // Values are trimmed first, so a field holding only spaces, such as "   ", becomes "" and
        // counts as empty.
        if (TextUtils.isEmpty(oldPwdInput.getText().toString().trim())) {
            result = 0;
            errorMessage = "原密码不能为空";
        } else if (TextUtils.isEmpty(newPwdInput.getText().toString().trim())) {
            result = 0;
            errorMessage = "新密码不能为空";
        } else if (TextUtils.isEmpty(confirmPwdInput.getText().toString().trim())) {
            result = 0;
            errorMessage = "确认密码不能为空";
        } else if (!newPwdInput.getText().toString().trim().equals(confirmPwdInput.getText().toString().trim())) {
            result = 0;
            errorMessage = "两次输入的新密码不一致";
        }
        if (result ==0)
        {
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> params = new HashMap<>();
            // The key "password" carries the old value, while firstPwd and secondPwd both carry
            // the new one.
            params.put("id", UserSession.getInstance().getUserInfo(getActivity()).getId());

            params.put("password",oldPwdInput.getText().toString().trim());
            params.put("firstPwd", newPwdInput.getText().toString().trim());
            params.put("secondPwd", confirmPwdInput.getText().toString().trim());
            // Only onSuccess is overridden, so what happens on a failed request is left entirely
            // to ErrorHandlingCallback.
            ActivityModuleCache.getInstance().getProfileModule(getActivity().getClass()).updatePassword(params, new ErrorHandlingCallback<BaseResponse>(getContext()) {
                @Override
                public void onSuccess(BaseResponse response) {
                    // The new password is read from its field and saved before the fields are
                    // cleared below. If the fields were cleared first, an empty string would be
                    // saved.
                    savePassword(newPwdInput.getText().toString().trim());
                    Toast.makeText(getActivity(), response.getTip(), Toast.LENGTH_SHORT).show();
                    oldPwdInput.setText("");
                    newPwdInput.setText("");
                    confirmPwdInput.setText("");
                }
            });
        }
    }

    private void savePassword(String password) {
        UserSession.getInstance().savePassword(getContext(), password);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_modify_pw;
    }
}
