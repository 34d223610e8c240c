/*
 * Base view for resource list screens: it keeps every `ListView2` callback and adds one for the
 * `SelectableItem` dividers, leaving the presenter type to each subtype as any `ProgressView`.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.contract.ListView2;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.presenter.ProgressView;

import java.util.List;

/**
 * Resource list screen: a left menu, a grid of resources and a row of page numbers.
 */
public interface ResourceListView<P extends ProgressView> extends ListView2<P> {

    void showDividers(List<SelectableItem> result);
}
