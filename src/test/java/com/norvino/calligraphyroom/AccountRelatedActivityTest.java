/*
 * Robolectric tests for the account screen reached from the login screen, which serves both for
 * registering and for resetting a password. Each test opens it through a login link, types a phone
 * and asks for a code, then waits until the server reports the code it sent. It then submits and
 * reads the answer's toast. Success is proved end to end by logging in again through `loginToast`,
 * so the tests check what the login screen does afterwards, not only the toast.
 */
package com.norvino.calligraphyroom;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.norvino.calligraphyroom.ui.activity.AccountRelatedActivity;
import com.norvino.calligraphyroom.ui.activity.HomeActivity_gs;
import com.norvino.calligraphyroom.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountRelatedActivityTest extends AppTest {

    /** Opens the screen from the login link, types the phone and asks for a code. */
    private static AccountRelatedActivity openAndSendCode(int link, String phone) {
        LoginActivity login = LoginActivityTest.openLogin();
        // The link id picks the mode: here `R.id.submit` leads to registration and
        // `R.id.forget_pwd` to the reset. `follow` fails at once unless the click started
        // `AccountRelatedActivity`.
        login.findViewById(link).performClick();
        AccountRelatedActivity screen = follow(login, AccountRelatedActivity.class);
        ((EditText) screen.findViewById(R.id.account_related_edit_phone)).setText(phone);
        screen.findViewById(R.id.account_related_get_ver_code).performClick();
        return screen;
    }

    /** Types the password and code, submits and waits for the answer's toast. */
    private static void submit(AccountRelatedActivity screen, String password, String code) {
        ((EditText) screen.findViewById(R.id.account_related_edit_pwd)).setText(password);
        ((EditText) screen.findViewById(R.id.account_related_edit_ver_code)).setText(code);
        // Clearing earlier toasts makes the wait below end only on the toast this submit produces,
        // not on one left over from the code request or from a previous submit.
        ShadowToast.reset();
        screen.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /**
     * Gives the class name of the screen the login started or, when none was started, the latest
     * toast text, so one string comparison covers both success and refusal.
     */
    private static String loginToast(String name, String password) {
        LoginActivity login = LoginActivityTest.openLogin();
        LoginActivityTest.logIn(login, name, password);
        Intent next = shadowOf(login).getNextStartedActivity();
        return next != null ? next.getComponent().getClassName() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerWithSentCodeThenLogIn() {
        AccountRelatedActivity register = openAndSendCode(R.id.submit, "13900000001");
        // The code arrives asynchronously, so the test waits until the server has a code for this
        // phone before reading it.
        waitFor(() -> server.sentCode("13900000001") != null);
        // Prefixing `x` builds a code that cannot equal the one sent; it must be refused while the
        // screen stays open for the second try below.
        submit(register, "abc123", "x" + server.sentCode("13900000001"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        submit(register, "abc123", server.sentCode("13900000001"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A successful registration closes the screen.
        assertTrue(register.isFinishing());
        // The new account must now log in and reach `HomeActivity_gs`.
        assertEquals(HomeActivity_gs.class.getName(), loginToast("13900000001", "abc123"));
    }

    @Test
    public void registeredPhoneShowsDialog() {
        // The test expects the server to know this phone as registered, so asking for a code shows
        // a dialog instead of sending one.
        AccountRelatedActivity register = openAndSendCode(R.id.submit, "13800000001");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("手机号已注册，请登录"));
        ArrayList<View> toLogin = new ArrayList<>();
        // The dialog's button is found by its label 去登录; tapping it must close the register
        // screen.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(toLogin, "去登录", View.FIND_VIEWS_WITH_TEXT);
        toLogin.get(0).performClick();
        assertTrue(register.isFinishing());
    }

    @Test
    public void resetPasswordWithSentCode() {
        // The same screen opened from the `forget_pwd` link sends a code for an account's phone,
        // and the submit changes that account's password.
        AccountRelatedActivity reset = openAndSendCode(R.id.forget_pwd, "13800000002");
        waitFor(() -> server.sentCode("13800000002") != null);
        submit(reset, "newpass", server.sentCode("13800000002"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // After the reset, the old password of `teacher02` must be refused and only the new one
        // accepted, which shows the change was stored on the server.
        assertEquals("用户名或密码错误", loginToast("teacher02", "654321"));
        assertEquals(HomeActivity_gs.class.getName(), loginToast("teacher02", "newpass"));
    }
}
