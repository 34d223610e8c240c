/*
 * Lists calligraphy story resources inside the shared resource-list screen. getPresenter supplies
 * a StoryListPresenter. Page selection and search text are forwarded to that presenter, which
 * returns results through showList. Tapping a row opens the story detail screen with that item's
 * id and video path.
 */
package com.norvino.calligraphyroom.ui.activity.resource;

import com.norvino.calligraphyroom.data.model.ResourceItem;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.ListPresenter;
import com.norvino.calligraphyroom.presenter.ProgressView;
import com.norvino.calligraphyroom.presenter2.StoryListPresenter;
import com.norvino.calligraphyroom.view.StoryListView;

import java.util.List;

public class StoryListActivity extends BaseResourceListActivity<ListPresenter> implements StoryListView {

    @Override
    public void setPresenter(BaseView presenter) {
        // The cast fails with ClassCastException if the presenter handed in is not a ProgressView.
        this.presenter = (ProgressView) presenter;
    }

    @Override
    protected void onItemSelected(int position) {
        ((ListPresenter) presenter).onPageSelected(position);
    }

    @Override
    public void showList(List<ResourceItem> list) {
        // Replaces the whole list rather than appending, so each result set fully supersedes the
        // last.
        adapter.replaceAll(list);
    }

    @Override
    protected void setListener() {
        super.setListener();
        adapter.setOnItemClickedListener((view, position) -> {
            ResourceItem item = adapter.getItem(position);
            // Rows without an item are ignored, so a tap there opens nothing.
            if (item != null){
                ActivityNavigator.openStoryDetail(StoryListActivity.this, item.getId(), item.getVideoUrl());
            }
        });
    }

    @Override
    public void onSearch(String key) {
        ((ListPresenter) presenter).onTitleChanged(key);
    }

    @Override
    public ListPresenter getPresenter() {
        // Builds a new presenter on every call instead of returning a stored one.
        return new StoryListPresenter(this);
    }

    @Override
    protected String getNaviTitle() {
        return "书法小故事";
    }
}
