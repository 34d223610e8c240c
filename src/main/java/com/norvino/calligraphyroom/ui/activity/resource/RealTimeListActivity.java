/*
 * A course list for live classes. It hides the left menu button, widens the grid's side margins by
 * a fixed amount, and asks the presenter to load as soon as data setup runs. Page taps and search
 * text go to the LoadPresenter, which delivers courses through showCourses. The drawer's lock mode
 * is left undefined.
 */
package com.norvino.calligraphyroom.ui.activity.resource;

import android.support.v4.widget.DrawerLayout;
import android.widget.FrameLayout;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.CourseItem;
import com.norvino.calligraphyroom.view.RealTimeListView;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.LoadPresenter;
import com.norvino.calligraphyroom.presenter2.RealTimeListPresenter;

import java.util.List;

/**
 * 实时直播界面
 */
public class RealTimeListActivity extends BaseCourseListActiivity<LoadPresenter> implements RealTimeListView {


    @Override
    public void showCourses(List<CourseItem> result) {
        // Each result replaces the whole list.
        courseAdapter.replaceAll(result);

    }

    @Override
    public void attachPresenter(BaseView presenter) {
        // Stores the presenter that is created from getPresenter.
        this.presenter = (LoadPresenter)presenter;
    }

    @Override
    protected void onItemSelected(int position){
        ((LoadPresenter) presenter).onPageSelected(position);
    }

    @Override
    protected void onSearch(String keyword) {
        ((LoadPresenter) presenter).onTitleChanged(keyword);
    }

    @Override
    protected void initView() {
        super.initView();
        //隐藏gridview左侧的图片
        hideLeftMenuButton();

        // Adds the x74 size to each side, on top of the margins the layout set and the base class
        // saved.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)recyclerView.getLayoutParams();
        int leftMargin = params.leftMargin;
        int rightMargin = params.rightMargin;
        params.leftMargin = (int)(leftMargin + getResources().getDimension(R.dimen.x74));
        params.rightMargin = (int)(rightMargin + getResources().getDimension(R.dimen.x74));

        // Applies the changed margins and asks for a new layout pass, so the narrower grid shows
        // at once.
        recyclerView.setLayoutParams(params);
        recyclerView.requestLayout();


    }


    /**
     * The first list is requested here, without waiting for a search or a page tap.
     */
    @Override
    protected void initData() {
        ((LoadPresenter) presenter).load();
    }

    @Override
    public LoadPresenter getPresenter() {
        return new RealTimeListPresenter(this);
    }

    @Override
    protected int getDrawerLockMode() {
        // LOCK_MODE_UNDEFINED lets DrawerLayout fall back to its default lock behaviour.
        return DrawerLayout.LOCK_MODE_UNDEFINED;
    }
}
