/*
 * Plays one video from the URL argument in the player taken from its layout. initialize starts
 * playback once the view exists. After that, the host's onVideoStart restarts playback from the
 * current arguments and onVideoStop releases the player.
 */
package com.norvino.calligraphyroom.ui.fragment;

import android.view.View;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.common.gsy.MokeVideoPlayer;
import com.norvino.calligraphyroom.ui.BaseFragment;

/**
 * Plays the word's video from the "URL" argument. The host calls onVideoStart after showing this
 * fragment and onVideoStop before showing another one.
 */
public class WordVideoFragment extends BaseFragment {
    private MokeVideoPlayer videoPlayer;

    public static WordVideoFragment getInstance() {
        return new WordVideoFragment();
    }

    private void setupVideoPlayer() {
        // Releasing first drops any earlier playback, so setUp starts fresh with the current url.
        videoPlayer.release();
        videoPlayer.setUp(getArguments().getString("URL"), true, null, null, null);
        // The back button is hidden because the player is embedded in the fragment.
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // Full screen opens over the activity that holds this fragment.
        videoPlayer.getFullscreenButton().setOnClickListener(view -> videoPlayer.startWindowFullscreen(getActivity(), true, true));
        videoPlayer.startPlayLogic();
    }

    /**
     * Before the first show there is no player yet; initialize starts playback once the view is
     * made.
     */
    public void onVideoStart() {
        if (videoPlayer != null) {
            setupVideoPlayer();
        }
    }

    public void onVideoStop() {
        // The player is null before the view exists, and stopping then does nothing.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @Override
    protected void initView(View view) {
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
    protected int getContentLayoutId() {
        return R.layout.fragment_study_video;
    }
}
