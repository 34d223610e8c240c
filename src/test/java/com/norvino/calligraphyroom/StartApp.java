/*
 * Runs the app as a launch would: it resolves the manifest's launcher intent, builds that
 * activity, then keeps building whatever activity the current one started until none is left, and
 * prints the last one's class name and texts. Only the first start of each screen is followed.
 */
package com.norvino.calligraphyroom;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): starts the launcher activity named in
 * the manifest as Android does, follows the screens it routes to, and prints what the last one
 * shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // Uses the package manager's launch intent, so the first screen is whatever the manifest
        // names.
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        Intent next;
        // getNextStartedActivity removes the intent it returns, so the loop ends once the current
        // screen has started nothing more.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        waitFor(() -> true);
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : texts(screen.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
