/*
 * Pages through the students online on this pad and checks the paging limits at both ends before
 * quitting. The pad id is saved before the screen opens, so the screen has an id to ask for its
 * students.
 */
package com.norvino.calligraphyroom;

import android.app.Activity;

import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.manager.UserPrefs;
import com.norvino.calligraphyroom.ui.activity.RecordOnlineActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.norvino.calligraphyroom.ClassesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The students online on this pad, a page at a time. */
public class RecordOnlineTest extends AppTest {

    @Test
    public void padStudentsPageByPageThenQuit() {
        Activity home = HomeActivityTest.openHome(HomeActivityTest.TEACHER01);
        // Activation is a licence check the stand-in refuses: save the pad id as it would.
        UserPrefs.saveActivateCode(context(), "PAD0001");
        ActivityNavigator.openRecordOnline(home);
        RecordOnlineActivity online = follow(home, RecordOnlineActivity.class);
        // A full first page holds 24 students, while the online count, 18, is reported apart from
        // the page size.
        waitFor(() -> shown(online, R.id.record_online_recycler).size() == 24);
        assertEquals("在线: 18", shown(online, R.id.record_online_count).get(0));
        assertEquals("01号", shown(online, R.id.record_online_recycler).get(0));

        online.findViewById(R.id.record_online_right).performClick();
        // The second page holds the remaining 2, so a further right tap finds no next page.
        waitFor(() -> shown(online, R.id.record_online_recycler).size() == 2);
        online.findViewById(R.id.record_online_right).performClick();
        assertEquals("无下一页", ShadowToast.getTextOfLatestToast());
        // Refresh returns to the first page, where paging left is refused.
        online.findViewById(R.id.record_online_refresh).performClick();
        waitFor(() -> shown(online, R.id.record_online_recycler).size() == 24);
        online.findViewById(R.id.record_online_left).performClick();
        assertEquals("已是第一页", ShadowToast.getTextOfLatestToast());

        online.findViewById(R.id.record_online_quit).performClick();
        assertTrue(online.isFinishing());
    }
}
