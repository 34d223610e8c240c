/*
 * Resource list view bound to `ListPresenter` that, besides the inherited dividers, receives the
 * `ResourceItem` entries.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.data.model.ResourceItem;
import com.norvino.calligraphyroom.presenter.ListPresenter;

import java.util.List;

public interface StoryListView extends ResourceListView<ListPresenter> {

    void showList(List<ResourceItem> list);
}
