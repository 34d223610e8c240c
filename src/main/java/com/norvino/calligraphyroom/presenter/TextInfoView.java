package com.norvino.calligraphyroom.presenter;

/**
 * Presenter contract for a homework's submissions: loads them, or deletes the homework.
 */
public interface TextInfoView extends BaseView {
    void deleteHomework(String homeworkId);
    void loadSubmissions(String homeworkId, String way);
}
