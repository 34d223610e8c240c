/*
 * Declares what a course screen supplies (course id, name, lesson adapter) and what it displays
 * (page items, subject previews and lesson cards), as an MvpView typed with CourseFilterView.
 */
package com.norvino.calligraphyroom.contract.course;

import com.norvino.calligraphyroom.contract.MvpView;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.Lesson;
import com.norvino.calligraphyroom.presenter.course.CourseFilterView;
import com.norvino.calligraphyroom.ui.adpter.course.PreviewLessonAdapter.PreviewLessonItem;
import com.norvino.calligraphyroom.ui.adpter.course.PrimaryLessonAdapter;

import java.util.List;

public interface CourseView extends MvpView<CourseFilterView> {

    String getCourseId();

    void showPages(List<SelectableItem> pageItems);

    PrimaryLessonAdapter getLessonAdapter();

    String getCourseName();

    void showSubjects(List<PreviewLessonItem> lessons);

    void showCards(List<Lesson> lessons);
}
