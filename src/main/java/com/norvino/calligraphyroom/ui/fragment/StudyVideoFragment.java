/*
 * Plays the current word's video in a MokeVideoPlayer, resetting and restarting it in initialize
 * and again whenever the host reports a new word. setupVideoPlayer releases the previous playback
 * and installs a callback that turns the activity to landscape when full screen is left in
 * portrait. It then sets the URL from the host's word data and starts playing. releaseAllVideos
 * stops every GSY player at once.
 */
package com.norvino.calligraphyroom.ui.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.common.gsy.MokeVideoPlayer;
import com.norvino.calligraphyroom.common.gsy.VideoCallback;
import com.norvino.calligraphyroom.common.gsy.helper.BitmapIconEffect;
import com.norvino.calligraphyroom.common.gsy.helper.VideoSource;

public class StudyVideoFragment extends StudyFragment {
    private MokeVideoPlayer videoPlayer;
    private BitmapIconEffect videoController;
    private VideoSource videoSource;

    /**
     * Converts dp to pixels by adding 0.5 before truncating, which rounds to the nearest pixel. At
     * density 2.0, 10 dp gives (int)(20 + 0.5) = 20, and 10.3 dp gives (int)(20.6 + 0.5) = 21.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static StudyVideoFragment getInstance() {
        return new StudyVideoFragment();
    }

    public void setupVideoPlayer() {
        // Returns early when called before initView has bound the player, for example if
        // onWordLoaded arrives first.
        if (null == videoPlayer)
            return;
        // Releasing first drops any earlier stream, so the same player can be set up again for a
        // new word.
        videoPlayer.release();
        videoPlayer.setSpeed(1.0f);
        videoPlayer.setStandardVideoAllCallBack(new VideoCallback() {
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // When full screen ends while the activity is in portrait, it is switched to
                // landscape.
                if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        // If the word data has no data object, setUp is skipped, but the remaining steps still
        // run.
        if(studyActivity.getWordData().getData()!=null){
            videoPlayer.setUp(studyActivity.getWordData().getData().getVideoUrl(), true, null, null, null);
        }

        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setOnClickListener(view -> videoPlayer.startWindowFullscreen(getActivity(), true, true));
        videoPlayer.startPlayLogic();
    }

    public void releaseAllVideos() {
        GSYVideoView.releaseAllVideos();
    }

    @Override
    protected void initView(View view) {
        // The render type is a static GSY setting, so it applies to every player, not only this
        // one.
        GSYVideoType.setRenderType(GSYVideoType.GLSURFACE);
        videoPlayer = (MokeVideoPlayer) view.findViewById(R.id.study_video);
    }

    @Override
    protected void initialize() {
        setupVideoPlayer();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onWordLoaded() {
        setupVideoPlayer();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_study_video;
    }
}
