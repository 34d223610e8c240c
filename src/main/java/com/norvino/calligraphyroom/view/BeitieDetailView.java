/*
 * Contract for the rubbing detail screen, typed to ItemView through MvpView; the presenter hands
 * it the stickers as one list to display.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.contract.MvpView;
import com.norvino.calligraphyroom.data.model.Sticker;
import com.norvino.calligraphyroom.presenter.ItemView;

import java.util.List;

/**
 * Rubbing detail screen, paging through the stickers of one rubbing.
 */
public interface BeitieDetailView extends MvpView<ItemView> {

    void showItems(List<Sticker> items);
}
