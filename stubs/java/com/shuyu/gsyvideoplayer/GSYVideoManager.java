// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer): the one shared player slot. Only one
// player plays at a time; pause, resume and release act on it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private List<VideoOptionModel> optionModelList = new ArrayList<>();
    private WeakReference<GSYVideoView> current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    public GSYVideoView getCurrentPlayer() {
        return current == null ? null : current.get();
    }

    /** Makes player the one that plays, stopping the one that played before; null empties the slot. */
    public void setCurrentPlayer(GSYVideoView player) {
        GSYVideoView previous = getCurrentPlayer();
        current = player == null ? null : new WeakReference<>(player);
        if (previous != null && player != null && previous != player) {
            previous.release();
        }
    }

    public static void onPause() {
        GSYVideoView player = INSTANCE.getCurrentPlayer();
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        GSYVideoView player = INSTANCE.getCurrentPlayer();
        if (player != null) {
            player.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        GSYVideoView player = INSTANCE.getCurrentPlayer();
        INSTANCE.current = null;
        if (player != null) {
            player.release();
        }
    }
}
