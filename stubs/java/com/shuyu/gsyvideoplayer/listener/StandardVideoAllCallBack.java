// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer): the events of StandardGSYVideoPlayer,
// adding taps on the picture outside the buttons.
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack extends VideoAllCallBack {
    void onClickBlank(String url, Object... objects);

    void onClickBlankFullscreen(String url, Object... objects);
}
