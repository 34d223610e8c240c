/*
 * Robolectric tests of the course screens: the soft and hard pen hub opened from home's first
 * tile, a brush menu reached only through `ActivityNavigator.openSoftPenSort`, the typeface lesson
 * grid and the primary lesson cards. Navigation is checked through the class name and extras of
 * the intent each click starts, read with `opened` or `follow`. Lists are checked by their visible
 * texts after waiting for the server's answers. `tap` and `withText` find a view by its exact text
 * and click its nearest clickable ancestor, so pages and tabs are addressed by label.
 */
package com.norvino.calligraphyroom;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
        // `user` is the account logged in; the tile clicked next is child 0 of `frame_content`.
        Activity home = HomeActivityTest.openHome(user);
        ((LinearLayout) home.findViewById(R.id.frame_content)).getChildAt(0).performClick();
        return follow(home, SoftAndHardPenActivity.class);
    }

    /** The brush menu, which no screen opens: through its ActivityNavigator method, from home. */
    static SoftPenSortActivity openBrushMenu() {
        Activity home = HomeActivityTest.openHome(HomeActivityTest.TEACHER01);
        // Calls the navigator directly on the home activity, which records the start as a click
        // would, so `follow` can pick it up.
        ActivityNavigator.openSoftPenSort(home);
        return follow(home, SoftPenSortActivity.class);
    }

    /** The screen the click asked for. */
    private static Intent opened(Activity from, int button) {
        // Returns the started intent without starting its screen, so the test checks its target
        // and extras while staying on `from`; a click that starts nothing gives null.
        from.findViewById(button).performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void hubOpensLessonsLecturesTrainingAndBothHardPenVolumes() {
        SoftAndHardPenActivity hub = openCourses(HomeActivityTest.TEACHER01);
        // Each `opened` call takes its own start off the queue, so the three checks never see each
        // other's intents.
        assertEquals(PrimaryLessonActivity.class.getName(), opened(hub, R.id.primary_version).getComponent().getClassName());
        assertEquals(MicroListActivity.class.getName(), opened(hub, R.id.higher_edu_version).getComponent().getClassName());
        assertEquals(TrainingListActivity.class.getName(), opened(hub, R.id.traning_version).getComponent().getClassName());
        // This version starts no screen and only shows a toast.
        hub.findViewById(R.id.middle_version).performClick();
        assertEquals("功能正在研发中...", ShadowToast.getTextOfLatestToast());

        // Each page is taken as the parent of one of its buttons, so the visibility checks below
        // don't need the pages' own ids.
        View softPage = (View) hub.findViewById(R.id.primary_version).getParent();
        View hardPage = (View) hub.findViewById(R.id.last_volume).getParent();
        // The hard tab hides the soft page and shows the hard one; the pair is compared as [soft,
        // hard].
        hub.findViewById(R.id.tab_hard_pen).performClick();
        assertEquals(List.of(View.GONE, View.VISIBLE), List.of(softPage.getVisibility(), hardPage.getVisibility()));
        // Both volumes open the hard-pen number list of their volume, as HardPenSortActivity does.
        Intent last = opened(hub, R.id.last_volume);
        assertEquals(HardPenNumListActivity.class.getName(), last.getComponent().getClassName());
        // Both volumes open the same number list screen and differ only in the `volume_key` extra,
        // `last_volume` or `next_volume`.
        assertEquals("last_volume", last.getStringExtra("volume_key"));
        assertEquals("next_volume", opened(hub, R.id.next_volume).getStringExtra("volume_key"));
        // Switching back restores the first state.
        hub.findViewById(R.id.tab_soft_pen).performClick();
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(softPage.getVisibility(), hardPage.getVisibility()));
    }

    @Test
    public void brushMenuOpensWordSortHigherEduAndTraining() {
        SoftPenSortActivity brush = openBrushMenu();
        // The training button in this menu opens `TrainingSortActivity`, not the hub's
        // `TrainingListActivity`.
        assertEquals(TrainingSortActivity.class.getName(), opened(brush, R.id.traning_version).getComponent().getClassName());
        brush.findViewById(R.id.higher_edu_version).performClick();
        // The higher-edu screen is identified by the label 高教版 anywhere in its window.
        assertTrue(texts(follow(brush, SoftPenHigherEduActivity.class).getWindow().getDecorView()).contains("高教版"));
        brush.findViewById(R.id.primary_version).performClick();
        WordSortActivity words = follow(brush, WordSortActivity.class);
        // Each font button passes its own `wordType`; the default -1 makes a missing extra fail
        // against `REQ_YAN`.
        assertEquals(WordSortActivity.REQ_YAN, opened(words, R.id.word_yan).getIntExtra("wordType", -1));
    }

    /** Brush menu → 小学版 → the font style tapped → its typeface lessons. */
    private static TypeFaceActivity_v1 openTypeface(int font) {
        // Precondition: `font` is a font button on `WordSortActivity` that starts
        // `TypeFaceActivity_v1`.
        SoftPenSortActivity brush = openBrushMenu();
        brush.findViewById(R.id.primary_version).performClick();
        WordSortActivity words = follow(brush, WordSortActivity.class);
        words.findViewById(font).performClick();
        return follow(words, TypeFaceActivity_v1.class);
    }

    @Test
    public void typefaceLessonsSearchAndOpenThePreviewWithTheirLesson() {
        TypeFaceActivity_v1 typeface = openTypeface(R.id.word_ou);
        MyGridView grid = typeface.findViewById(R.id.gridview);
        // Nine texts in the grid mean the first grade's lessons have loaded.
        waitFor(() -> texts(grid).size() == 9);
        assertEquals(List.of("三年级", "四年级", "五年级", "六年级"), texts(typeface.findViewById(R.id.left_menu)));
        // The title joins the chosen font with the selected grade, here the first one.
        assertEquals("欧体 三年级", ((TextView) typeface.findViewById(R.id.typeface_title)).getText().toString());
        EditText search = typeface.findViewById(R.id.search);
        search.setText("横");
        // The search key narrows the grid to the lessons matching 横, here two.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(grid).size() == 2);
        assertEquals(List.of("横", "横折"), texts(grid));
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();
        PreviewLessonActivity preview = follow(typeface, PreviewLessonActivity.class);
        // The preview's title gives the lesson number and name it was opened with, 第7课 横折.
        assertEquals("第7课 横折", ((TextView) preview.findViewById(R.id.collect_word_title)).getText().toString());
    }

    @Test
    public void typefaceListsOnlyTheChosenFontAndGrade() {
        TypeFaceActivity_v1 typeface = openTypeface(R.id.word_yan);
        MyGridView grid = typeface.findViewById(R.id.gridview);
        View pages = typeface.findViewById(R.id.dividerpage);
        // For 颜体 the first grade has no lessons: the page row shows a single 1 and the grid stays
        // empty.
        waitFor(() -> texts(pages).equals(List.of("1")));
        assertEquals(List.of(), texts(grid));
        ((ListView) typeface.findViewById(R.id.left_menu)).performItemClick(null, 1, 1);
        // Position 1 is the second grade, whose one lesson is 永, and the title follows the grade.
        waitFor(() -> texts(grid).equals(List.of("永")));
        assertEquals("颜体 四年级", ((TextView) typeface.findViewById(R.id.typeface_title)).getText().toString());
    }

    /** Taps the row or item that shows the text. */
    private static void tap(View root, String text) {
        // The text must be shown under `root`, and some ancestor must have a click listener; the
        // loop climbs from the text view to the first one that does, such as a label's row.
        View view = withText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View withText(View view, String text) {
        // `contentEquals` compares the whole text, so a search for 四年级上 does not match 四年级上册; the
        // first match depth-first wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static PrimaryLessonActivity openPrimaryLessons() {
        // Opens the hub as `TEACHER01` and follows its `primary_version` button.
        SoftAndHardPenActivity hub = openCourses(HomeActivityTest.TEACHER01);
        hub.findViewById(R.id.primary_version).performClick();
        return follow(hub, PrimaryLessonActivity.class);
    }

    @Test
    public void primaryLessonsByGradeAndEditionOpenThePreview() {
        PrimaryLessonActivity primary = openPrimaryLessons();
        RecyclerView cards = primary.findViewById(R.id.recycler);
        // Eight cards fill the first page; the second wait is for their views to be bound with
        // text.
        waitFor(() -> cards.getAdapter().getItemCount() == 8);
        waitFor(() -> texts(cards).size() > 2);
        // Each card shows the lesson number and then its name, e.g. 第1课 then 横.
        assertEquals(List.of("第1课", "横", "第2课", "竖"), texts(cards).subList(0, 4));
        tap(primary.findViewById(R.id.tab_wrapper), "四年级上");
        // The 四年级上 tab with the left list's first item has no lessons, so the cards empty.
        waitFor(() -> texts(cards).isEmpty());
        ((ListView) primary.findViewById(R.id.left_lv)).performItemClick(null, 1, 1); // 颜体课程 匹配湘美
        // The second left item under 四年级上 holds a single lesson, 第1课 永.
        waitFor(() -> texts(cards).equals(List.of("第1课", "永")));
        // Clicking the card opens the preview with that card's lesson.
        cards.getChildAt(0).performClick();
        PreviewLessonActivity preview = follow(primary, PreviewLessonActivity.class);
        assertEquals("第1课 永", ((TextView) preview.findViewById(R.id.collect_word_title)).getText().toString());
    }

    @Test
    public void primaryLessonsPageByEightAndANewFilterStartsAtPageOne() {
        PrimaryLessonActivity primary = openPrimaryLessons();
        RecyclerView cards = primary.findViewById(R.id.recycler);
        View pages = primary.findViewById(R.id.divider_page_view);
        // Two page numbers for the first filter mean more lessons than the eight that fit on a
        // page.
        waitFor(() -> texts(pages).equals(List.of("1", "2")));
        assertEquals(8, cards.getAdapter().getItemCount());
        tap(pages, "2");
        // Page 2 holds just lesson 9, so the first filter has nine lessons: 8 on page one and 1 on
        // page two.
        waitFor(() -> texts(cards).equals(List.of("第9课", "斜钩")));
        tap(primary.findViewById(R.id.tab_wrapper), "四年级上");
        waitFor(() -> texts(cards).isEmpty());
        ((ListView) primary.findViewById(R.id.left_lv)).performItemClick(null, 1, 1); // 颜体课程 匹配湘美
        waitFor(() -> texts(cards).equals(List.of("第1课", "永")));
        // After the tab and left item change, the page row is back to a single 1. Tapping it shows
        // the same card, which proves the new filter uses page 1 and not the earlier page 2.
        waitFor(() -> texts(pages).equals(List.of("1")));
        tap(pages, "1");
        waitFor(() -> texts(cards).equals(List.of("第1课", "永")));
    }
}
