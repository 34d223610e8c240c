/*
 * Tests for the login screen as launch() opens it when nobody is logged in. They cover the privacy
 * dialog shown on entry, the agreement links, and a login that succeeds and is remembered. They
 * also cover a wrong password and the checks made before any request. logIn fills both fields,
 * ticks the agreement and waits for either a started screen or a toast. The callers then tell
 * those two apart.
 */
package com.norvino.calligraphyroom;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.ui.activity.HomeActivity_gs;
import com.norvino.calligraphyroom.ui.activity.LoginActivity;
import com.norvino.calligraphyroom.ui.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /** The login screen as the app opens it when nobody is logged in. */
    static LoginActivity openLogin() {
        return follow(launch(), LoginActivity.class);
    }

    /** Types the account, ticks the agreement and taps login; waits for the next screen or a toast. */
    static void logIn(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.user_name)).setText(name);
        ((EditText) login.findViewById(R.id.user_pwd)).setText(password);
        // The agreement starts unticked, so one click ticks it; without it the login is refused
        // before the fields are checked.
        login.findViewById(R.id.checkBox).performClick();
        // Clearing earlier toasts keeps the wait below from passing on a toast shown before this
        // click.
        ShadowToast.reset();
        login.findViewById(R.id.login).performClick();
        // peek leaves the started intent in place, so a caller can still take it with
        // getNextStartedActivity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void privacyDialogOnEntry() {
        openLogin();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The third and fourth texts in the dialog are its two buttons; the first two come before
        // them in the view tree.
        assertEquals(Arrays.asList("暂不使用", "同意"), texts(dialog.getWindow().getDecorView()).subList(2, 4));
        ArrayList<View> agree = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(agree, "同意", View.FIND_VIEWS_WITH_TEXT);
        agree.get(agree.size() - 1).performClick(); // the button; the message names it too
        assertFalse(dialog.isShowing());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TAG");
        // The agreement is seen through the last message logged under the tag "TAG".
        assertEquals("同意", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void agreementLinksOpenWebView() {
        LoginActivity login = openLogin();
        TextView agreement = login.findViewById(R.id.checkBoxtext);
        // The spans are read in text order: the first is the user agreement, the second the
        // disclaimer.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        String[] urls = {"http://app.example/YHXY.html", "http://app.example/MZSM.html"};
        for (int i = 0; i < urls.length; i++) {
            links[i].onClick(agreement);
            // getNextStartedActivity removes each intent as it is read, so each link's click is
            // checked on its own.
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(urls[i], next.getStringExtra("url"));
        }
    }

    @Test
    public void goodAccountOpensHomeAndIsRemembered() {
        LoginActivity login = openLogin();
        logIn(login, "teacher01", "123456");
        assertEquals(HomeActivity_gs.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A good login marks the session as logged in, the state the launcher checks on the next
        // start.
        assertTrue(UserSession.isLoggedIn(context()));
        // A new login screen shows the saved name and password, so the account is remembered
        // across screens.
        LoginActivity again = start(LoginActivity.class, new Intent(context(), LoginActivity.class));
        assertEquals("teacher01", ((EditText) again.findViewById(R.id.user_name)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.user_pwd)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerTip() {
        LoginActivity login = openLogin();
        logIn(login, "teacher01", "000000");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A rejected login starts no screen and leaves the session logged out.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserSession.isLoggedIn(context()));
    }

    @Test
    public void emptyFieldOrUncheckedAgreementIsNotSent() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.login).performClick();
        // The agreement is checked before the fields, so with both missing only this toast
        // appears.
        assertEquals("请先阅读并同意隐私声明", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.checkBox).performClick();
        // Once the agreement is ticked, the empty name and password are caught before any request
        // is sent.
        login.findViewById(R.id.login).performClick();
        assertEquals("用户名或者密码不能为空", ShadowToast.getTextOfLatestToast());
    }
}
