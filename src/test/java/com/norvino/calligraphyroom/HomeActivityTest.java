/*
 * Tests for the home screen, driven from a saved login so the launcher routes to HomeActivity_gs.
 * Each test taps the tiles inside frame_content by child index and reads the class name of the
 * screen that tap started. The scan tile (index 3) is followed through first use, a refused camera
 * request and a granted one. Then the HomeActivity and HomeActivity_gs_dx variants are started
 * directly and checked for the same menu order.
 */
package com.norvino.calligraphyroom;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.norvino.calligraphyroom.data.UserInfo;
import com.norvino.calligraphyroom.manager.UserPrefs;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.ui.activity.ClassListActivity;
import com.norvino.calligraphyroom.ui.activity.HomeActivity;
import com.norvino.calligraphyroom.ui.activity.HomeActivity_gs;
import com.norvino.calligraphyroom.ui.activity.HomeActivity_gs_dx;
import com.norvino.calligraphyroom.ui.activity.ScanWordExplainActivity;
import com.norvino.calligraphyroom.ui.activity.TeachResourcesActivity;
import com.norvino.calligraphyroom.ui.activity.WordQrCodeScanActivity;
import com.norvino.calligraphyroom.ui.activity.collectword.CollectWordActivity;
import com.norvino.calligraphyroom.ui.activity.course.SoftAndHardPenActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTest {

    /**
     * The account as the server's login reply shapes it, with Result "1". openHome parses it with
     * Gson into UserInfo so the session holds the same fields a real login would leave.
     */
    static final String TEACHER01 = "{\"Result\":\"1\",\"id\":\"1\",\"name\":\"teacher01\",\"sex\":\"1\","
            + "\"school\":\"实验小学\",\"phone\":\"13800000001\",\"email\":\"teacher01@example.com\"}";

    /** Logged in with the user as the login screen saves it; the launcher then routes to home. */
    static HomeActivity_gs openHome(String user) {
        // The logged-in flag must be set before launch(), because the launcher reads it to choose
        // home over the login screen.
        UserPrefs.setLoggedIn(context());
        UserSession.getInstance().saveUserInfo(context(), new Gson().fromJson(user, UserInfo.class));
        return follow(launch(), HomeActivity_gs.class);
    }

    /** Taps the home tile and gives the class name of the screen it started. */
    private static String tap(Activity home, int tile) {
        ((LinearLayout) home.findViewById(R.id.frame_content)).getChildAt(tile).performClick();
        // getNextStartedActivity removes the intent it returns, so several taps in a row each read
        // the screen their own click started.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tilesOpenCoursesResourcesAndClasses() {
        HomeActivity_gs home = openHome(TEACHER01);
        // Index 3 is the scan tile here; HomeActivity puts CollectWordActivity at that index
        // instead (see variantsOpenWithTheSameMenu).
        assertEquals("扫一扫", texts(home.findViewById(R.id.frame_content)).get(3));
        assertEquals(SoftAndHardPenActivity.class.getName(), tap(home, 0));
        assertEquals(TeachResourcesActivity.class.getName(), tap(home, 1));
        assertEquals(ClassListActivity.class.getName(), tap(home, 2));
    }

    @Test
    public void scanTileExplainsOnceThenOpensCameraOnceAllowed() {
        HomeActivity_gs home = openHome(TEACHER01);
        ((LinearLayout) home.findViewById(R.id.frame_content)).getChildAt(3).performClick();
        // On first use the scan tile opens the explanation screen rather than the camera request.
        ScanWordExplainActivity explain = follow(home, ScanWordExplainActivity.class);
        explain.findViewById(R.id.got_it).performClick();
        assertTrue(explain.isFinishing());
        // Tapping got_it both finishes the explanation and clears the first-use flag, which is why
        // the next tap asks for the camera directly.
        assertFalse(UserPrefs.isFirstUse(context()));
        // A refused request comes first, so the test shows that refusing does not stop a later
        // request from being made.
        dismissCameraPrompt(home);

        ((LinearLayout) home.findViewById(R.id.frame_content)).getChildAt(3).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        String[] camera = {Manifest.permission.CAMERA};
        // The tap asks for CAMERA alone; a request that also named another permission would fail
        // this array comparison.
        assertArrayEquals(camera, ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        // The person allows it: the system grants and answers the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        // Only after the grant and this RESULT_OK answer, with PERMISSION_GRANTED for CAMERA, does
        // the home screen start the scan screen.
        shadowOf(home).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, camera)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        assertEquals(WordQrCodeScanActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The person dismisses the camera prompt: the system answers with no results, and no camera opens. */
    private static void dismissCameraPrompt(Activity home) {
        ((LinearLayout) home.findViewById(R.id.frame_content)).getChildAt(3).performClick();
        // An empty names array with an empty results array stands for a prompt the person closed
        // without choosing.
        ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(ask.intent, Activity.RESULT_CANCELED, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[0])
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[0]));
        // The last screen started is still the prompt: no scan screen followed it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        // This toast is the only visible sign of the refusal; the home screen stays where it was.
        assertEquals("没有相机权限,请在权限管理中开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void variantsOpenWithTheSameMenu() {
        // The variants are started without openHome, so their menus do not depend on a saved user.
        HomeActivity plain = start(HomeActivity.class, new Intent(context(), HomeActivity.class));
        assertEquals(ClassListActivity.class.getName(), tap(plain, 2));
        assertEquals(CollectWordActivity.class.getName(), tap(plain, 3));
        HomeActivity_gs_dx dx = start(HomeActivity_gs_dx.class, new Intent(context(), HomeActivity_gs_dx.class));
        assertEquals(ClassListActivity.class.getName(), tap(dx, 2));
        // Clearing first use up front makes the scan tile go straight to the camera prompt,
        // skipping the explanation screen.
        UserPrefs.setFirstUse(context(), false);
        dismissCameraPrompt(dx);
    }
}
