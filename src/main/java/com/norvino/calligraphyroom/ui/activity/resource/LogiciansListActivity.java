/*
 * A course list using the logicians item layout. The presenter from getPresenter delivers courses
 * through showCourses, and divider page taps and search text go to the WordPresenter. Opening a
 * video on tap comes from BaseCourseListActiivity.
 */
package com.norvino.calligraphyroom.ui.activity.resource;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.CourseItem;
import com.norvino.calligraphyroom.view.LogiciansListView;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.WordPresenter;
import com.norvino.calligraphyroom.presenter2.LogiciansListPresenter;
import com.norvino.calligraphyroom.ui.adpter.BaseRecycleAdapter;
import com.norvino.calligraphyroom.ui.adpter.CourseListAdapter;

import java.util.List;

/**
 * 名家讲座界面
 */
public class LogiciansListActivity extends BaseCourseListActiivity<WordPresenter> implements LogiciansListView {

    @Override
    public BaseRecycleAdapter createAdapter() {
        // The base initView calls this. It assigns courseAdapter, so the inherited tap listener
        // and showCourses both use this adapter.
        courseAdapter = new CourseListAdapter(R.layout.item_resource_logicians);
        return courseAdapter;

    }



    @Override
    public void attachPresenter(BaseView presenter) {
        // Stores the presenter that is created from getPresenter.
        this.presenter = (WordPresenter)presenter;

    }

    @Override
    protected void onItemSelected(int position){
        ((WordPresenter) presenter).onPageSelected(position);
    }


    @Override
    public void showCourses(List<CourseItem> result) {
        // Each result replaces the whole list.
        courseAdapter.replaceAll(result);
    }

    @Override
    protected void onSearch(String keyword) {
        ((WordPresenter) presenter).onTitleChanged(keyword);
    }

    @Override
    public WordPresenter getPresenter() {
        return new LogiciansListPresenter(this);
    }

    @Override
    protected String getNaviTitle() {
        return "名家讲座";
    }
}
