// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer): the standard player, which also reports
// taps on the picture outside its buttons.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init();
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(v -> {
            if (mVideoAllCallBack instanceof StandardVideoAllCallBack) {
                if (mIfCurrentIsFullscreen) {
                    ((StandardVideoAllCallBack) mVideoAllCallBack).onClickBlankFullscreen(mUrl, mTitle, this);
                } else {
                    ((StandardVideoAllCallBack) mVideoAllCallBack).onClickBlank(mUrl, mTitle, this);
                }
            }
        });
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack standardVideoAllCallBack) {
        setVideoAllCallBack(standardVideoAllCallBack);
    }
}
