/*
 * Tests for a homework's submissions and the detail screen, reached through
 * HomeworkTest.openHomework and the class list. The helpers chain: a class's homework list, then a
 * row's submissions, then the detail of one submission, each reached by a click and follow().
 * Pixel helpers read the bitmap an ImageView holds. The test images are plain colours (BLUE photo,
 * GREEN second photo, GRAY original), so one centre pixel tells which image loaded, and counting
 * reddish pixels detects the mark-up drawn by stroke(). The mark-up flow starts HkPreviewActivity
 * from the detail screen's request intent, then hands its result back by hand.
 */
package com.norvino.calligraphyroom;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lht.paintview.PaintView;
import com.norvino.calligraphyroom.ui.activity.ClassListActivity;
import com.norvino.calligraphyroom.ui.activity.HkPreviewActivity;
import com.norvino.calligraphyroom.ui.activity.HkSubListActivity;
import com.norvino.calligraphyroom.ui.activity.HomeWorkDetailActivity;
import com.norvino.calligraphyroom.ui.activity.HomeWorkListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.norvino.calligraphyroom.ClassesTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A homework's submissions, the detail screen beside the original, and marking a photo up. */
public class HomeworkDetailTest extends AppTest {

    /**
     * Opaque ARGB colours of the test images, compared with the pixel colour(View) reads.
     */
    static final int BLUE = 0xFF1565C0;
    static final int GREEN = 0xFF2E7D32;
    static final int GRAY = 0xFF616161;

    /** The homework list of the first class, then its homework in the given row. */
    static HkSubListActivity openSubmissions(int row) {
        return openSubmissions(HomeworkTest.openHomework(), row);
    }

    /** The submissions of the homework in the given row of the class's homework list. */
    static HkSubListActivity openSubmissions(HomeWorkListActivity list, int row) {
        ((RecyclerView) list.findViewById(R.id.recyclerview)).getChildAt(row).performClick();
        HkSubListActivity subs = follow(list, HkSubListActivity.class);
        // The list fills after a load, so the caller is handed the screen only once at least one
        // submission row exists.
        waitFor(() -> ((RecyclerView) subs.findViewById(R.id.recyclerview)).getChildCount() > 0);
        return subs;
    }

    /**
     * From the class list: the first class shown, homework set for it from the lesson 横, and the
     * first submission of that homework.
     */
    static HomeWorkDetailActivity openNewHomework(ClassListActivity classes) {
        ((RecyclerView) classes.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        HomeWorkListActivity homework = follow(classes, HomeWorkListActivity.class);
        // This adds a fresh homework made from the lesson 横. createFromLesson waits until that
        // homework is first in the list, so row 0 below is the new one.
        HomeworkTest.createFromLesson(homework, "横");
        HkSubListActivity works = openSubmissions(homework, 0);
        ((RecyclerView) works.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        return follow(works, HomeWorkDetailActivity.class);
    }

    /** The colour in the middle of what the image view shows, 0 while it shows nothing. */
    static int colour(View view) {
        // A null drawable also fails instanceof, so an image view that has not loaded yet gives 0,
        // which callers wait past.
        if (!(((ImageView) view).getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        // The centre pixel of a 64 by 64 bitmap is (32, 32); one pixel is enough because each test
        // image is a single colour.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void deletingTheLastSubmissionDeletesTheHomework() {
        // The class's list starts with 练习9, so row 1 is 练习8, the homework whose last submission is
        // deleted here.
        HkSubListActivity subs = openSubmissions(1);
        RecyclerView works = subs.findViewById(R.id.recyclerview);
        // The delete happens only after the thumbnail has loaded, so the row is fully bound before
        // edit mode is entered.
        waitFor(() -> colour(works.getChildAt(0).findViewById(R.id.item_hk_sub_img)) != 0);
        subs.findViewById(R.id.hk_list_editor).performClick();
        // hk_list_editor switches the list into edit mode, which reveals a delete button on each
        // row.
        waitFor(() -> works.getChildAt(0).findViewById(R.id.item_hk_sub_del).isShown());
        works.getChildAt(0).findViewById(R.id.item_hk_sub_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirm).performClick();
        // With no rows left, the homework itself is gone, as the reopened list below checks.
        waitFor(() -> works.getChildCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // Opened again, the class no longer has that homework.
        HomeWorkListActivity again = start(HomeWorkListActivity.class,
                new Intent(context(), HomeWorkListActivity.class).putExtra("teamId", "11"));
        // Waiting for 练习7 proves the reopened list has loaded, so the missing 练习8 is a real
        // absence and not an empty list.
        waitFor(() -> shown(again, R.id.recyclerview).contains("练习7"));
        assertTrue(!shown(again, R.id.recyclerview).contains("练习8"));
    }

    @Test
    public void studentsPhotosBesideTheOriginalThenMarkedUp() {
        HkSubListActivity subs = openSubmissions(0);
        ((RecyclerView) subs.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        HomeWorkDetailActivity detail = follow(subs, HomeWorkDetailActivity.class);
        // The student's photo arrives first; the centre pixel turns BLUE once it is decoded.
        waitFor(() -> colour(detail.findViewById(R.id.img_hk)) == BLUE);
        assertEquals(List.of("张小明", "李小红"), shown(detail, R.id.left_menu));
        // The original loads on its own; it may come after the photo.
        waitFor(() -> colour(detail.findViewById(R.id.img_origin)) == GRAY);
        detail.findViewById(R.id.compare).performClick();
        // The compare button reveals translate_container, where the photo and original are shown
        // side by side.
        assertTrue(detail.findViewById(R.id.translate_container).isShown());

        // Edit: the photo opens for mark-up; red strokes, undo, save, back.
        detail.findViewById(R.id.editor).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        // The preview is started by hand from the intent the detail screen asked to start, so it
        // gets the same extras.
        HkPreviewActivity preview = start(HkPreviewActivity.class, edit.intent);
        PaintView paint = preview.findViewById(R.id.paintview);
        // Strokes are drawn only after the photo is in the paint view (64 px wide); drawn earlier,
        // they could land on an empty canvas.
        waitFor(() -> paint.getBitmap(false).getWidth() == 64);
        // Undo starts disabled because there is nothing to undo yet.
        assertTrue(!preview.findViewById(R.id.undo).isEnabled());
        stroke(paint, 0.3f);
        stroke(paint, 0.6f);
        preview.findViewById(R.id.undo).performClick();
        // Two strokes minus one undo leave the stroke at 0.3 of the height. Undo therefore stays
        // enabled, and the centre row at 0.5 stays unmarked.
        assertTrue(preview.findViewById(R.id.undo).isEnabled());
        preview.findViewById(R.id.hk_preview_save).performClick();
        // Saving first asks for write and read storage, in that order; the upload happens only
        // once allowAsked has answered.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                allowAsked(preview));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        preview.onBackPressed();
        // The preview's result code and intent are passed back to the detail screen as the system
        // would on return.
        shadowOf(detail).receiveResult(edit.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // The photo shown now is the one uploaded: blue, with the red mark on it.
        waitFor(() -> reds(detail.findViewById(R.id.img_hk)) > 0);
        // The only stroke left is at 0.3 of the height, so the red pixels sit away from the centre
        // and the centre is still BLUE.
        assertEquals(BLUE, colour(detail.findViewById(R.id.img_hk)));

        ((ListView) detail.findViewById(R.id.left_menu)).performItemClick(null, 1, 1);
        // Position 1 of left_menu is the second student, 李小红, whose photo is the GREEN one.
        waitFor(() -> colour(detail.findViewById(R.id.img_hk)) == GREEN);
    }

    @Test
    public void aClassWithNoStudentsComesBackFromThePreview() {
        ClassListActivity classes = ClassesTest.openClasses();
        // Both classes must be shown before the filter is applied, or the wait below could pass on
        // a list still loading.
        waitFor(() -> shown(classes, R.id.recyclerview).size() == 2);
        ((ListView) classes.findViewById(R.id.left_menu)).performItemClick(null, 1, 1);
        // Item 1 of left_menu narrows the list to the one class with no students, 三年级一班.
        waitFor(() -> shown(classes, R.id.recyclerview).equals(List.of("三年级一班")));
        HomeWorkDetailActivity detail = openNewHomework(classes);
        // For a class with no students the detail screen has no photo to show, so the loaded
        // original is the sign that it is ready.
        waitFor(() -> colour(detail.findViewById(R.id.img_origin)) != 0);
        detail.findViewById(R.id.editor).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        // The result comes back without starting the preview, and with an empty intent that
        // carries no edited image.
        shadowOf(detail).receiveResult(edit.intent, Activity.RESULT_OK, new Intent());
        // An empty student list must leave the detail screen open rather than finishing it.
        assertTrue(shown(detail, R.id.left_menu).isEmpty() && !detail.isFinishing());
    }

    /** How many pixels of what the image view shows are redder than the blue photo (the thin red mark). */
    static int reds(View view) {
        if (!(((ImageView) view).getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        int reds = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int c = bitmap.getPixel(x, y);
                // (c >> 16) & 0xFF is the red channel. BLUE's red is 0x15 = 21, so the threshold
                // is 37: a red stroke pixel such as 0xFFFF0000 (red 255) counts, while the photo's
                // own pixels do not.
                reds += ((c >> 16) & 0xFF) > ((BLUE >> 16) & 0xFF) + 16 ? 1 : 0;
            }
        }
        return reds;
    }

    /** Draws a line across the middle of the view, at the given height. */
    static void stroke(View view, float height) {
        long now = SystemClock.uptimeMillis();
        // The fraction is of the view's height; in a 100 px tall view, 0.3 puts the line at y =
        // 30.
        float y = view.getHeight() * height;
        // Down at the left edge, a move to the middle and up at the right edge form one horizontal
        // stroke; all three share the same down time and event time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth(), y, 0));
    }
}
