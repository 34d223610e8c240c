/*
 * Tests of the activation screen, which is started directly with an explicit intent rather than
 * through the app's navigation.
 */
package com.norvino.calligraphyroom;

import android.content.Intent;
import android.widget.EditText;

import com.norvino.calligraphyroom.ui.activity.ActiviteActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ActiviteActivityTest extends AppTest {

    @Test
    public void emptyCodeIsNotSent() {
        ActiviteActivity activate = start(ActiviteActivity.class, new Intent(context(), ActiviteActivity.class));
        // With the field left empty, the toast is read at once without `waitFor`, so the check
        // must happen on the device before anything is sent.
        activate.findViewById(R.id.activate).performClick();
        assertEquals("激活码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anyCodeIsRefused() {
        ActiviteActivity activate = start(ActiviteActivity.class, new Intent(context(), ActiviteActivity.class));
        ((EditText) activate.findViewById(R.id.activate_edt)).setText("PAD-0001");
        activate.findViewById(R.id.activate).performClick();
        // A filled code needs the server's answer, so the looper is idled until that answer shows
        // as a toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("激活码无效", ShadowToast.getTextOfLatestToast());
        // A refused code must not move on to any other screen.
        assertNull(shadowOf(activate).getNextStartedActivity());
    }
}
