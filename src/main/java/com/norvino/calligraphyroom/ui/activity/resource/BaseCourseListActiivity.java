/*
 * A three-column course list built on the resource list screen. It shows a CourseListAdapter
 * through createAdapter, uses a smaller vertical gap between rows, and opens a course's video when
 * it is tapped. Subclasses supply the presenter and the data. A subclass may override
 * createAdapter with another item layout, but it must assign courseAdapter, because setListener
 * reads it.
 */
package com.norvino.calligraphyroom.ui.activity.resource;

import android.content.res.Resources;
import android.support.annotation.CallSuper;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.GridSpacingItemDecoration;
import com.norvino.calligraphyroom.data.model.CourseItem;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.presenter.ProgressView;
import com.norvino.calligraphyroom.ui.adpter.BaseRecycleAdapter;
import com.norvino.calligraphyroom.ui.adpter.CourseListAdapter;

public class BaseCourseListActiivity<P extends ProgressView> extends BaseResourceListActivity<P> {

    protected CourseListAdapter courseAdapter;


    @Override
    public BaseRecycleAdapter createAdapter() {
        // Called from the base initView when the recycler's adapter is set, so courseAdapter
        // exists before setListener runs.
        courseAdapter = new CourseListAdapter(R.layout.item_resource_course);
        return courseAdapter;
    }

    @Override
    @CallSuper
    protected void initView() {
        super.initView();
        Resources res = getResources();
        // Keeps the base's three columns and horizontal gap, but uses the y7 vertical gap instead
        // of y10.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, (int)res.getDimension(R.dimen.x8), (int)res.getDimension(R.dimen.y7), false);
        // Replaces the spacing the base list added, so the two don't add up.
        recyclerView.removeItemDecorationAt(0);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Tapping a course opens its video URL; when getItem returns null nothing happens.
        courseAdapter.setOnItemClickedListener((view, pos)->{
            CourseItem item = courseAdapter.getItem(pos);
            if(item != null) {
                ActivityNavigator.openVideo(this, item.getVideoUrl());
            }
        });
    }
}
