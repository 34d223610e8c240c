/*
 * Contract for the rubbing list screen: a ResourceListView bound to TemplatePresenter that
 * receives the loaded resource items.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.data.model.ResourceItem;
import com.norvino.calligraphyroom.presenter.TemplatePresenter;

import java.util.List;

public interface BeitieListView extends ResourceListView<TemplatePresenter> {

    void showResources(List<ResourceItem> result);
}
