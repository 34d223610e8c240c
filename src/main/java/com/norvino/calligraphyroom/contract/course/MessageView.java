package com.norvino.calligraphyroom.contract.course;

import com.norvino.calligraphyroom.view.LessonView;

import java.util.List;

/**
 * Lesson view that also shows a list of message strings.
 */
public interface MessageView extends LessonView {

    public void showMessageList(List<String> messages);

    /**
     * @description 播放视频
     */
    @Override
    public void playGalleryVideo(String videoUrl);

    /**
     * @description 显示图片
     */
    @Override
    public void showGalleryImage(String imageUrl);

    /**
     * 显示视频封面
     */
    @Override
    void showGalleryVideo(String videoUrl);
}
