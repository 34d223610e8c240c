/*
 * The view contract for a screen with a left menu of SelectableItem; the presenter pushes the
 * items and the selection through these calls.
 */
package com.norvino.calligraphyroom.contract;

import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.presenter.BaseView;

import java.util.List;

/**
 * A screen with a selectable left menu. Selecting an item hands its position to the presenter.
 */
public interface ListView2<P extends BaseView> extends MvpView<P> {

    void selectMenuItem(int position);

    void setMenuItems(List<SelectableItem> items);

    /**
     * Replaces the list and selects a position in one call, instead of calling setMenuItems and
     * then selectMenuItem.
     */
    void setMenuItemsAndSelect(List<SelectableItem> items, int position);

    void updateMenuItem(SelectableItem item, int position);
}
