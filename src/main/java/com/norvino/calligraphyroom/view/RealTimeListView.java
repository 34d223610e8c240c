/*
 * Resource list view bound to `LoadPresenter` that adds one callback taking the `CourseItem`
 * results to display.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.data.model.CourseItem;
import com.norvino.calligraphyroom.presenter.LoadPresenter;

import java.util.List;

public interface RealTimeListView extends ResourceListView<LoadPresenter> {

    void showCourses(List<CourseItem> result);
}
