/*
 * Exercises the lesson preview screen reached from the courses hub, and its variant started
 * directly with a Lesson extra. Views are reached by child index under the gallery, the left menu
 * and the example-word pane, so a change to those layouts breaks these tests before any behaviour
 * does. Image checks read the model Glide keeps in the view's tag and compare it with addresses
 * built on FILES. Results from full-screen pages and permission prompts are handed back by hand
 * with receiveResult, as the system would after the started screen finishes.
 */
package com.norvino.calligraphyroom;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvino.calligraphyroom.custom.DropDownListView;
import com.norvino.calligraphyroom.data.Lesson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.ui.activity.LessonFullScreenActivity;
import com.norvino.calligraphyroom.ui.activity.HomeWorkListActivity;
import com.norvino.calligraphyroom.ui.activity.PreviewLessonActivity;
import com.norvino.calligraphyroom.ui.activity.PreviewLessonActivity_v1;
import com.norvino.calligraphyroom.ui.activity.course.PptFullActivity;
import com.norvino.calligraphyroom.ui.activity.course.PrimaryLessonActivity;
import com.norvino.calligraphyroom.ui.activity.course.SoftAndHardPenActivity;
import com.norvino.calligraphyroom.ui.activity.live.CameraActivity;
import com.norvino.palette.PaletteView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PreviewLessonTest extends AppTest {

    /**
     * Every asserted file address is this prefix plus a relative path, as in FILES +
     * "lesson/1001/write1.jpg".
     */
    private static final String FILES = "http://manager.appserver.example/fileuploads/";

    /** Courses tile → 小学版 → the first lesson card (第1课 横) → its preview. */
    static PreviewLessonActivity openPreview(String user) {
        // The hub is opened for the given user string, so tests can pass an altered teacher.
        SoftAndHardPenActivity hub = CoursesTest.openCourses(user);
        hub.findViewById(R.id.primary_version).performClick();
        PrimaryLessonActivity primary = follow(hub, PrimaryLessonActivity.class);
        RecyclerView cards = primary.findViewById(R.id.recycler);
        // Cards load asynchronously, and clicking before any child is laid out would fail on a
        // null child.
        waitFor(() -> cards.getChildCount() > 0);
        cards.getChildAt(0).performClick();
        return follow(primary, PreviewLessonActivity.class);
    }

    /** The address Glide was last asked to load into the view. */
    private static String loaded(View image) {
        // String.valueOf turns a missing model into "null", so a comparison then fails instead of
        // throwing; a view with no tag still throws.
        return String.valueOf(ReflectionHelpers.<Object>getField(image.getTag(), "model"));
    }

    /**
     * Walks down by child index, one level per entry: with path {1, 0} it returns the first child
     * of the parent's second child. An empty path returns the parent itself, and every node
     * reached, the last one included, must be a ViewGroup or the cast throws.
     */
    private static ViewGroup child(View parent, int... path) {
        View v = parent;
        for (int i : path) {
            v = ((ViewGroup) v).getChildAt(i);
        }
        return (ViewGroup) v;
    }

    /** The gallery's cover image (write points) and its thumbnail strip. */
    private static View cover(Activity preview) {
        // Gallery child 0 holds the cover as its first child; gallery child 1 holds the thumbnail
        // RecyclerView as its second.
        return child(preview.findViewById(R.id.gallery_view), 0).getChildAt(0);
    }

    private static RecyclerView.Adapter<?> thumbnails(Activity preview) {
        return ((RecyclerView) child(preview.findViewById(R.id.gallery_view), 1).getChildAt(1)).getAdapter();
    }

    @Test
    public void writingPointsShowInTheGalleryOneAtATime() {
        PreviewLessonActivity preview = openPreview(HomeActivityTest.TEACHER01);
        assertEquals("第1课 横", ((TextView) preview.findViewById(R.id.collect_word_title)).getText().toString());
        // Two thumbnails means the lesson's two write points have arrived, and only then is the
        // cover checked.
        waitFor(() -> thumbnails(preview).getItemCount() == 2);
        assertEquals(FILES + "lesson/1001/write1.jpg", loaded(cover(preview)));
        // With the pen off, a finger on a thumbnail reaches it and selects it.
        RecyclerView strip = (RecyclerView) child(preview.findViewById(R.id.gallery_view), 1).getChildAt(1);
        waitFor(() -> strip.getChildCount() == 2);
        // Each touch moves the cover to that thumbnail's image: index 1 gives write2, and index 0
        // brings back write1.
        touch(strip.getChildAt(1));
        assertEquals(FILES + "lesson/1001/write2.jpg", loaded(cover(preview)));
        touch(strip.getChildAt(0));
        assertEquals(FILES + "lesson/1001/write1.jpg", loaded(cover(preview)));
        // The example-word pane stays hidden while the gallery is the page shown.
        assertEquals(View.GONE, preview.findViewById(R.id.lizi_content).getVisibility());
    }

    @Test
    public void exampleWordsShowTheirGifVideoSteleAndCopy() {
        PreviewLessonActivity preview = openPreview(HomeActivityTest.TEACHER01);
        ViewGroup left = preview.findViewById(R.id.left_view);
        // Left menu child 1 swaps the right side from the gallery to the example-word pane.
        left.getChildAt(1).performClick();
        // The word list is the second child of the left menu's second child.
        ListView words = (ListView) child(left, 1).getChildAt(1);
        View lizi = preview.findViewById(R.id.lizi_content);
        waitFor(() -> words.getCount() == 2);
        // Both visibilities are compared at once, so a failure reports the pair.
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(lizi.getVisibility(), preview.findViewById(R.id.gallery_view).getVisibility()));
        ViewGroup content = child(lizi, 0);
        ViewGroup buttons = child(lizi, 1);
        // In the content row the gif is the second child and the word's video player the third;
        // the player's url is read from its mUrl field.
        waitFor(() -> loaded(content.getChildAt(1)).equals(FILES + "word/shi.gif"));
        assertEquals(FILES + "word/shi.mp4", ReflectionHelpers.getField(content.getChildAt(2), "mUrl"));

        // Selects the second word; position and id are both 1 and no row view is passed.
        words.performItemClick(null, 1, 1);
        waitFor(() -> loaded(content.getChildAt(1)).equals(FILES + "word/tu.gif"));
        // Button 2 puts the current word's stele image in the content's first child, and button 3
        // puts its copy image in the fourth.
        touch(buttons.getChildAt(2));
        assertEquals(FILES + "word/tu_stele.png", loaded(content.getChildAt(0)));
        buttons.getChildAt(3).performClick();
        assertEquals(FILES + "word/tu.png", loaded(content.getChildAt(3)));
        // Showing the copy also brings up the brush pad, and touching another button hides it
        // again.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.brush_pen).getVisibility());
        touch(buttons.getChildAt(1)); // the copy's pad leaves the buttons to the finger
        assertEquals(View.VISIBLE, content.getChildAt(2).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.brush_pen).getVisibility());

        // Back to the writing points and again to the words: the words once, the first shown.
        left.getChildAt(0).performClick();
        // Opening the words a second time must not add them again: the count stays 2 and the first
        // word's gif is shown.
        left.getChildAt(1).performClick();
        waitFor(() -> loaded(content.getChildAt(1)).equals(FILES + "word/shi.gif"));
        assertEquals(2, words.getCount());
    }

    @Test
    public void collectedWordsListAndSearch() {
        PreviewLessonActivity preview = openPreview(HomeActivityTest.TEACHER01);
        ((ViewGroup) preview.findViewById(R.id.left_view)).getChildAt(2).performClick();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.collect_word_content).getVisibility());
        RecyclerView list = preview.findViewById(R.id.collect_word_list);
        // Four collected words show before any search; searching for 山 narrows them to three.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        EditText search = preview.findViewById(R.id.collect_word_search);
        search.setText("山");
        // The search runs through the editor action that the keyboard's search key sends.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Rows are compared by the texts they show: those containing 山, such as 山林, stay and 水
        // drops out.
        waitFor(() -> texts(list).containsAll(List.of("山", "山林")));
        assertFalse(texts(list).contains("水"));
    }

    @Test
    public void penDrawsOverThePageAndTheEraserWipes() {
        PreviewLessonActivity preview = openPreview(HomeActivityTest.TEACHER01);
        PaletteView palette = preview.findViewById(R.id.palette_view);
        View pen = preview.findViewById(R.id.pen);
        View eraser = preview.findViewById(R.id.eraser);
        // An eraser tap while the pen is off leaves the eraser unselected.
        eraser.performClick();
        assertFalse(eraser.isSelected());
        pen.performClick();
        assertEquals(View.VISIBLE, palette.getVisibility());
        // With the pen on, each eraser tap toggles the palette between ERASER and DRAW.
        eraser.performClick();
        assertEquals(PaletteView.Mode.ERASER, palette.getMode());
        eraser.performClick();
        assertEquals(PaletteView.Mode.DRAW, palette.getMode());
        // A second pen tap hides the palette and deselects the pen.
        pen.performClick();
        assertEquals(View.GONE, palette.getVisibility());
        assertFalse(pen.isSelected());
    }

    @Test
    public void fullScreenReturnsThePositionItEndedOn() {
        PreviewLessonActivity preview = openPreview(HomeActivityTest.TEACHER01);
        waitFor(() -> thumbnails(preview).getItemCount() == 2);
        preview.findViewById(R.id.full_screen).performClick();
        // Peeked rather than taken, so the started intent stays queued for follow; it is kept to
        // route the result back.
        ShadowActivity.IntentForResult ask = shadowOf(preview).peekNextStartedActivityForResult();
        LessonFullScreenActivity full = follow(preview, LessonFullScreenActivity.class);
        ViewPager pager = full.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        full.finish();
        // The full screen's result code and intent are delivered to the preview as if the full
        // screen had returned.
        shadowOf(preview).receiveResult(ask.intent, shadowOf(full).getResultCode(), shadowOf(full).getResultIntent());
        // Page 1 in the pager came back as the chosen position, so the cover now shows write2.
        assertEquals(FILES + "lesson/1001/write2.jpg", loaded(cover(preview)));
    }

    @Test
    public void pptFullShowsTheGivenPageAndReturnsIt() {
        PreviewLessonActivity preview = openPreview(HomeActivityTest.TEACHER01);
        waitFor(() -> thumbnails(preview).getItemCount() == 2);
        ArrayList<String> urls = new ArrayList<>(List.of(FILES + "lesson/1001/write1.jpg", FILES + "word/shi.mp4"));
        // Opened through the navigator with page 1 preselected; that page is a video, so its url
        // becomes the current GSY player's url.
        ActivityNavigator.openPptFullForResult(preview, urls, 1);
        PptFullActivity ppt = follow(preview, PptFullActivity.class);
        ViewPager pager = ppt.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(FILES + "word/shi.mp4", ReflectionHelpers.getField(GSYVideoManager.instance().getCurrentPlayer(), "mUrl"));
        pager.setCurrentItem(0);
        ppt.finish();
        // The last viewed page comes back in currentCheckedPosition, where -1 would mean the extra
        // is missing.
        assertEquals(0, shadowOf(ppt).getResultIntent().getIntExtra("currentCheckedPosition", -1));
    }

    @Test
    public void lessonIsHandedToTheChosenClass() {
        PreviewLessonActivity preview = openPreview(HomeActivityTest.TEACHER01);
        preview.findViewById(R.id.distribute_lesson).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DropDownListView classes = dialog.findViewById(R.id.spinner_class);
        // The class list loads before the spinner shows its first class, and selecting earlier
        // would choose from an empty list.
        waitFor(() -> "一年级一班".contentEquals(classes.getText()));
        // Position 1 is the second class, which the server records under 12.
        classes.selectPosition(1);
        dialog.findViewById(R.id.confirm).performClick();
        // Waits for the hand-out to reach the server before comparing, then for the success dialog
        // to replace this one.
        waitFor(() -> !server.handedOut("12").isEmpty());
        assertEquals(List.of("lesson:1001"), server.handedOut("12"));
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("添加课件成功"));
    }

    /** 布置作业 for the third class (三年级一班); that class's homework list then shows the name. */
    static void setHomeworkForThirdClass(Activity preview, String name) {
        preview.findViewById(R.id.create_homework).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DropDownListView classes = dialog.findViewById(R.id.class_list);
        waitFor(() -> "一年级一班".contentEquals(classes.getText()));
        // Position 2 is the third class, whose homework list is opened below with teamId 13.
        classes.selectPosition(2);
        dialog.findViewById(R.id.ok).performClick();
        // Waiting for the toast means the homework exists before the list screen is started and
        // searched for the name.
        waitFor(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        HomeWorkListActivity list = start(HomeWorkListActivity.class,
                new Intent(context(), HomeWorkListActivity.class).putExtra("teamId", "13"));
        waitFor(() -> texts(list.findViewById(R.id.recyclerview)).contains(name));
    }

    @Test
    public void homeworkIsCreatedForTheChosenClass() {
        setHomeworkForThirdClass(openPreview(HomeActivityTest.TEACHER01), "横");
    }

    @Test
    public void aTeacherWithoutClassesCannotSendOrSetHomework() {
        // Changing the user id in the string from 1 to 9 gives a teacher with no classes, so both
        // dialogs have nothing to choose.
        PreviewLessonActivity preview = openPreview(HomeActivityTest.TEACHER01.replace("\"id\":\"1\"", "\"id\":\"9\""));
        preview.findViewById(R.id.distribute_lesson).performClick();
        Dialog distribute = ShadowDialog.getLatestDialog();
        distribute.findViewById(R.id.confirm).performClick();
        assertEquals("年级和班级不能为空", ShadowToast.getTextOfLatestToast());
        preview.findViewById(R.id.create_homework).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        // The record for 11, the first teacher's first class, stays empty, so neither failed
        // confirm sent anything.
        assertTrue(server.handedOut("11").isEmpty());
    }

    @Test
    public void cameraOpensOnceAllowedAndEachDenialSaysWhichPermission() {
        PreviewLessonActivity preview = openPreview(HomeActivityTest.TEACHER01);
        String[] camera = {Manifest.permission.CAMERA};
        preview.findViewById(R.id.open_camera).performClick();
        // A denied camera request gives exactly one toast and starts no camera screen.
        answer(preview, camera, PackageManager.PERMISSION_DENIED);
        assertEquals("没有相机权限,请在权限管理中开启", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(preview).getNextStartedActivity().getComponent()); // only the request
        // Save asks for storage permission and answers a denial with its own message.
        preview.findViewById(R.id.save).performClick();
        answer(preview, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PackageManager.PERMISSION_DENIED);
        assertEquals("没有文件读写权限,请在权限管理中开启", ShadowToast.getTextOfLatestToast());

        preview.findViewById(R.id.open_camera).performClick();
        // The grant is recorded in the application before the answer arrives, so a check made then
        // finds the permission held and the camera screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        answer(preview, camera, PackageManager.PERMISSION_GRANTED);
        assertEquals(CameraActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void variantShowsItsLessonsCoursewareAndHandsTheLessonOn() {
        Activity home = HomeActivityTest.openHome(HomeActivityTest.TEACHER01);
        // No screen opens the variant: it starts with the extra it reads, a typeface lesson.
        Lesson lesson = new Lesson();
        // Only id and name are set; the name must show on screen and the id is what is handed out
        // as lesson:1001.
        lesson.setId("1001");
        lesson.setName("横");
        PreviewLessonActivity_v1 variant = start(PreviewLessonActivity_v1.class,
                new Intent(home, PreviewLessonActivity_v1.class).putExtra("lesson", lesson));
        assertTrue(texts(variant.getWindow().getDecorView()).contains("横"));
        waitFor(() -> thumbnails(variant).getItemCount() == 2);

        variant.findViewById(R.id.distribute_lesson).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> "一年级一班".contentEquals(((TextView) dialog.findViewById(R.id.spinner_class)).getText()));
        // No class is chosen, so the first class is used and the hand-out is recorded under 11.
        dialog.findViewById(R.id.confirm).performClick();
        waitFor(() -> server.handedOut("11").equals(List.of("lesson:1001")));

        String[] camera = {Manifest.permission.CAMERA};
        variant.findViewById(R.id.open_camera).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        answer(variant, camera, PackageManager.PERMISSION_GRANTED);
        assertEquals(CameraActivity.class.getName(), shadowOf(variant).getNextStartedActivity().getComponent().getClassName());
    }

    /** The person answers the permission request the screen made last. */
    private static void answer(Activity screen, String[] permissions, int result) {
        // Takes the request the screen started for result and answers it for the caller's
        // permissions.
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        // The grant or denial travels in the results extra, not in the result code; only one
        // result is sent, so callers pass a single permission.
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }
}
