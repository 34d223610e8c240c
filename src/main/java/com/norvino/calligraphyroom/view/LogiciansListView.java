/*
 * A ResourceListView bound to WordPresenter that receives the loaded course items to show.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.data.model.CourseItem;
import com.norvino.calligraphyroom.presenter.WordPresenter;

import java.util.List;

public interface LogiciansListView extends ResourceListView<WordPresenter> {

    void showCourses(List<CourseItem> result);
}
