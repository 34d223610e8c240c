/*
 * Plays one learning-resource video whose name comes from the "videoUrl" intent extra, using the
 * address folder + name + ".mp4". initView binds the player and gives the shared GSYVideoManager a
 * single accurate-seek option. initData then runs setupVideoPlayer, which releases earlier
 * playback, sets the address, hides the back button and starts playing. Back, pause, resume and
 * destroy are passed on to the shared GSY player classes.
 */
package com.norvino.calligraphyroom.ui.activity.resource;

import android.content.Intent;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.common.gsy.MokeVideoPlayer;
import com.norvino.calligraphyroom.common.gsy.VideoCallback;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.ui.CommonActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity_v1 extends CommonActivity {


    private MokeVideoPlayer videoPlayer;

    /**
     * Bare file name without folder or extension; it is null when the extra is missing.
     */
    private String videoName;

    /**
     * Release comes before setUp so a repeated call starts clean. A name "intro" gives
     * ".../video/intro.mp4", and a null name is written into the path as "null".
     */
    public void setupVideoPlayer() {

        videoPlayer.release();
        videoPlayer.setSpeed(1.0f);
        // This override only calls the base callback, so fullscreen exit behaves as VideoCallback
        // defines.
        videoPlayer.setStandardVideoAllCallBack(new VideoCallback() {
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
            }
        });
        videoPlayer.setUp("http://manager.calligraphy-school.example/fileuploads/bimo/learningResource/video/"+videoName+".mp4", false, null, null, null);

        videoPlayer.getBackButton().setVisibility(View.GONE);
        // Fullscreen opens as a window attached to this activity instead of the player's default
        // handling.
        videoPlayer.getFullscreenButton().setOnClickListener(view -> {
            videoPlayer.startWindowFullscreen(VideoActivity_v1.this, true, true);
        });
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Reads from getIntent(), not from the intent parameter.
        this.videoName = getIntent().getStringExtra("videoUrl");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_video;
    }


    /**
     * When backFromWindowFull has just left fullscreen, the press is consumed and the activity
     * stays open.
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
        // Stops the shared player when this activity ends.
        GSYVideoView.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume go to the singleton manager so playback follows this screen.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();

    }

    @Override
    protected void initView() {

        videoPlayer = (MokeVideoPlayer) findContentView(R.id.videoplayer);
        // Gives the shared manager's option list just this accurate-seek entry, which also reaches
        // later players that use the singleton.
        List<VideoOptionModel> list = new ArrayList<>();
        VideoOptionModel videoOptionModel =
                new VideoOptionModel(4, "enable-accurate-seek", 1);
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);
    }

    @Override
    protected void initData() {
        // This relies on initView having bound videoPlayer.
        setupVideoPlayer();
    }


    @Override
    public void attachPresenter(BaseView basePresenter) {

    }

    @Override
    public BaseView getPresenter() {
        return null;
    }
}
