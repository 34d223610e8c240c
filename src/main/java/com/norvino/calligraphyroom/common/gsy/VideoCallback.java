/*
 * An empty implementation of every StandardVideoAllCallBack method, so a subclass overrides only
 * the events it needs.
 */
package com.norvino.calligraphyroom.common.gsy;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/**
 * 播放器回调的空实现，按需覆写
 */
public class VideoCallback implements StandardVideoAllCallBack {
    /**
     * Every body here is empty, so any event that a subclass does not override is silently
     * dropped.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
    }

    @Override
    public void onClickStop(String url, Object... objects) {
    }

    @Override
    public void onClickResume(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
    }
}
