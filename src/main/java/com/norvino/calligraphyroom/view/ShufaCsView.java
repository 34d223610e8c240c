/*
 * Resource list view bound to `TemplateView` that also receives the `TypeFaceItem` results to
 * show.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.data.model.TypeFaceItem;
import com.norvino.calligraphyroom.presenter.TemplateView;

import java.util.List;

public interface ShufaCsView extends ResourceListView<TemplateView> {

    void showItems(List<TypeFaceItem> result);
}
