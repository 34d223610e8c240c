/*
 * A `ListView2` bound to `WordView` that receives two lists from its presenter: the
 * `SelectableLesson` words and the `SelectableItem` entries for the divider row.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.contract.ListView2;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.SelectableLesson;
import com.norvino.calligraphyroom.presenter.WordView;

import java.util.List;

public interface WordListView extends ListView2<WordView> {

    void showWords(List<SelectableLesson> lessons);

    void showDividerItems(List<SelectableItem> itemList);
}
