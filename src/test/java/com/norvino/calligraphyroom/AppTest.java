/*
 * Shared base for the Robolectric tests. A JUnit `@Before` starts one server lazily for the whole
 * JVM and resets it before every test, and static helpers drive screens the way a user and Android
 * would. Because the main looper is paused, nothing posted to it runs until a helper idles it, so
 * `waitFor` is how tests let answers arrive. `start`, `launch` and `follow` bring activities to
 * the resumed state. `allowAsked` and `touch` play the system's permission flow and a finger, and
 * `texts` flattens what a view tree shows for assertions.
 */
package com.norvino.calligraphyroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.norvino.calligraphyroom.ui.activity.WelcomeActivity;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one stand-in server for the whole run, reached through the JVM's
 * proxy settings, and helpers to start screens as the app's own navigation does.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    /**
     * Static, so it is shared by every test instance and test class in the same JVM; it stays null
     * until the first test's setup.
     */
    protected static StandInServer server;

    @Before
    public void pointAtStandIn() {
        // Only the first test starts the server and sets the proxy properties; later tests reuse
        // both, since system properties are JVM-wide.
        if (server == null) {
            server = StandInServer.start(0);
            // Plain HTTP is sent through `port()` and HTTPS through the separate `tunnelPort()`,
            // so the app's requests reach the server through proxy settings alone.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(server.tunnelPort()));
            // bindService creates the service and hands its binder over, as Android does.
            System.setProperty("robolectric.bindRealServices", "true");
        }
        // Runs before every test, including the one that started the server, so each test begins
        // from the server's reset state.
        server.reset();
    }

    /** Starts the screen with the given intent and brings it to the resumed state. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // `setup()` takes the activity through create, start, post-create, resume and visible, so
        // its views exist and it can be clicked at once.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the launcher screen with the intent Android gives it. */
    protected static WelcomeActivity launch() {
        // The intent comes from the package manager, so it carries the launcher action and
        // category a real launch would.
        return start(WelcomeActivity.class,
                context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
    }

    /** Starts the screen that the given one asked Android for last. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // `getNextStartedActivity` takes the intent off the queue, so each call follows a
        // different start; a screen that started two others needs two calls.
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("no screen was started", next);
        // Comparing class names fails the test at the navigation step, with both names in the
        // message, rather than later at a cast or a missing view.
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** Idles the main looper until the condition holds (answers from the stand-in), 10 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        // The 10-second limit is wall-clock time, because the server answers in real time, which
        // idling the paused looper does not advance.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs everything already posted to the main looper, including callbacks handed
            // back by background work, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after idling, so `waitFor(() -> true)` idles exactly once
            // and serves just to drain the looper.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // A short sleep gives background work time to post its results without
                // busy-spinning.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The person allows the permissions the screen asked for last: the system grants them and
     * answers the request. Gives the permissions asked for.
     */
    protected static String[] allowAsked(Activity screen) {
        // Precondition: the screen has requested permissions, otherwise
        // `getNextStartedActivityForResult` gives null and this line throws. The names asked for
        // travel in the request intent's extra.
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        String[] asked = ask.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // `new int[asked.length]` is all zeros, which equals `PackageManager.PERMISSION_GRANTED`,
        // so every permission is reported granted, matching the grant just made.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length]));
        return asked;
    }

    /** A finger taps the middle of the view: the touch goes to its window, which hands it on. */
    protected static void touch(View view) {
        // Coordinates are taken in the window and the events go to the root view, so the touch
        // passes through the whole hierarchy and any view lying over the target receives it first.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Down and up share one timestamp, so the gesture is a tap with no duration.
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            // Each obtained event is recycled after dispatch, as `MotionEvent.obtain` expects.
            event.recycle();
        }
        // A view posts its click on ACTION_UP rather than running it at once, so idling makes the
        // click happen before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text the screen shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not `VISIBLE` yields nothing, and neither do its children, since the
        // recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Texts of length zero are skipped, so blank labels and fields don't pad the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The walk is depth-first in child order: a row holding a title and then a
                // subtitle yields [title, subtitle], after any text of the row itself.
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The application context, used to build intents and to reach the package manager.
     */
    protected static android.content.Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
