/*
 * Checks the launch screen's routing: without a login it finishes and opens the login screen with
 * its agreement text, and after UserPrefs.setLoggedIn it starts home.
 */
package com.norvino.calligraphyroom;

import android.content.Intent;
import android.widget.EditText;

import com.norvino.calligraphyroom.manager.UserPrefs;
import com.norvino.calligraphyroom.ui.activity.HomeActivity_gs;
import com.norvino.calligraphyroom.ui.activity.LoginActivity;
import com.norvino.calligraphyroom.ui.activity.WelcomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeActivityTest extends AppTest {

    @Test
    public void notLoggedInRoutesToLogin() {
        WelcomeActivity welcome = launch();
        LoginActivity login = follow(welcome, LoginActivity.class);
        // The welcome screen must finish after routing, so going back does not return to it.
        assertTrue(welcome.isFinishing());
        assertNotNull((EditText) login.findViewById(R.id.user_name));
        assertTrue(texts(login.getWindow().getDecorView()).contains("登录即代表阅读并同意《用户协议》与《隐私政策》"));
    }

    @Test
    public void loggedInRoutesToHome() {
        // The logged-in flag is set before launch because the welcome screen reads it when it
        // starts.
        UserPrefs.setLoggedIn(context());
        WelcomeActivity welcome = launch();
        // Reads the started intent directly from the shadow and checks only its target class is
        // home.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().equals(HomeActivity_gs.class.getName()));
    }
}
