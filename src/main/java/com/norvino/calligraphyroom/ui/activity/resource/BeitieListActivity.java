/*
 * A paged, searchable grid of beitie resources. The presenter from getPresenter fills the grid
 * through showResources. Divider page taps and search text go to the TemplatePresenter, and
 * tapping an item opens the beitie detail screen with its id and title.
 */
package com.norvino.calligraphyroom.ui.activity.resource;


import com.norvino.calligraphyroom.data.model.ResourceItem;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.view.BeitieListView;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.TemplatePresenter;
import com.norvino.calligraphyroom.presenter2.BeitieListPresenter;

import java.util.List;

/**
 * 碑帖列表
 */
public class BeitieListActivity extends BaseResourceListActivity<TemplatePresenter> implements BeitieListView {

    @Override
    public void attachPresenter(BaseView presenter) {
        // Stores the presenter that is created from getPresenter.
        this.presenter = (TemplatePresenter)presenter;

    }

    @Override
    public void showResources(List<ResourceItem> result) {
        // Each result replaces the whole grid; results are never appended.
        adapter.replaceAll(result);


    }


    @Override
    protected void onItemSelected(int position){
        ((TemplatePresenter) presenter).onPageSelected(position);
    }

    @Override
    protected void onSearch(String keyword){
        ((TemplatePresenter) presenter).onTitleChanged(keyword);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Registered after super.setListener on the same adapter, so it replaces the base listener
        // that opens a video; a null item is ignored.
        adapter.setOnItemClickedListener((view, pos)->{
            ResourceItem item = adapter.getItem(pos);
            if(item != null) {
                ActivityNavigator.openBeitieDetail(this, item.getId(), item.getTitle());
            }
        });
    }



    @Override
    public TemplatePresenter getPresenter() {
        return new BeitieListPresenter(this);
    }

    @Override
    protected String getNaviTitle() {
        return "碑帖";
    }
}
