/*
 * Plays a single learning-resource video whose name arrives in the intent. The address is built as
 * a fixed video folder plus the name plus ".mp4". initView sets the GL surface render type, binds
 * the player and gives the shared GSYVideoManager an accurate-seek option; initData then starts
 * playback. Back, pause, resume and destroy are forwarded to the shared GSY player classes.
 */
package com.norvino.calligraphyroom.ui.activity.resource;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.common.gsy.MokeVideoPlayer;
import com.norvino.calligraphyroom.common.gsy.VideoCallback;
import com.norvino.calligraphyroom.common.gsy.helper.BitmapIconEffect;
import com.norvino.calligraphyroom.common.gsy.helper.VideoSource;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.ui.CommonActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends CommonActivity {

    private MokeVideoPlayer videoPlayer;

    private String videoName;

    private VideoSource orientationHelper;

    private BitmapIconEffect videoListener;

    /**
     * Always releases earlier playback before setUp, so calling it again restarts cleanly. There
     * is no empty check: a name "lesson1" gives ".../video/lesson1.mp4", and a missing extra puts
     * the text "null" into the path.
     */
    public void setupVideoPlayer() {

        videoPlayer.release();
        videoPlayer.setSpeed(1.0f);
        // The override only delegates to the base callback, so quitting fullscreen keeps
        // VideoCallback's behaviour.
        videoPlayer.setStandardVideoAllCallBack(new VideoCallback() {
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
            }
        });
        videoPlayer.setUp("http://manager.calligraphy-school.example/fileuploads/bimo/learningResource/video/"+videoName+".mp4", false, null, null, null);

        // Back is left to the activity, which goes through onBackPressed.
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setOnClickListener(view -> {
            videoPlayer.startWindowFullscreen(VideoActivity.this, true, true);
        });
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Reads from getIntent() rather than the intent parameter, though the extra key is the
        // same.
        this.videoName = getIntent().getStringExtra("videoUrl");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_video;
    }


    /**
     * A first back press leaves window fullscreen when backFromWindowFull reports it did so. Only
     * a later press finishes the activity.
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
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player so nothing keeps playing after the screen closes.
        GSYVideoView.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the shared singleton manager together with this activity.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();

    }

    @Override
    protected void initView() {
        GSYVideoType.setRenderType(GSYVideoType.GLSURFACE);
        videoPlayer = (MokeVideoPlayer) findContentView(R.id.videoplayer);
        // Gives the shared manager an option list of this one accurate-seek entry. Because the
        // manager is a singleton, the option also reaches other players that use it later.
        List<VideoOptionModel> list = new ArrayList<>();
        VideoOptionModel videoOptionModel =
                new VideoOptionModel(4, "enable-accurate-seek", 1);
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);
    }

    @Override
    protected void initData() {
        // Starts playback straight away, so initView must already have bound videoPlayer.
        setupVideoPlayer();
    }


    @Override
    public void attachPresenter(BaseView basePresenter) {

    }

    @Override
    public BaseView getPresenter() {
        return null;
    }

    /**
     * Rounds to the nearest dp for positive values: 150 px at density 3.0 gives 50 + 0.5, which
     * truncates to 50.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dpToPx(Context context, float dpValue) {
        // Rounds to the nearest px for positive values: 5 dp at density 2.75 gives 13.75 + 0.5,
        // which truncates to 14.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
