/*
 * Homework list screen contract typed to HomeWorkView. The presenter can trigger the first-page
 * load and a refresh, and it pushes both the homework items and the selectable page entries.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.contract.MvpView;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.HomeWorkListItem;
import com.norvino.calligraphyroom.presenter.HomeWorkView;

import java.util.List;

public interface HomeWorkListView extends MvpView<HomeWorkView> {

    void loadFirstPage();

    void showHomeWorks(List<HomeWorkListItem> homeWorks);

    void refreshList();

    void showPages(List<SelectableItem> selectableItemList);
}
