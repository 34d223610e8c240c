/*
 * Tests for a class's homework list: paging, deleting, and creating homework from a lesson or from
 * picked words. openHomework walks from the class list to the first class's list and waits for its
 * first page of eight. names() reduces the screen's texts to homework names, and the divider
 * view's RecyclerView holds the page numbers. createFromLesson is shared with HomeworkDetailTest,
 * which needs a new homework to open.
 */
package com.norvino.calligraphyroom;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.norvino.calligraphyroom.network.HttpUtils;
import com.norvino.calligraphyroom.ui.activity.ClassListActivity;
import com.norvino.calligraphyroom.ui.activity.HkSubListActivity;
import com.norvino.calligraphyroom.ui.activity.HomeWorkListActivity;
import com.norvino.calligraphyroom.ui.activity.resource.WordListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.OkHttpClient;

import static com.norvino.calligraphyroom.ClassesTest.find;
import static com.norvino.calligraphyroom.ClassesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A class's homework: pages, delete, and creating homework. */
public class HomeworkTest extends AppTest {

    /** From the app's start: the class list, then its first class (一年级一班, eight homework a page). */
    static HomeWorkListActivity openHomework() {
        ClassListActivity classes = ClassesTest.openClasses();
        // Clicking a row before both classes are shown could hit a list still loading.
        waitFor(() -> shown(classes, R.id.recyclerview).size() == 2);
        ((RecyclerView) classes.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        HomeWorkListActivity list = follow(classes, HomeWorkListActivity.class);
        // Eight names is a full first page, so the list has loaded before any test acts on it.
        waitFor(() -> names(list).size() == 8);
        return list;
    }

    static List<String> names(HomeWorkListActivity list) {
        // Texts beginning with "20" are left out unless they begin with 练习. Names like 默写 or a
        // lesson name such as 竖钩 pass on the second condition.
        return shown(list, R.id.recyclerview).stream().filter(t -> t.startsWith("练习") || !t.startsWith("20")).toList();
    }

    @Test
    public void pagesOfTheClassHomework() {
        HomeWorkListActivity list = openHomework();
        assertEquals("练习9", names(list).get(0));
        // The texts shown in the divider view are the page numbers, so two pages means a second
        // page exists.
        assertEquals(List.of("1", "2"), shown(list, R.id.dividerview));
        RecyclerView pages = find(list.findViewById(R.id.dividerview), RecyclerView.class);
        pages.getChildAt(1).performClick();
        // Page two holds only 练习1, the ninth homework after the eight on page one.
        waitFor(() -> names(list).equals(List.of("练习1")));
    }

    @Test
    public void deletingTheLastOnItsPageGoesBackAPage() {
        HomeWorkListActivity list = openHomework();
        // Child 1 of the pages RecyclerView is page "2".
        find(list.findViewById(R.id.dividerview), RecyclerView.class).getChildAt(1).performClick();
        waitFor(() -> names(list).equals(List.of("练习1")));
        list.findViewById(R.id.hk_list_editor).performClick();
        RecyclerView homework = list.findViewById(R.id.recyclerview);
        waitFor(() -> homework.getChildAt(0).findViewById(R.id.dot_del).isShown());
        homework.getChildAt(0).findViewById(R.id.dot_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirm).performClick();
        // With 练习1 gone, page two is empty, so the list falls back to page one and its eight
        // names.
        waitFor(() -> names(list).size() == 8);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The page bar shrinks to a single page once nine homework become eight.
        assertEquals(List.of("1"), shown(list, R.id.dividerview));
    }

    @Test
    public void createsHomeworkFromALessonFoundByName() {
        createFromLesson(openHomework(), "竖钩");
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Creates the class's homework from the lesson with the name, found by it. The lesson lists
     * asked for as the screen and the dialog open are answered first: one landing after the search
     * would replace its answer.
     */
    static void createFromLesson(HomeWorkListActivity list, String name) {
        list.findViewById(R.id.create_hk).performClick();
        // Opening the screen and the create dialog each start requests; the wait is for OkHttp's
        // dispatcher to have no call running.
        waitFor(() -> ((OkHttpClient) HttpUtils.getHttpClient().getRetrofit().getRetrofit().callFactory())
                .dispatcher().runningCallsCount() == 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.homework_name)).setText(name);
        // The lesson suggestions are a ListView shown in a popup window that typing the name
        // opens.
        ListView lessons = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Requiring every entry to contain the name means the list now holds the search's answer
        // and not an earlier unfiltered one.
        waitFor(() -> texts(lessons).contains(name) && texts(lessons).stream().allMatch(l -> l.contains(name)));
        // The click uses the position of the exact name, since other lessons whose names contain
        // it may be listed too.
        lessons.performItemClick(null, texts(lessons).indexOf(name), 0);
        dialog.findViewById(R.id.create_hk_from_lesson).performClick();
        // A new homework takes the first place in the list, which is how the wait knows creation
        // finished.
        waitFor(() -> names(list).indexOf(name) == 0);
    }

    @Test
    public void createsHomeworkFromWordsPickedInTheWordList() {
        HomeWorkListActivity list = openHomework();
        list.findViewById(R.id.create_hk).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // custom_tab switches the dialog to building homework from chosen words; its select_word
        // button starts the word list.
        dialog.findViewById(R.id.custom_tab).performClick();
        Button select = dialog.findViewById(R.id.select_word);
        assertEquals("选择例字", select.getText().toString());
        select.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        // The word list is started by hand from the intent the screen asked to start, so it opens
        // in picking mode with those extras.
        WordListActivity words = start(WordListActivity.class, pick.intent);
        RecyclerView rows = words.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getChildCount() >= 4);
        rows.getChildAt(1).performClick();
        // Rows 1 and 3 are picked; the two pages checked at the end come from these two words.
        rows.getChildAt(3).performClick();
        words.findViewById(R.id.back).performClick();
        // Leaving the word list asks for confirmation; confirming sets the result that is handed
        // back below.
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirm).performClick();
        shadowOf(list).receiveResult(pick.intent, shadowOf(words).getResultCode(), shadowOf(words).getResultIntent());
        // Once words have been picked, the same button reads 确定 and creates the homework on the
        // next click.
        assertEquals("确定", select.getText().toString());
        ((EditText) dialog.findViewById(R.id.homework_name_custom)).setText("默写");
        select.performClick();
        waitFor(() -> "默写".equals(names(list).get(0)));

        // Its pages are the two words' pictures.
        ((RecyclerView) list.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        HkSubListActivity subs = follow(list, HkSubListActivity.class);
        waitFor(() -> ((RecyclerView) subs.findViewById(R.id.recyclerview)).getChildCount() == 2);
    }
}
