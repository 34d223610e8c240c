package com.norvino.calligraphyroom.contract.course;

import com.norvino.calligraphyroom.view.LessonView;

import java.util.List;

/**
 * Lesson view that also shows a list of message strings.
 */
public interface MessageView extends LessonView {

    public void showMessageList(List<String> messages);

    /**
     * @description 显示警告
     */
    @Override
    public void showGalleryWarning(String message);

    /**
     * @description 显示通知信息
     */
    @Override
    public void showGalleryHint(String message);

    /**
     * 显示视频封面
     */
    @Override
    void addGalleryImage(String message);
}
