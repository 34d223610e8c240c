/*
 * Drives screens that are started directly rather than reached from another screen: the login
 * variant, through a helper that fills both fields and taps login, and the test screen with its
 * one button. Each test starts its screen with the inherited start, then waits on the latest toast
 * with waitFor or takes the next started screen with follow.
 */
package com.norvino.calligraphyroom;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.ui.activity.HomeActivity_gs;
import com.norvino.calligraphyroom.ui.activity.LoginActivity_v1;
import com.norvino.calligraphyroom.ui.activity.TestActivity;
import com.norvino.calligraphyroom.ui.activity.course.PrimaryLessonActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Screens that no other screen opens, started as their code expects. */
public class OtherScreensTest extends AppTest {

    static LoginActivity_v1 login(String name, String password) {
        LoginActivity_v1 login = start(LoginActivity_v1.class, new Intent(context(), LoginActivity_v1.class));
        ((EditText) login.findViewById(R.id.user_name)).setText(name);
        ((EditText) login.findViewById(R.id.user_pwd)).setText(password);
        // The helper returns right after the click, so callers wait for the toast before checking
        // any result.
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void loginVariantLogsInAndOpensHome() {
        LoginActivity_v1 login = login("teacher01", "123456");
        waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        // The school comes from the stored session, so this checks that the login answer was saved
        // and not just shown.
        assertEquals("实验小学", UserSession.getInstance().getUserInfo(context()).getSchool());
        follow(login, HomeActivity_gs.class);
        // Login finishes itself after opening home, so back does not lead to it again.
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginVariantShowsTheServersTipForAWrongPassword() {
        LoginActivity_v1 login = login("teacher01", "654321");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected password leaves the screen open for another try.
        assertFalse(login.isFinishing());
    }

    @Test
    public void testScreensButtonOpensPrimaryLessons() {
        TestActivity test = start(TestActivity.class, new Intent(context(), TestActivity.class));
        // The button is looked up anywhere under the decor view, and the test relies on its label
        // to be sure it is the right one.
        Button button = ClassesTest.find(test.getWindow().getDecorView(), Button.class);
        assertEquals("小学课程", button.getText().toString());
        button.performClick();
        follow(test, PrimaryLessonActivity.class);
    }
}
