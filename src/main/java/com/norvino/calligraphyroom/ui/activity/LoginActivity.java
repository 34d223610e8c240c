/*
 * Login screen that prefills saved credentials, checks for an update and shows the agreement
 * dialog each time it opens. The agreement line below the form has two tappable titles that open
 * web pages. Login goes through presenter.showUpdate only once the agreement checkbox is ticked,
 * and activity results are forwarded to the presenter.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.image.InputUtils;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.DetailView;
import com.norvino.calligraphyroom.presenter2.LoginPresenter;
import com.norvino.calligraphyroom.ui.SpecificActivity;
import com.norvino.calligraphyroom.view.LoginView;

public class LoginActivity extends SpecificActivity<DetailView> implements LoginView {

    private EditText userNameInput, passwordInput;
    private TextView forgetPasswordText, submitText;
    private ImageView loginButton;

    private CheckBox agreeCheckBox;
    private TextView agreementText;
    private DetailView presenter;

    /**
     * The span opens the given link in the app's web view and is drawn in a fixed blue with no
     * underline.
     */
    private ClickableSpan createLinkSpan(String link) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNavigator.openWebView(LoginActivity.this, link);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#3072F6"));
                ds.setUnderlineText(false);
            }
        };
    }

    private void initAgreementText() {
        String yhxy = "登录即代表阅读并同意《用户协议》与《隐私政策》";
        // These are fixed character offsets: 10–16 and 17–23 each cover one bracketed title,
        // brackets included, in this 23-character text. Any change to the text means recounting
        // them.
        int yhxyStart = 10, yhxyEnd = 16;
        int mzsmStart = 17, mzsmEnd = 23;
        SpannableStringBuilder style = new SpannableStringBuilder(yhxy);
        // The one-argument AbsoluteSizeSpan reads 23 as pixels, not dip.
        style.setSpan(new AbsoluteSizeSpan(23), 0, yhxy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(createLinkSpan("http://app.example/YHXY.html"), yhxyStart, yhxyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(createLinkSpan("http://app.example/MZSM.html"), mzsmStart, mzsmEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps at all.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(style);
        // A fully transparent highlight hides the pressed background on a tapped link.
        agreementText.setHighlightColor(Color.parseColor("#00000000"));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // hide the soft keyboard when a touch lands outside both inputs
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The event is always passed on to super, so the touched view still reacts normally
            // after the keyboard hides.
            if (InputUtils.isTouchOutside(userNameInput, ev) &&
                    InputUtils.isTouchOutside(passwordInput, ev)) {
                hideSoftKeyboard(passwordInput);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees results after the base class has handled them.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView() {
        Drawable leftNameDrawable = getResources().getDrawable(R.mipmap.icon_login_un);
        // Bounds must be set here because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws using the drawable's existing bounds.
        leftNameDrawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.x19), (int) getResources().getDimension(R.dimen.y21));
        Drawable leftPwdDrawable = getResources().getDrawable(R.mipmap.icon_login_pw);
        leftPwdDrawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.x19), (int) getResources().getDimension(R.dimen.y21));
        userNameInput = findViewById(R.id.user_name);
        passwordInput = findViewById(R.id.user_pwd);
        loginButton = findViewById(R.id.login);
        forgetPasswordText = findViewById(R.id.forget_pwd);
        submitText = findViewById(R.id.submit);
        agreeCheckBox = findViewById(R.id.checkBox);
        agreementText = findViewById(R.id.checkBoxtext);
        userNameInput.setCompoundDrawables(leftNameDrawable, null, null, null);
        passwordInput.setCompoundDrawables(leftPwdDrawable, null, null, null);
    }


    @Override
    protected void initData() {
        super.initData();
        initAgreementText();
        // This and initAgreementText use views found in initView, so initData must run after
        // initView; the saved name and password from UserSession fill both fields.
        userNameInput.setText(UserSession.getInstance().getUserName(this));
        passwordInput.setText(UserSession.getInstance().getPassword(this));
        // The update check and the agreement dialog both run on every entry to this screen.
        presenter.checkForUpdate();
        showAgreementDialog();
    }

    @Override
    protected void setListener() {
        loginButton.setOnClickListener((View v) -> {
                    // Login is gated only by the checkbox, not by the dialog's choice. Both inputs
                    // are trimmed before going to presenter.showUpdate.
                    if (!agreeCheckBox.isChecked()) {
                        showToastMessage("请先阅读并同意隐私声明");
                    } else {
                        presenter.showUpdate(userNameInput.getText().toString().trim(), passwordInput.getText().toString().trim());
                    }
                }
        );
        // openAccountRelated takes 2 for the forgot-password text and 1 for submitText.
        forgetPasswordText.setOnClickListener((View v) -> ActivityNavigator.openAccountRelated(this, 2));
        submitText.setOnClickListener((View v) -> ActivityNavigator.openAccountRelated(this, 1));
    }

    // shows the user agreement and privacy policy dialog
    protected void showAgreementDialog() {
        new AlertView.Builder().setContext(this).setStyle(AlertView.Style.Alert)
                .setTitle("用户协议与隐私政策")
                .setMessage("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各\n条款，包括但不限于：为了向你提供书法学习、临摹练字等服务\n。我们需要收集你的设备信息、操作日志等个人信息。你可以在\n“设置”中查看、变更、删除个人信息并管理你的授权。\n你可阅读《用户协议》与《隐私政策》了解详细信息。如你同意，请点\n击“同意”开始接受我们的服务")
                .setCancelText("暂不使用").setDestructive(new String[]{"同意"}).setOthers(null).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // The handler only logs the pressed position; neither choice changes any state or
                // closes the activity.
                if (position == 0) {
                    Log.e("TAG", "暂不使用");
                }
                if (position == 1) {
                    Log.e("TAG", "同意");
                }
            }
        }).build().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public DetailView createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void attachPresenter(BaseView presenter) {
        // The base class and this field both keep the presenter; the local copy is cast to
        // DetailView for the calls made here.
        super.attachPresenter(presenter);
        this.presenter = (DetailView) presenter;
    }


}
