package com.norvino.calligraphyroom.contract.course;

import com.norvino.calligraphyroom.contract.LessonView;

import java.util.List;

/**
 * Lesson view that also shows a list of message strings, next to warnings, info and errors.
 */
public interface MessageView extends LessonView {

    public void showMessageList(List<String> messages);

    /**
     * @description 显示警告
     */
    @Override
    public void showWarning(String message);

    /**
     * @description 显示通知信息
     */
    @Override
    public void showInfo(String message);

    /**
     * 显示错误信息
     */
    @Override
    void showError(String message);
}
