/*
 * A StandardGSYVideoPlayer subclass that adds no behaviour. Its two constructors let it be created
 * in code or inflated from layout XML.
 */
package com.norvino.calligraphyroom.common.gsy;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 应用内使用的视频播放器
 */
public class MokeVideoPlayer extends StandardGSYVideoPlayer {

    public MokeVideoPlayer(Context context) {
        super(context);
    }

    public MokeVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
