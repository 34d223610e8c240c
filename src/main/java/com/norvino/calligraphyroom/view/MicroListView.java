/*
 * A ResourceListView bound to RecordPresenter that receives the loaded course items to show.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.data.model.CourseItem;
import com.norvino.calligraphyroom.presenter.RecordPresenter;

import java.util.List;

public interface MicroListView extends ResourceListView<RecordPresenter> {

    void showCourses(List<CourseItem> result);
}
