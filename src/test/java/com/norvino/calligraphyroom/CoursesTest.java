package com.norvino.calligraphyroom;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvino.calligraphyroom.custom.MyGridView;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.ui.activity.PreviewLessonActivity;
import com.norvino.calligraphyroom.ui.activity.TypeFaceActivity_v1;
import com.norvino.calligraphyroom.ui.activity.WordSortActivity;
import com.norvino.calligraphyroom.ui.activity.course.PrimaryLessonActivity;
import com.norvino.calligraphyroom.ui.activity.course.SoftAndHardPenActivity;
import com.norvino.calligraphyroom.ui.activity.course.SoftPenHigherEduActivity;
import com.norvino.calligraphyroom.ui.activity.course.SoftPenSortActivity;
import com.norvino.calligraphyroom.ui.activity.course.TrainingListActivity;
import com.norvino.calligraphyroom.ui.activity.course.TrainingSortActivity;
import com.norvino.calligraphyroom.ui.activity.hard.HardPenNumListActivity;
import com.norvino.calligraphyroom.ui.activity.resource.MicroListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CoursesTest extends AppTest {

    /** Home's 软硬笔课程 tile, as the teacher taps it. */
    static SoftAndHardPenActivity openCourses(String user) {
        Activity home = HomeActivityTest.openHome(user);
        ((LinearLayout) home.findViewById(R.id.frame_content)).getChildAt(0).performClick();
        return follow(home, SoftAndHardPenActivity.class);
    }

    /** The brush menu, which no screen opens: through its ActivityNavigator method, from home. */
    static SoftPenSortActivity openBrushMenu() {
        Activity home = HomeActivityTest.openHome(HomeActivityTest.TEACHER01);
        ActivityNavigator.openSoftPenSort(home);
        return follow(home, SoftPenSortActivity.class);
    }

    /** The screen the click asked for. */
    private static Intent opened(Activity from, int button) {
        from.findViewById(button).performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void hubOpensLessonsLecturesTrainingAndBothHardPenVolumes() {
        SoftAndHardPenActivity hub = openCourses(HomeActivityTest.TEACHER01);
        assertEquals(PrimaryLessonActivity.class.getName(), opened(hub, R.id.primary_version).getComponent().getClassName());
        assertEquals(MicroListActivity.class.getName(), opened(hub, R.id.higher_edu_version).getComponent().getClassName());
        assertEquals(TrainingListActivity.class.getName(), opened(hub, R.id.traning_version).getComponent().getClassName());
        hub.findViewById(R.id.middle_version).performClick();
        assertEquals("功能正在研发中...", ShadowToast.getTextOfLatestToast());

        View softPage = (View) hub.findViewById(R.id.primary_version).getParent();
        View hardPage = (View) hub.findViewById(R.id.last_volume).getParent();
        hub.findViewById(R.id.tab_hard_pen).performClick();
        assertEquals(List.of(View.GONE, View.VISIBLE), List.of(softPage.getVisibility(), hardPage.getVisibility()));
        // Both volumes open the hard-pen number list of their volume, as HardPenSortActivity does.
        Intent last = opened(hub, R.id.last_volume);
        assertEquals(HardPenNumListActivity.class.getName(), last.getComponent().getClassName());
        assertEquals("last_volume", last.getStringExtra("volume_key"));
        assertEquals("next_volume", opened(hub, R.id.next_volume).getStringExtra("volume_key"));
        hub.findViewById(R.id.tab_soft_pen).performClick();
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(softPage.getVisibility(), hardPage.getVisibility()));
    }

    @Test
    public void brushMenuOpensWordSortHigherEduAndTraining() {
        SoftPenSortActivity brush = openBrushMenu();
        assertEquals(TrainingSortActivity.class.getName(), opened(brush, R.id.traning_version).getComponent().getClassName());
        brush.findViewById(R.id.higher_edu_version).performClick();
        assertTrue(texts(follow(brush, SoftPenHigherEduActivity.class).getWindow().getDecorView()).contains("高教版"));
        brush.findViewById(R.id.primary_version).performClick();
        WordSortActivity words = follow(brush, WordSortActivity.class);
        assertEquals(WordSortActivity.REQ_YAN, opened(words, R.id.word_yan).getIntExtra("wordType", -1));
    }

    @Test
    public void typefaceLessonsByGradeSearchAndOpenThePreview() {
        SoftPenSortActivity brush = openBrushMenu();
        brush.findViewById(R.id.primary_version).performClick();
        WordSortActivity words = follow(brush, WordSortActivity.class);
        words.findViewById(R.id.word_ou).performClick();
        TypeFaceActivity_v1 typeface = follow(words, TypeFaceActivity_v1.class);
        MyGridView grid = typeface.findViewById(R.id.gridview);
        waitFor(() -> texts(grid).contains("横"));
        System.out.println(texts(typeface.getWindow().getDecorView()));
        EditText search = typeface.findViewById(R.id.search);
        search.setText("横");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !texts(grid).contains("竖"));
        assertEquals(List.of("横", "横折"), texts(grid));
        ((android.view.ViewGroup) ((android.view.ViewGroup) grid.getChildAt(0)).getChildAt(1)).performClick();
        PreviewLessonActivity preview = follow(typeface, PreviewLessonActivity.class);
        assertEquals("第7课 横折", ((android.widget.TextView) preview.findViewById(R.id.collect_word_title)).getText().toString());
    }

    @Test
    public void primaryLessonsByGradeEditionAndPage() {
        SoftAndHardPenActivity hub = openCourses(HomeActivityTest.TEACHER01);
        hub.findViewById(R.id.primary_version).performClick();
        PrimaryLessonActivity primary = follow(hub, PrimaryLessonActivity.class);
        RecyclerView cards = primary.findViewById(R.id.recycler);
        waitFor(() -> cards.getAdapter().getItemCount() > 0);
        System.out.println(texts(primary.getWindow().getDecorView()));
        assertEquals(8, cards.getAdapter().getItemCount());
        ListView left = primary.findViewById(R.id.left_lv);
        System.out.println(left.getCount());
    }
}
