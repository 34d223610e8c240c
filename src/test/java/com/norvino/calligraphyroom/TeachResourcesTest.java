/*
 * Drives each teaching-resource screen as a teacher would: open home as TEACHER01, enter the
 * resources hub, then exercise a resource's paging, menus, search, detail view, video playback and
 * hand-out to a class. Every test starts from open, which clicks through home and the hub and
 * follows each started activity in turn. Loading happens asynchronously, so checks poll with
 * waitFor until a list, image, toast or player state appears instead of reading it at once.
 * Hand-out tests end with confirmFirstClass and the 下发成功 toast, then compare what the server
 * recorded under "11".
 */
package com.norvino.calligraphyroom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvino.calligraphyroom.common.gsy.MokeVideoPlayer;
import com.norvino.calligraphyroom.ui.activity.HomeActivity_gs;
import com.norvino.calligraphyroom.ui.activity.TeachResourcesActivity;
import com.norvino.calligraphyroom.ui.activity.resource.BeitieDetailActivity;
import com.norvino.calligraphyroom.ui.activity.resource.BeitieListActivity;
import com.norvino.calligraphyroom.ui.activity.resource.LogiciansListActivity;
import com.norvino.calligraphyroom.ui.activity.resource.MicroListActivity;
import com.norvino.calligraphyroom.ui.activity.resource.RealTimeListActivity;
import com.norvino.calligraphyroom.ui.activity.resource.ShufaCsActivity;
import com.norvino.calligraphyroom.ui.activity.resource.ShufaCsDetailActivity;
import com.norvino.calligraphyroom.ui.activity.resource.StoryDetailActivity;
import com.norvino.calligraphyroom.ui.activity.resource.StoryListActivity;
import com.norvino.calligraphyroom.ui.activity.resource.VideoActivity;
import com.norvino.calligraphyroom.ui.activity.resource.VideoActivity_v1;
import com.norvino.calligraphyroom.ui.activity.resource.WordDetailActivity;
import com.norvino.calligraphyroom.ui.activity.resource.WordListActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teaching resources, from home's 教学资源 tile, on a landscape tablet. */
public class TeachResourcesTest extends AppTest {

    /** Home's 教学资源 tile, then the resource's tile. */
    static <T extends Activity> T open(int tile, Class<T> type) {
        HomeActivity_gs home = HomeActivityTest.openHome(HomeActivityTest.TEACHER01);
        ((LinearLayout) home.findViewById(R.id.frame_content)).getChildAt(1).performClick();
        TeachResourcesActivity resources = follow(home, TeachResourcesActivity.class);
        // tile is a view id in the hub's layout and type names the activity that tile is expected
        // to start; the two must match for follow to hand back the screen.
        resources.findViewById(tile).performClick();
        return follow(resources, type);
    }

    /** The texts of the list's rows once the stand-in has answered. */
    static List<String> rows(Activity screen, int list) {
        // Waits for at least one text under the list and then reads the texts again, so the result
        // reflects the loaded rows; rows therefore cannot be used to check for an empty answer.
        ViewGroup rows = screen.findViewById(list);
        waitFor(() -> !texts(rows).isEmpty());
        return texts(rows);
    }

    /**
     * Reads the recyclerview's texts at once without waiting, so callers wrap it in waitFor to
     * poll for the new content after a page, menu or search change.
     */
    static List<String> shown(Activity screen) {
        return texts(screen.findViewById(R.id.recyclerview));
    }

    /**
     * Robolectric's ListView shadow fires the item-click listener for that position, so row 0 is
     * the menu's first entry.
     */
    static void menu(Activity screen, int row) {
        shadowOf((ListView) screen.findViewById(R.id.left_menu)).performItemClick(row);
    }

    static void page(Activity screen, int index) {
        RecyclerView pages = screen.findViewById(R.id.divider_recycler);
        // getChildAt gives null until that many page numbers are laid out, so the wait needs more
        // than index children; index 1 needs two and picks the second page.
        waitFor(() -> pages.getChildCount() > index);
        pages.getChildAt(index).performClick();
    }

    static void search(Activity screen, String key) {
        EditText search = screen.findViewById(R.id.search);
        // Setting the text alone runs no query; firing IME_ACTION_SEARCH on the field, as the
        // keyboard's search key would, triggers the screen's editor-action handling.
        search.setText(key);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Waits until the stand-in's grades and classes fill the hand-out dialog, then confirms. */
    static void confirmFirstClass() {
        // Takes the most recently shown dialog, so this must run right after the tap that opens
        // the hand-out dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView team = dialog.findViewById(R.id.spinner_class);
        // The class field fills in asynchronously; waiting for non-empty text and then asserting
        // 一年级一班 makes sure confirm submits for that class.
        waitFor(() -> team.getText().length() > 0);
        assertEquals("一年级一班", team.getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
    }

    static void waitForToast(String text) {
        // Only the newest toast is compared, so the wait ends once the latest toast carries the
        // text, whatever toasts came before it.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void waitForImage(ImageView view) {
        // A drawable of any other type, or none, keeps the wait going; the check passes only once
        // a bitmap has been set on the view.
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
    }

    /** The player's state text (the URL it plays, then its state) once it plays. */
    static String playing(GSYVideoView player) {
        // Returns the first text inside the player only after it reports playing; tests compare it
        // to the video address, a newline, then 播放中.
        waitFor(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        return texts(player).get(0);
    }

    @Test
    public void wordListPagesFontsAndSearch() {
        WordListActivity words = open(R.id.teach_reources_ziku, WordListActivity.class);
        List<String> first = rows(words, R.id.recyclerview);
        // Page one holds eight words; after page(words, 1) the second page shows two, menu row 2
        // shows three, and searching 山 leaves only the row containing it.
        assertEquals(8, first.size());
        assertEquals("永-九成宫醴泉铭", first.get(0));
        // The first row's image must finish loading as a bitmap before paging, so this also checks
        // that list thumbnails load.
        waitForImage(((RecyclerView) words.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.item_wordlist_img));
        page(words, 1);
        waitFor(() -> shown(words).equals(Arrays.asList("月-胆巴碑", "日-曹全碑")));
        menu(words, 2);
        waitFor(() -> shown(words).equals(Arrays.asList("天-多宝塔碑", "中-颜勤礼碑", "山-麻姑仙坛记")));
        search(words, "山");
        waitFor(() -> shown(words).equals(Arrays.asList("山-麻姑仙坛记")));
    }

    @Test
    public void wordDetailShowsItsFourTabs() {
        WordListActivity words = open(R.id.teach_reources_ziku, WordListActivity.class);
        rows(words, R.id.recyclerview);
        ((RecyclerView) words.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        WordDetailActivity detail = follow(words, WordDetailActivity.class);
        // The detail title contains 永 because row 0 of the list, 永-九成宫醴泉铭, was tapped.
        assertTrue(texts(detail.findViewById(R.id.activity_base_title)).contains("永"));
        // The study tab's view may not exist yet when the screen opens, so it is looked up again
        // until found before waiting for its image.
        waitFor(() -> detail.findViewById(R.id.study_gif) != null);
        waitForImage(detail.findViewById(R.id.study_gif));
        detail.findViewById(R.id.video).performClick();
        waitFor(() -> detail.findViewById(R.id.study_video) != null);
        assertEquals("http://manager.example/fileuploads/word/101/video.mp4\n播放中",
                playing((MokeVideoPlayer) detail.findViewById(R.id.study_video)));
        detail.findViewById(R.id.brush).performClick();
        // The brush and linmo tabs are fragments found by tag, and both show their image under the
        // same id study_brush, so each lookup goes through its own fragment's view.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("brush") != null);
        waitForImage(detail.getSupportFragmentManager().findFragmentByTag("brush").getView().findViewById(R.id.study_brush));
        detail.findViewById(R.id.linmo).performClick();
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("linmo") != null);
        waitForImage(detail.getSupportFragmentManager().findFragmentByTag("linmo").getView().findViewById(R.id.study_brush));
    }

    @Test
    public void wordsAreHandedOutToAClass() {
        WordListActivity words = open(R.id.teach_reources_ziku, WordListActivity.class);
        rows(words, R.id.recyclerview);
        TextView handOut = words.findViewById(R.id.hand_out_word);
        // The first tap on hand_out_word starts picking; its label then reads 完成, and the second
        // tap submits the picked rows and opens the class dialog.
        handOut.performClick();
        RecyclerView list = words.findViewById(R.id.recyclerview);
        list.getChildAt(0).performClick();
        // Rows 0 and 2 are picked, and the server later holds font:101 and font:103, so the
        // hand-out keeps the picks in list order.
        list.getChildAt(2).performClick();
        assertEquals("完成", handOut.getText().toString());
        handOut.performClick();
        confirmFirstClass();
        waitForToast("下发成功");
        assertEquals(Arrays.asList("font:101", "font:103"), server.handedOut("11"));
    }

    @Test
    public void stelesByDynastyOpenAPagedSteleAndAreHandedOut() {
        BeitieListActivity steles = open(R.id.teach_resources_beitie, BeitieListActivity.class);
        // All three steles show first; menu row 2 narrows them to 曹全碑 and menu row 0 brings all
        // three back before the search.
        assertEquals(Arrays.asList("九成宫醴泉铭", "曹全碑", "兰亭序"), rows(steles, R.id.recyclerview));
        menu(steles, 2);
        waitFor(() -> shown(steles).equals(Arrays.asList("曹全碑")));
        menu(steles, 0);
        waitFor(() -> shown(steles).size() == 3);
        search(steles, "九成宫");
        waitFor(() -> shown(steles).equals(Arrays.asList("九成宫醴泉铭")));
        RecyclerView list = steles.findViewById(R.id.recyclerview);
        waitForImage(list.getChildAt(0).findViewById(R.id.resource_img));
        list.getChildAt(0).performClick();

        BeitieDetailActivity stele = follow(steles, BeitieDetailActivity.class);
        TextView count = stele.findViewById(R.id.count);
        waitFor(() -> count.getText().length() > 0);
        // The counter reads current page over page count, so 1/3 is the first of the stele's three
        // pages.
        assertEquals("1/3", count.getText().toString());
        waitForImage(((ViewPager) stele.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.transformative_image_view));
        assertEquals("九成宫醴泉铭 第一页：维贞观六年孟夏之月", ((TextView) stele.findViewById(R.id.beitie_translate)).getText().toString());
        View annotation = stele.findViewById(R.id.beitie_translate_wrapper);
        // The annotation starts hidden, and each tap on open_beitie_translate flips it, so two
        // taps restore GONE.
        assertEquals(View.GONE, annotation.getVisibility());
        stele.findViewById(R.id.open_beitie_translate).performClick();
        assertEquals(View.VISIBLE, annotation.getVisibility());
        stele.findViewById(R.id.open_beitie_translate).performClick();
        assertEquals(View.GONE, annotation.getVisibility());
        ((ViewPager) stele.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Switching the pager to item 1 updates the counter to 2/3 at once, which is why no wait
        // is needed here.
        assertEquals("2/3", count.getText().toString());

        // The hand-out button is found by its label 下发碑帖 anywhere in the window instead of by id.
        CoursesTest.withText(stele.getWindow().getDecorView(), "下发碑帖").performClick();
        confirmFirstClass();
        waitForToast("下发成功");
        // Only stele:s1 is recorded, the stele the search narrowed the list to.
        assertEquals(Arrays.asList("stele:s1"), server.handedOut("11"));
    }

    @Test
    public void storyPlaysItsVideoAndIsHandedOut() {
        StoryListActivity stories = open(R.id.teach_resources_story, StoryListActivity.class);
        assertEquals(Arrays.asList("王羲之换鹅", "怀素练字", "米芾拜石"), rows(stories, R.id.recyclerview));
        ((RecyclerView) stories.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        StoryDetailActivity story = follow(stories, StoryDetailActivity.class);
        assertEquals("http://manager.calligraphy-school.example/fileuploads/story/t2/video.mp4\n播放中",
                playing((MokeVideoPlayer) story.findViewById(R.id.videoplayer)));
        story.findViewById(R.id.handout_story).performClick();
        confirmFirstClass();
        waitForToast("下发成功");
        assertEquals(Arrays.asList("story:t2"), server.handedOut("11"));
    }

    @Test
    public void microLecturesPageSearchFromPageTwoAndPlay() {
        MicroListActivity micro = open(R.id.teach_resources_micro, MicroListActivity.class);
        // Each lecture yields three texts (grade, title, teacher), as page two's 四年级上, 结构：独体字, 赵老师
        // shows, so 18 texts are six lectures.
        assertEquals(18, rows(micro, R.id.recyclerview).size());
        page(micro, 1);
        waitFor(() -> shown(micro).equals(Arrays.asList("四年级上", "结构：独体字", "赵老师")));
        // A new search asks for its first page, not the page that was showing.
        search(micro, "横");
        waitFor(() -> shown(micro).equals(Arrays.asList("三年级上", "点画：横", "张老师")));
        // The search result's thumbnail must load before its row is tapped to open the player.
        waitForImage(((RecyclerView) micro.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.resource_img));
        ((RecyclerView) micro.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        VideoActivity video = follow(micro, VideoActivity.class);
        assertEquals("http://manager.calligraphy-school.example/fileuploads/bimo/learningResource/video/m1/video.mp4\n播放中",
                playing((MokeVideoPlayer) video.findViewById(R.id.videoplayer)));
    }

    @Test
    public void calligraphersByNamePlay() {
        LogiciansListActivity famous = open(R.id.teach_resources_teacher, LogiciansListActivity.class);
        // rows returns every text in the list, so the expected list interleaves titles with names
        // and its length is not a count of items.
        assertEquals(Arrays.asList("谈书法的结字", "启功", "结字是书法的根本", "临帖的方法", "启功", "怎样读帖与临帖"),
                rows(famous, R.id.recyclerview));
        menu(famous, 1);
        // Menu row 1 lists another calligrapher's lectures; row 0 of that list is tapped and plays
        // l3.
        waitFor(() -> shown(famous).equals(Arrays.asList("每日一题每日一字", "田蕴章", "楷书的用笔")));
        ((RecyclerView) famous.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        VideoActivity video = follow(famous, VideoActivity.class);
        assertTrue(playing((MokeVideoPlayer) video.findViewById(R.id.videoplayer)).contains("/video/l3/video.mp4"));
    }

    @Test
    public void realTimeCoursesSearchAndPlay() {
        RealTimeListActivity courses = open(R.id.teach_resources_shilu, RealTimeListActivity.class);
        // Six texts are two courses at three texts each (school, title, teacher); the search for
        // 隶书 leaves the one course that matches.
        assertEquals(6, rows(courses, R.id.recyclerview).size());
        search(courses, "隶书");
        waitFor(() -> shown(courses).equals(Arrays.asList("第一中学", "隶书入门", "陈老师")));
        ((RecyclerView) courses.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        VideoActivity video = follow(courses, VideoActivity.class);
        assertTrue(playing((MokeVideoPlayer) video.findViewById(R.id.videoplayer)).contains("/video/c2/video.mp4"));
    }

    @Test
    public void videoVariantPlaysTheNamedVideo() {
        // VideoActivity_v1 is started directly with only a videoUrl extra; the played address ends
        // with /video/c1/video.mp4, so the screen builds the full address around that extra.
        VideoActivity_v1 video = start(VideoActivity_v1.class,
                new Intent(context(), VideoActivity_v1.class).putExtra("videoUrl", "c1/video"));
        assertTrue(playing((MokeVideoPlayer) video.findViewById(R.id.videoplayer)).contains("/video/c1/video.mp4"));
    }

    @Test
    public void knowledgeByCategoryOpensTheArticle() {
        ShufaCsActivity knowledge = open(R.id.teach_resources_changshi, ShufaCsActivity.class);
        assertEquals(Arrays.asList("文房四宝", "永字八法", "书体的演变"), rows(knowledge, R.id.gridview));
        // Menu row 3 narrows the grid to 永字八法; each grid cell wraps its clickable view, so the tap
        // goes to the cell's first child.
        menu(knowledge, 3);
        waitFor(() -> texts(knowledge.findViewById(R.id.gridview)).equals(Arrays.asList("永字八法")));
        ViewGroup grid = knowledge.findViewById(R.id.gridview);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        ShufaCsDetailActivity article = follow(knowledge, ShufaCsDetailActivity.class);
        // Robolectric's WebView shadow records the last URL passed to the web view, which must be
        // the chosen article's HTML.
        assertEquals("http://manager.app.example/fileuploads/nous/n2/article.html",
                shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void handOutWithNoClassShowsTheRefusal() {
        BeitieListActivity steles = open(R.id.teach_resources_beitie, BeitieListActivity.class);
        rows(steles, R.id.recyclerview);
        ((RecyclerView) steles.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        BeitieDetailActivity stele = follow(steles, BeitieDetailActivity.class);
        // What the hand-out dialog reports when no class was picked.
        stele.onTeamSelected(null);
        waitForToast("请选择班级");
        // The refusal toast appears and nothing is recorded under "11".
        assertTrue(server.handedOut("11").isEmpty());
    }
}
