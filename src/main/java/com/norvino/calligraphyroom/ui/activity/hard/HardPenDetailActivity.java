/*
 * Plays one hard-pen lesson video whose file name and title arrive as intent extras. handleIntent
 * stores both, initView finds the player and sets the title, and initData configures and starts
 * playback. The lifecycle callbacks forward pause, resume and destroy to the GSY video library,
 * and Back first leaves window full-screen when that is active.
 */
package com.norvino.calligraphyroom.ui.activity.hard;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.common.gsy.MokeVideoPlayer;
import com.norvino.calligraphyroom.common.gsy.VideoCallback;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.ui.CommonActivity;

public class HardPenDetailActivity extends CommonActivity {


    private MokeVideoPlayer videoPlayer;
    private String videoUrl;
    private String videoName;

    public static final String VIDEO_URL_KEY = "video_url";
    public static final String VIDEO_NAME_KEY = "video_name";

    private void setupVideoPlayer() {

        // Releases any earlier playback before the new source is set, then fixes the speed at the
        // normal rate.
        videoPlayer.release();
        videoPlayer.setSpeed(1f);
        // The playback address joins a fixed prefix with the file name taken from the intent.
        videoPlayer.setUp("http://media.example/fileuploads/" + videoUrl, true, null, null, null);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setOnClickListener(v -> videoPlayer.startWindowFullscreen(this, true, true));

        videoPlayer.setStandardVideoAllCallBack(new VideoCallback() {
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);

                // If the screen is requesting portrait when full-screen closes, landscape is
                // requested again. Any other orientation is left as it is.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void handleIntent(Intent newIntent) {
        super.handleIntent(newIntent);
        videoUrl = newIntent.getStringExtra(VIDEO_URL_KEY);
        videoName = newIntent.getStringExtra(VIDEO_NAME_KEY);

    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it closed a window full-screen player. In that case
        // the press is consumed and the activity stays open.
        if (GSYBaseVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player the library holds, not only this one, once the activity is
        // destroyed.
        GSYVideoView.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void initView() {
        videoPlayer = (MokeVideoPlayer) findViewById(R.id.videoplayer);
        setTitle(videoName);
    }

    @Override
    protected void initData() {
        super.initData();
        // Player setup needs videoPlayer, which initView finds.
        setupVideoPlayer();
    }

    @Override
    public BaseView getPresenter() {
        return null;
    }

    @Override
    public void attachPresenter(BaseView presenter) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hardpen_detail;
    }
}
