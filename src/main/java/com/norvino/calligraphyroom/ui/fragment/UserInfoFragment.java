/*
 * Fills five text fields with the cached user's profile from UserSession when the fragment
 * initializes. There are no listeners, so nothing typed into these fields is read back or saved.
 */
package com.norvino.calligraphyroom.ui.fragment;

import android.view.View;
import android.widget.EditText;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.UserInfo;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.ui.BaseFragment;

public class UserInfoFragment extends BaseFragment {

    private EditText userNameInput, genderInput, schoolInput, phoneInput, emailInput;

    public static UserInfoFragment getInstance() {
        return new UserInfoFragment();
    }

    @Override
    protected void initView(View view) {
        userNameInput = (EditText)view.findViewById(R.id.user_name);
        genderInput = (EditText)view.findViewById(R.id.gender);
        schoolInput = (EditText)view.findViewById(R.id.school_name);
        phoneInput = (EditText)view.findViewById(R.id.phone_number);
        emailInput = (EditText)view.findViewById(R.id.email);
    }

    @Override
    protected void initialize() {
        // Expects a logged-in user, because the returned UserInfo is used without any null check.
        UserInfo user = UserSession.getInstance().getUserInfo(getActivity());
        userNameInput.setText(user.getName());
        // getSex is converted with String.valueOf, so a value such as 1 shows as the text 1.
        // Passing an int directly to setText would make it be treated as a string resource id.
        genderInput.setText(String.valueOf(user.getSex()));
        schoolInput.setText(user.getSchool());
        phoneInput.setText(user.getPhone());
        emailInput.setText(user.getEmail());
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_userinfo;
    }
}
