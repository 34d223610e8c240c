/*
 * Robolectric tests of the collect-word screen. The screen loads pages of words into an adapter
 * that is read by reflection, search results appear in a popup's recycler, and tapping a row puts
 * that word into a slot of the template on the current tab. Slot images load asynchronously, so
 * `waitForImages` finds the slots as `CENTER_CROP` image views and waits for their drawables.
 * `save` returns the toast, and `server.savedWords` gives the word ids stored for a template,
 * which is how pick order is checked.
 */
package com.norvino.calligraphyroom;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.norvino.calligraphyroom.ui.activity.HomeActivity;
import com.norvino.calligraphyroom.ui.activity.collectword.CollectWordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Collect words (集字创作): words found in the search popup are picked into the slots of the
 * selected template (斗方, 横批, 团扇, 对联, 扇面, 中堂) and a full template is saved for the teacher.
 */
public class CollectWordTest extends AppTest {

    /** From the app's start: logged in, the home screen whose fourth tile is 集字创作, then that tile. */
    static CollectWordActivity openCollectWords() {
        // The returned home is discarded: only its login matters, because the tile is then clicked
        // on a separately started `HomeActivity`.
        HomeActivityTest.openHome(HomeActivityTest.TEACHER01);
        HomeActivity home = start(HomeActivity.class, new Intent(context(), HomeActivity.class));
        ((LinearLayout) home.findViewById(R.id.frame_content)).getChildAt(3).performClick();
        // `follow` fails unless the tile started `CollectWordActivity`.
        CollectWordActivity screen = follow(home, CollectWordActivity.class);
        // The screen loads the first page on entry, into a list that only the search popup shows.
        RecyclerView.Adapter<?> words = ReflectionHelpers.getField(screen, "adapter");
        // The adapter is read from the private field `adapter`, so renaming that field breaks this
        // lookup; items in it mean the first page has arrived.
        waitFor(() -> words.getItemCount() > 0);
        return screen;
    }

    /** Searches with the keyboard's search key and gives the list the popup shows. */
    static RecyclerView search(CollectWordActivity screen, String keyword) {
        EditText field = screen.findViewById(R.id.collect_word_search);
        field.setText(keyword);
        // `onEditorAction` with `IME_ACTION_SEARCH` acts as the keyboard's search key, and the
        // popup must be showing right after.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The results list is the second child of the popup's content; a change to the popup
        // layout needs this index changed.
        RecyclerView list = (RecyclerView) ((ViewGroup) popup.getContentView()).getChildAt(1);
        // More than one child means at least one word row has arrived besides the footer row.
        waitFor(() -> list.getChildCount() > 1);
        return list;
    }

    /** Taps the row showing the word from the copybook. */
    static void pick(RecyclerView list, String word, String book) {
        // Only rows currently laid out are searched, since `getChildAt` covers attached children
        // rather than the whole adapter, so a word scrolled out of view cannot be picked.
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when its texts are exactly the word followed by the copybook label,
            // e.g. [永, 楷书·多宝塔碑].
            if (texts(list.getChildAt(i)).equals(Arrays.asList(word, book))) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        fail("no row for " + word + " " + book);
    }

    /**
     * Tabs are the children of `tab_wraper` by index; in these tests 4 is 扇面 and 5 is 中堂.
     */
    static void tab(CollectWordActivity screen, int index) {
        ((ViewGroup) screen.findViewById(R.id.tab_wraper)).getChildAt(index).performClick();
        // `waitFor(() -> true)` idles the main looper once, so the tab switch has run before the
        // next step.
        waitFor(() -> true);
    }

    /** The template view of the tab shown. */
    static ViewGroup template(CollectWordActivity screen) {
        // Each tab's template lives in a child of `collect_word_frag`; the visible child belongs
        // to the current tab, and its first child is the template itself.
        ViewGroup frame = screen.findViewById(R.id.collect_word_frag);
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (ViewGroup) ((ViewGroup) frame.getChildAt(i)).getChildAt(0);
            }
        }
        throw new AssertionError("no template shown");
    }

    /** Waits until every slot of the template shows its word's image (the delete dots aside). */
    static void waitForImages(ViewGroup template) {
        List<ImageView> slots = new ArrayList<>();
        collectSlots(template, slots);
        // A slot whose image never loads keeps this wait going until the 10-second limit fails the
        // test.
        waitFor(() -> slots.stream().allMatch(slot -> slot.getDrawable() != null));
    }

    private static void collectSlots(View view, List<ImageView> slots) {
        // Slots are told apart from the delete dots by `CENTER_CROP`, and a matching image view is
        // taken as a leaf without looking inside it.
        if (view instanceof ImageView && ((ImageView) view).getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            slots.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSlots(((ViewGroup) view).getChildAt(i), slots);
            }
        }
    }

    static String save(CollectWordActivity screen) {
        // Resetting first makes the returned text the toast of this save, not of an earlier one.
        ShadowToast.reset();
        screen.findViewById(R.id.save).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void fourWordsPickedIntoDoufangAreSavedFromHome() {
        CollectWordActivity screen = openCollectWords();
        // An empty keyword gives the first page of words, which must hold all four rows picked
        // below.
        RecyclerView list = search(screen, "");
        pick(list, "永", "楷书·多宝塔碑");
        pick(list, "和", "楷书·多宝塔碑");
        pick(list, "春", "行书·兰亭序");
        pick(list, "风", "行书·兰亭序");
        // Saving only after every slot shows its image keeps the save from racing the image loads.
        waitForImages(template(screen));
        assertEquals("保存成功", save(screen));
        // The second argument of `savedWords` is one more than the tab index: the default tab 0
        // saves under "1", tab 5 under "6" and tab 4 under "5". The ids come back in pick order.
        assertEquals(Arrays.asList("101", "102", "103", "104"), server.savedWords("1", "1"));
    }

    @Test
    public void theWordTappedIsTheWordSavedForItsTemplate() {
        CollectWordActivity screen = openCollectWords();
        RecyclerView list = search(screen, "永");
        // The popup's header sentence repeats the keyword, three matches follow as word and
        // copybook pairs, and the footer text closes the list.
        assertEquals(Arrays.asList("下面是我为您找到的与“永”有关的集字", "永", "楷书·多宝塔碑", "永", "行书·兰亭序",
                "永", "隶书·曹全碑", "没有更多数据了"), texts((View) list.getParent()));
        tab(screen, 5); // 中堂, two slots
        // Slots fill in tap order, so 曹全碑's 永 (112) takes the first slot of 中堂 and 多宝塔碑's (101)
        // the second.
        pick(list, "永", "隶书·曹全碑");
        pick(list, "永", "楷书·多宝塔碑");
        assertEquals("保存成功", save(screen));
        assertEquals(Arrays.asList("112", "101"), server.savedWords("1", "6"));
        // Nothing is stored for the default tab's template, so a save covers only the template
        // shown.
        assertNull(server.savedWords("1", "1"));
    }

    @Test
    public void aTemplateNotFullIsRefusedAndAFreedSlotIsFilledFirst() {
        CollectWordActivity screen = openCollectWords();
        // The keyword here is a copybook name, and the rows picked below all come from 隶书·曹全碑.
        RecyclerView list = search(screen, "曹全碑");
        tab(screen, 4); // 扇面, two slots
        pick(list, "福", "隶书·曹全碑");
        // With one of two slots filled, saving is refused by a toast.
        assertEquals("请全部选择完再保存", save(screen));
        pick(list, "寿", "隶书·曹全碑");
        waitForImages(template(screen));
        Button edit = screen.findViewById(R.id.edit);
        // The edit button switches to delete mode: its label turns to 完成 and each slot's delete
        // dot becomes visible.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        // Child 1 of the first slot's group is its delete dot; tapping it empties slot one while
        // slot two keeps 寿.
        View firstDot = ((ViewGroup) template(screen).getChildAt(0)).getChildAt(1);
        assertEquals(View.VISIBLE, firstDot.getVisibility());
        firstDot.performClick();
        assertEquals("请全部选择完再保存", save(screen));
        // A refused save stores nothing, so no words exist for template "5".
        assertNull(server.savedWords("1", "5"));

        // The next pick goes into the freed first slot rather than after 寿, so the saved ids read
        // 110 for 山 and then 106 for 寿.
        pick(list, "山", "隶书·曹全碑");
        assertEquals("保存成功", save(screen));
        assertEquals(Arrays.asList("110", "106"), server.savedWords("1", "5"));
    }

    @Test
    public void theNextPageLoadsAtTheEndOfTheListUntilTheLast() {
        CollectWordActivity screen = openCollectWords();
        RecyclerView list = search(screen, "");
        // A page holds ten words, and the extra item is the footer.
        assertEquals(10 + 1, list.getAdapter().getItemCount()); // the footer row follows the words
        // A long fling with two seconds of idling reaches the end of the list, which is what asks
        // for the next page.
        list.fling(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getAdapter().getItemCount() == 20 + 1);

        // A page is left, so the end of the list asks again: the third and last page.
        list.fling(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 21 words over three pages is 10 + 10 + 1, so the third page holds a single word and the
        // count stops at 22 items with the footer.
        waitFor(() -> list.getAdapter().getItemCount() == 21 + 1);

        // Scrolled to the end again: the last page is in, and the footer says there is no more.
        list.fling(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> shown = texts(list);
        // Only the tail of `texts(list)` is compared, since only laid-out rows appear in it: the
        // last two word rows followed by the footer's no-more text.
        assertEquals(Arrays.asList("八", "楷书·九成宫", "九", "楷书·九成宫", "没有更多数据了"),
                shown.subList(shown.size() - 5, shown.size()));
    }
}
