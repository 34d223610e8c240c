/*
 * Presenter contract for filtering courses: setters that change the query and reload, the fetch
 * call, and building page labels from a total.
 */
package com.norvino.calligraphyroom.presenter.course;

import com.norvino.calligraphyroom.model.query.RecordItem;
import com.norvino.calligraphyroom.presenter.BaseView;

public interface CourseFilterView extends BaseView {
    void init();
    void selectSchool(int position);
    void reload();
    void setSchool(String school);
    void setKeyword(String keyword);
    void setPageIndex(int position);

    void loadCourses(RecordItem filter);
    void showPageNumbers(int count);
}
