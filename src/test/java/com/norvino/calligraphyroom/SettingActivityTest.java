/*
 * Checks the settings screen opened from home's setting icon: drawer rows swap the page shown
 * under a fragment tag and the title above it. Pages with no drawer row are shown by calling the
 * screen's private show method through reflection. Each change of page is followed by idling the
 * main looper before its fragment is looked up, so the pending fragment transaction has run.
 */
package com.norvino.calligraphyroom;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvino.calligraphyroom.manager.UserPrefs;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.ui.activity.HomeActivity_gs;
import com.norvino.calligraphyroom.ui.activity.LoginActivity;
import com.norvino.calligraphyroom.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTest {

    /** Home, then its setting icon. */
    static SettingActivity openSettings(String user) {
        HomeActivity_gs home = HomeActivityTest.openHome(user);
        home.findViewById(R.id.setting).performClick();
        return follow(home, SettingActivity.class);
    }

    /** Taps the drawer row. */
    static void select(SettingActivity settings, int row) {
        // Idling runs the pending fragment transaction; without it the new page's tag would not be
        // found yet.
        shadowOf((ListView) settings.findViewById(R.id.left_menu)).performItemClick(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page shown under the tag. */
    private static View page(SettingActivity settings, String tag) {
        // findFragmentByTag gives null for a page never shown, and getView on it then throws, so
        // the page must be shown first.
        return settings.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Shows a page through the screen's own show method: no drawer row leads to these pages (the
     * presenter's menu has no row for them).
     */
    private static View show(SettingActivity settings, String method, String tag) throws Exception {
        // getDeclaredMethod finds only a no-argument method declared on SettingActivity itself,
        // not one it inherits.
        Method show = SettingActivity.class.getDeclaredMethod(method);
        show.setAccessible(true);
        // Calls the show method just as the screen would, so the page and title change as they do
        // in use.
        show.invoke(settings);
        shadowOf(Looper.getMainLooper()).idle();
        return page(settings, tag);
    }

    private static String title(SettingActivity settings) {
        return ((TextView) settings.findViewById(R.id.title)).getText().toString();
    }

    private static String loadedUrl(SettingActivity settings, String tag) {
        return shadowOf((WebView) page(settings, tag).findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void rowsShowAgreementPrivacyAndAbout() {
        SettingActivity settings = openSettings(HomeActivityTest.TEACHER01);
        assertEquals("用户协议", title(settings));
        // The agreement page is shown on open, before any row is tapped.
        assertEquals("http://app-site.example/YHXY.html", loadedUrl(settings, "userAgree"));
        select(settings, 1);
        assertEquals("隐私政策", title(settings));
        assertEquals("http://app-site.example/MZSM.html", loadedUrl(settings, "privacy"));
        select(settings, 2);
        assertEquals("关于我们", title(settings));
        assertEquals(Arrays.asList("墨香学堂1.0版"), texts(page(settings, "aboutus")));
    }

    @Test
    public void clearCacheRowShowsTheNewSize() throws Exception {
        File cached = new File(context().getCacheDir(), "page.bin");
        // 2048 bytes in the cache dir show as 2.00KB in the fifth row; clearing deletes the file
        // and the row then shows 0K.
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity settings = openSettings(HomeActivityTest.TEACHER01);
        assertEquals("清除缓存(2.00KB)", texts(settings.findViewById(R.id.left_menu)).get(4));
        select(settings, 4);
        assertEquals("清除缓存(0K)", texts(settings.findViewById(R.id.left_menu)).get(4));
        assertFalse(cached.exists());
    }

    @Test
    public void logoutOpensLoginAndLauncherRoutesThere() {
        SettingActivity settings = openSettings(HomeActivityTest.TEACHER01);
        settings.findViewById(R.id.quit_login).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login intent clears the task, so back cannot reach the settings or home screens left
        // behind.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
        // Both the session and the stored user are cleared before login is opened again.
        assertFalse(UserSession.isLoggedIn(context()));
        assertNull(UserPrefs.getUser(context()));
        LoginActivityTest.openLogin();
    }

    @Test
    public void passwordPageChangesItOnTheServer() throws Exception {
        // Logged in as teacher02, whose password the change starts from, 654321.
        SettingActivity settings = openSettings("{\"Result\":\"1\",\"id\":\"2\",\"name\":\"teacher02\"}");
        View page = show(settings, "showPwModify", "pwmodify");
        assertEquals("修改密码", title(settings));
        // A successful save empties the fields and stores the new password locally.
        assertEquals("密码修改成功", change(page, "654321", "abc123"));
        assertEquals("", ((EditText) page.findViewById(R.id.old_pwd)).getText().toString());
        assertEquals("abc123", UserPrefs.getPassword(context()));
        // The server now holds the new one: changing from it succeeds.
        assertEquals("密码修改成功", change(page, "abc123", "654321"));
    }

    /** Fills in the password page, saves, and gives the toast that answers. */
    private static String change(View page, String old, String updated) {
        ((EditText) page.findViewById(R.id.old_pwd)).setText(old);
        ((EditText) page.findViewById(R.id.new_pwd)).setText(updated);
        ((EditText) page.findViewById(R.id.confirm_pwd)).setText(updated);
        // Clearing toasts first makes the wait below pass only on this save's answer; without it
        // an earlier toast would be returned at once.
        ShadowToast.reset();
        page.findViewById(R.id.save).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void userInfoAndUpdatePagesShowTheirData() throws Exception {
        SettingActivity settings = openSettings(HomeActivityTest.TEACHER01);
        // The info page's texts come back in layout order, one per field.
        assertEquals(Arrays.asList("teacher01", "1", "实验小学", "13800000001", "teacher01@example.com"),
                texts(show(settings, "showUserInfo", "userinfo")));
        assertEquals("个人资料", title(settings));
        assertEquals(Arrays.asList("墨香学堂1.0版"), texts(show(settings, "showUpdate", "update")));
        assertEquals("版本更新", title(settings));
    }
}
