/*
 * Covers training courses reached from home's first tile through the soft-and-hard-pen hub, or
 * from the brush menu's level picker: grid contents, search, paging, the course preview's tabs,
 * and setting homework with collected words. RecyclerViews are measured and laid out by hand at a
 * fixed size before their items are read or tapped, because their rows exist as child views only
 * after layout; courses, tap and collected all do this. openFromHub waits until the grid's adapter
 * has items, and openFirstCourse builds on it, so later steps start from a loaded list.
 */
package com.norvino.calligraphyroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.ui.activity.HomeActivity_gs;
import com.norvino.calligraphyroom.ui.activity.course.SoftAndHardPenActivity;
import com.norvino.calligraphyroom.ui.activity.course.SoftPenSortActivity;
import com.norvino.calligraphyroom.ui.activity.course.TrainingDetailListActivity;
import com.norvino.calligraphyroom.ui.activity.course.TrainingListActivity;
import com.norvino.calligraphyroom.ui.activity.course.TrainingProfileActivity;
import com.norvino.calligraphyroom.ui.activity.course.TrainingSortActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.norvino.calligraphyroom.ClassesTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TrainingTest extends AppTest {

    /** Home's 软硬笔课程 tile, then the hub's training button. */
    private static TrainingListActivity openFromHub() {
        HomeActivity_gs home = HomeActivityTest.openHome(HomeActivityTest.TEACHER01);
        ((LinearLayout) home.findViewById(R.id.frame_content)).getChildAt(0).performClick();
        SoftAndHardPenActivity hub = follow(home, SoftAndHardPenActivity.class);
        hub.findViewById(R.id.traning_version).performClick();
        TrainingListActivity list = follow(hub, TrainingListActivity.class);
        // The adapter's count is polled instead of the child count, since the grid has no children
        // until it is laid out.
        waitFor(() -> grid(list).getAdapter().getItemCount() > 0);
        return list;
    }

    private static RecyclerView grid(TrainingListActivity list) {
        return list.findViewById(R.id.recycler);
    }

    /** The courses the grid shows, by title, once the stand-in's answer is in. */
    private static String courses(TrainingListActivity list) {
        RecyclerView grid = grid(list);
        // Measuring and laying out at 1280 by 4000 binds enough rows to show each item; the texts
        // are then joined with commas and each lesson label with its trailing comma is cut, so
        // 第1课,横画 becomes 横画.
        grid.measure(0, 0);
        grid.layout(0, 0, 1280, 4000);
        return String.join(",", texts(grid)).replaceAll("第\\d+课,", "");
    }

    /** Taps an item of a list (the grid, or the page numbers' row). */
    static void tap(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1280, 4000);
        // findViewHolderForAdapterPosition gives null for a position that has no bound row, so the
        // layout above must come first or the click fails with a null pointer.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void search(EditText input, String key) {
        input.setText(key);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void brushMenuLevelOpensItsCoursesAndProfile() {
        HomeActivity_gs home = HomeActivityTest.openHome(HomeActivityTest.TEACHER01);
        // Opens the brush menu through the navigator instead of a home tile, then goes down to the
        // level picker.
        ActivityNavigator.openSoftPenSort(home);
        SoftPenSortActivity brush = follow(home, SoftPenSortActivity.class);
        brush.findViewById(R.id.traning_version).performClick();
        TrainingSortActivity levels = follow(brush, TrainingSortActivity.class);
        ((ViewGroup) levels.findViewById(R.id.training_sort_wrapper)).getChildAt(1).performClick();
        TrainingListActivity list = follow(levels, TrainingListActivity.class);
        // The level chosen stays chosen: its header and its courses, not the first level's.
        waitFor(() -> grid(list).getAdapter().getItemCount() > 0);
        assertEquals("欧体结构", courses(list));
        list.findViewById(R.id.training_title).performClick();
        TrainingProfileActivity profile = follow(list, TrainingProfileActivity.class);
        // The profile must contain both the 中级课程简介 header and the app's object_training_middle
        // string, which ties the profile to the level chosen.
        assertTrue(texts(profile.findViewById(android.R.id.content)).containsAll(Arrays.asList(
                "中级课程简介", profile.getString(R.string.object_training_middle))));
    }

    /** The first course (第1课 横画) from the hub's training list, in its preview. */
    private static TrainingDetailListActivity openFirstCourse() {
        TrainingListActivity list = openFromHub();
        tap(grid(list), 0);
        return follow(list, TrainingDetailListActivity.class);
    }

    /** The collected words the preview lists, laid out so that each row shows. */
    private static ViewGroup collected(TrainingDetailListActivity preview) {
        ViewGroup collect = preview.findViewById(R.id.collect_word_list);
        collect.measure(0, 0);
        // Lays the collected-word list out at 600 by 2000 so that its rows exist as child views
        // before texts or picks read them.
        collect.layout(0, 0, 600, 2000);
        return collect;
    }

    @Test
    public void courseOpensInLessonPreview() {
        TrainingDetailListActivity preview = openFirstCourse();
        assertEquals("第1课 横画", ((TextView) preview.findViewById(R.id.collect_word_title)).getText().toString());
        // Writing points: the course's two images in the gallery's picker.
        ViewGroup gallery = preview.findViewById(R.id.gallery_view);
        // The first RecyclerView inside the gallery is its picker, which holds the course's two
        // writing-point images.
        waitFor(() -> find(gallery, RecyclerView.class).getAdapter().getItemCount() == 2);
        // Example words: the word, then its video in the player.
        ViewGroup menus = preview.findViewById(R.id.left_view);
        // Child 1 of left_view is the example-words tab; the wait needs both the word 十 in the
        // menu and the train video address in the player under lizi_content.
        menus.getChildAt(1).performClick();
        View lizi = preview.findViewById(R.id.lizi_content);
        waitFor(() -> texts(menus).contains("十") && player(lizi).contains("fileuploads/train/video.mp4"));
        // Collected words: the course's words from the outside lessons.
        menus.getChildAt(2).performClick();
        // Child 2 is the collected-words tab, which must list both 十 and 王.
        waitFor(() -> texts(collected(preview)).containsAll(Arrays.asList("十", "王")));
    }

    @Test
    public void courseSetsHomeworkAndSavesItsCollectedWords() {
        TrainingDetailListActivity preview = openFirstCourse();
        // Sets homework first through the shared preview helper, with 横画 as the course title.
        PreviewLessonTest.setHomeworkForThirdClass(preview, "横画");

        // 集字拓展, 中堂 (two slots): both of the course's words, then 保存.
        ((ViewGroup) preview.findViewById(R.id.left_view)).getChildAt(2).performClick();
        ((ViewGroup) preview.findViewById(R.id.tab_wraper)).getChildAt(5).performClick();
        waitFor(() -> texts(collected(preview)).containsAll(Arrays.asList("十", "王")));
        // Each word is picked in 颜勤礼碑, in the order 十 then 王, which is the order the server
        // reports back as w1, w2.
        CollectWordTest.pick((RecyclerView) collected(preview), "十", "颜勤礼碑");
        CollectWordTest.pick((RecyclerView) collected(preview), "王", "颜勤礼碑");
        preview.findViewById(R.id.save).performClick();
        // allowAsked runs between the save tap and the 保存成功 toast, which only appears after it.
        allowAsked(preview);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved words are read back from the server under "1" and "6".
        assertEquals(Arrays.asList("w1", "w2"), server.savedWords("1", "6"));
    }

    @Test
    public void searchReachesTheRequest() {
        TrainingListActivity list = openFromHub();
        search(list.findViewById(R.id.search), "竖");
        // Searching 竖 leaves one course, whose title after the lesson label is cut reads 竖画.
        waitFor(() -> grid(list).getAdapter().getItemCount() == 1);
        assertEquals("竖画", courses(list));
    }

    @Test
    public void pagesFollowThePageNumbers() {
        TrainingListActivity list = openFromHub();
        // Page one holds eight courses; tapping position 1 of the page-number row loads page two,
        // which holds only 综合练习.
        assertEquals(8, grid(list).getAdapter().getItemCount());
        tap(list.findViewById(R.id.divider_recycler), 1);
        waitFor(() -> grid(list).getAdapter().getItemCount() == 1);
        assertEquals("综合练习", courses(list));
    }

    /** What the video player stand-in under the view reports: its URL and play state. */
    static String player(View root) {
        // Finds the first GSYBaseVideoPlayer under root and returns the text of the first TextView
        // inside it, the player's address followed by its play state.
        return find(find(root, GSYBaseVideoPlayer.class), TextView.class).getText().toString();
    }
}
