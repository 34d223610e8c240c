package com.norvino.calligraphyroom.common.gsy.helper;

/**
 * 视频页持有的播放辅助对象；目前各页只声明、未使用
 */
public class VideoSource {
}
