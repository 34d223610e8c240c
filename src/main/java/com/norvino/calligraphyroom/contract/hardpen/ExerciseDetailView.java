/*
 * Declares an exercise detail screen, a ListView2 typed with PenListView, that displays page
 * selectors, hard-pen list items and a title string.
 */
package com.norvino.calligraphyroom.contract.hardpen;

import com.norvino.calligraphyroom.contract.ListView2;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.HardPenListData.HardPenListItem;
import com.norvino.calligraphyroom.l.hardpen.PenListView;

import java.util.List;

public interface ExerciseDetailView extends ListView2<PenListView> {

    void showPages(List<SelectableItem> pageItems);

    void showDetailItems(List<HardPenListItem> penListItems);

    void showDetailTitle(String title);
}
