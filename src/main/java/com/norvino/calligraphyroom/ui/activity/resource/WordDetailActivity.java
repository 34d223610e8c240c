/*
 * Shows one lesson character through four tabs: animation, video, hollow-out brush image and
 * tracing image, each backed by its own fragment in one content frame. handleIntent reads a
 * serialized SelectableLesson. initView sets the title, binds the tabs, takes the fragment
 * instances and styles the animation tab as selected. initData fetches the lesson's resource URLs
 * by id, stores them in urls and opens the animation tab. Each tab switch restyles all four tabs,
 * passes the matching URL under "URL" and stops or starts the video fragment. On API 21 and above
 * the window uses explode transitions.
 */
package com.norvino.calligraphyroom.ui.activity.resource;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.transition.Explode;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.LessonResource;
import com.norvino.calligraphyroom.data.model.SelectableLesson;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.ui.CommonActivity;
import com.norvino.calligraphyroom.ui.fragment.WordBrushFragment;
import com.norvino.calligraphyroom.ui.fragment.WordGifFragment;
import com.norvino.calligraphyroom.ui.fragment.WordLinMoFragment;
import com.norvino.calligraphyroom.ui.fragment.WordVideoFragment;

import java.util.HashMap;

public class WordDetailActivity extends CommonActivity {

    /**
     * Comes from the intent; it is replaced by an empty SelectableLesson when extras exist but the
     * entry is missing.
     */
    private SelectableLesson wordEntity;

    /**
     * Each tab is a LinearLayout whose child 0 is the icon ImageView and child 1 the label
     * TextView. Every show*Tab method casts by that order.
     */
    private LinearLayout gifTab;
    private LinearLayout videoTab;
    private LinearLayout brushTab;
    private LinearLayout linmoTab;

    private WordGifFragment gifFragment;
    private WordVideoFragment videoFragment;
    private WordBrushFragment brushFragment;
    private WordLinMoFragment linmoFragment;

    /**
     * Starts as an empty resource and is replaced only when the detail request returns a non-null
     * result. Tabs opened before then pass this empty resource's values.
     */
    LessonResource urls = new LessonResource();

    /**
     * Marks brush as selected (checked icon, #C16643 label) and the other three as unselected
     * (#D6BB74). It then passes the hollow-out image URL and stops the video before swapping
     * fragments.
     */
    private void showBrushTab() {

        ((ImageView) gifTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_gif);
        ((TextView) gifTab.getChildAt(1)).setTextColor(Color.parseColor("#D6BB74"));

        ((ImageView) videoTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_video);
        ((TextView) videoTab.getChildAt(1)).setTextColor(Color.parseColor("#D6BB74"));

        ((ImageView) brushTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_brush_checked);
        ((TextView) brushTab.getChildAt(1)).setTextColor(Color.parseColor("#C16643"));

        ((ImageView) linmoTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_linmo);
        ((TextView) linmoTab.getChildAt(1)).setTextColor(Color.parseColor("#D6BB74"));

        Bundle bundle = new Bundle();
        bundle.putString("URL", urls.getHollowOutImg());
        brushFragment.setArguments(bundle);

        // The video fragment is stopped before another fragment takes the frame, so its audio does
        // not keep running behind the brush view.
        videoFragment.onVideoStop();
        // Fragment切换逻辑
        showFragment(brushFragment, R.id.frag_content, "brush");

    }

    /**
     * Same restyling with the animation tab selected. The fragment receives the animation URL, and
     * the video is stopped first.
     */
    private void showGifTab() {

        ((ImageView) gifTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_gif_checked);
        ((TextView) gifTab.getChildAt(1)).setTextColor(Color.parseColor("#C16643"));

        ((ImageView) videoTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_video);
        ((TextView) videoTab.getChildAt(1)).setTextColor(Color.parseColor("#D6BB74"));

        ((ImageView) brushTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_brush);
        ((TextView) brushTab.getChildAt(1)).setTextColor(Color.parseColor("#D6BB74"));

        ((ImageView) linmoTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_linmo);
        ((TextView) linmoTab.getChildAt(1)).setTextColor(Color.parseColor("#D6BB74"));

        Bundle bundle = new Bundle();
        bundle.putString("URL", urls.getAnimationUrl());
        gifFragment.setArguments(bundle);

        // Stopped here too, so leaving the video tab for the animation tab silences playback.
        videoFragment.onVideoStop();
        // Fragment切换逻辑
        showFragment(gifFragment, R.id.frag_content, "gif");
    }

    /**
     * Selects the tracing tab, passes the plain image URL and stops the video before switching.
     */
    private void showLinmoTab() {

        ((ImageView) gifTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_gif);
        ((TextView) gifTab.getChildAt(1)).setTextColor(Color.parseColor("#D6BB74"));

        ((ImageView) videoTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_video);
        ((TextView) videoTab.getChildAt(1)).setTextColor(Color.parseColor("#D6BB74"));

        ((ImageView) brushTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_brush);
        ((TextView) brushTab.getChildAt(1)).setTextColor(Color.parseColor("#D6BB74"));

        ((ImageView) linmoTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_linmo_checked);
        ((TextView) linmoTab.getChildAt(1)).setTextColor(Color.parseColor("#C16643"));

        Bundle bundle = new Bundle();
        bundle.putString("URL", urls.getImgUrl());
        linmoFragment.setArguments(bundle);

        videoFragment.onVideoStop();
        // Fragment切换逻辑
        showFragment(linmoFragment, R.id.frag_content, "linmo");
    }

    /**
     * Selects the video tab and passes the video URL. It does not stop the video; it starts it
     * after the fragment is shown.
     */
    private void showVideoTab() {

        ((ImageView) gifTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_gif);
        ((TextView) gifTab.getChildAt(1)).setTextColor(Color.parseColor("#D6BB74"));

        ((ImageView) videoTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_video_checked);
        ((TextView) videoTab.getChildAt(1)).setTextColor(Color.parseColor("#C16643"));

        ((ImageView) brushTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_brush);
        ((TextView) brushTab.getChildAt(1)).setTextColor(Color.parseColor("#D6BB74"));

        ((ImageView) linmoTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_linmo);
        ((TextView) linmoTab.getChildAt(1)).setTextColor(Color.parseColor("#D6BB74"));

        Bundle bundle = new Bundle();
        bundle.putString("URL", urls.getVideoUrl());
        videoFragment.setArguments(bundle);

        // Fragment切换逻辑
        showFragment(videoFragment, R.id.frag_content, "video");
        // Runs after showFragment, so the fragment has been placed in the frame before playback is
        // asked to begin.
        videoFragment.onVideoStart();
    }

    /**
     * A press that only leaves window fullscreen is consumed; the next one closes the screen.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYBaseVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //这里只对API>=21（5.0以上手机）做处理
        if (Build.VERSION.SDK_INT >= 21) { // 开启动画
            // Window features have to be requested before any content view is set, which is why
            // this comes ahead of super.onCreate.
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player used by the video fragment when the screen closes.
        GSYVideoView.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause and resume to the singleton manager so the video tab's playback follows
        // the activity.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();

    }

    /**
     * Takes a View, as a click handler does, and only switches to the animation tab.
     */
    public void playGif(View view) {
        showGifTab();
    }

    /**
     * Takes a View like a click handler and only switches to the video tab.
     */
    public void playVideo(View view) {
        showVideoTab();
    }

    /**
     * Styles the animation tab as selected and the rest as unselected without showing any
     * fragment. The first fragment appears only when initData's request succeeds.
     */
    @Override
    protected void initView() {

        // wordEntity must have been set by handleIntent; with no intent extras it is still null
        // and this call throws.
        setTitle(wordEntity.getLessonName());

        gifTab = (android.widget.LinearLayout) findViewById(R.id.gif);
        videoTab = (android.widget.LinearLayout) findViewById(R.id.video);
        brushTab = (android.widget.LinearLayout) findViewById(R.id.brush);
        linmoTab = (android.widget.LinearLayout) findViewById(R.id.linmo);

        // Each fragment is taken once here and reused on every tab switch.
        gifFragment = WordGifFragment.getInstance();
        videoFragment = WordVideoFragment.getInstance();
        brushFragment = WordBrushFragment.getInstance();
        linmoFragment = WordLinMoFragment.getInstance();

        ((ImageView)gifTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_gif_checked);
        ((TextView)gifTab.getChildAt(1)).setTextColor(Color.parseColor("#C16643"));

        ((ImageView)videoTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_video);
        ((TextView)videoTab.getChildAt(1)).setTextColor(Color.parseColor("#D6BB74"));

        ((ImageView)brushTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_brush);
        ((TextView)brushTab.getChildAt(1)).setTextColor(Color.parseColor("#D6BB74"));

        ((ImageView)linmoTab.getChildAt(0)).setImageResource(R.mipmap.icon_word_linmo);
        ((TextView)linmoTab.getChildAt(1)).setTextColor(Color.parseColor("#D6BB74"));

    }

    @Override
    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        // The request map carries a single "id" entry; an empty SelectableLesson sends whatever id
        // it holds.
        map.put("id", wordEntity.getId());
        ActivityModuleCache.getInstance().getSchoolModule(WordDetailActivity.class)
                .getWordDetail(map, new ErrorHandlingCallback<LessonResource>(WordDetailActivity.this) {
                    @Override
                    public void onSuccess(LessonResource lessonResource) {
                        // A null result leaves urls empty and shows no fragment, so the frame
                        // stays blank until a tab is tapped.
                        if (lessonResource != null){
                            urls = lessonResource;
                            // Opening the animation tab here gives the screen its first content,
                            // now with the real URLs.
                            showGifTab();
                        }
                    }
                });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Each tab click reruns the full switch, so tapping the current tab again resets its
        // fragment's arguments.
        gifTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGifTab();
            }
        });
        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVideoTab();
            }
        });
        brushTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBrushTab();
            }
        });
        linmoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLinmoTab();
            }
        });
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // wordEntity is only touched when extras exist, so a bare intent leaves it null for
        // initView.
        if (intent != null && intent.getExtras() != null) {
            wordEntity = (SelectableLesson) intent.getExtras().getSerializable("wordEntity");
            if (wordEntity == null) {
                wordEntity = new SelectableLesson();
            }
        }
    }

    @Override
    public void attachPresenter(BaseView basePresenter) {

    }

    @Override
    public BaseView getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_detail;
    }
}
