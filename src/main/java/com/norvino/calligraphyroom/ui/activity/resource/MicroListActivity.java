/*
 * A course list for the micro-course section, using the default course layout from
 * BaseCourseListActiivity. The presenter from getPresenter delivers courses through showCourses,
 * and page taps and search text go to the RecordPresenter.
 */
package com.norvino.calligraphyroom.ui.activity.resource;

import com.norvino.calligraphyroom.data.model.CourseItem;
import com.norvino.calligraphyroom.view.MicroListView;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.RecordPresenter;
import com.norvino.calligraphyroom.presenter2.MicroListPresenter;

import java.util.List;

/**
 * 微课列表详情页
 */
public class MicroListActivity extends BaseCourseListActiivity<RecordPresenter> implements MicroListView {


    @Override
    public void attachPresenter(BaseView presenter) {
        // Stores the presenter that is created from getPresenter.
        this.presenter = (RecordPresenter)presenter;

    }

    @Override
    protected void onItemSelected(int position){
        ((RecordPresenter) presenter).onPageSelected(position);
    }



    @Override
    protected void onSearch(String keyword) {
        ((RecordPresenter) presenter).onTitleChanged(keyword);
    }

    /**
     * Only calls the parent class, so the layout matches BaseCourseListActiivity.
     */
    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    public void showCourses(List<CourseItem> result) {
        // Each result replaces the whole list.
        courseAdapter.replaceAll(result);
    }


    @Override
    public RecordPresenter getPresenter() {
        return new MicroListPresenter(this);
    }

    @Override
    protected String getNaviTitle() {
        return "微课精选";
    }


}
