package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.HomeWorkTeam;

import java.util.List;

/**
 * Progress view that lists HomeWorkTeam entries as selectable items, with status and label text.
 */
public interface ItemListView extends ProgressView {

    List<SelectableItem> presentItems(List<HomeWorkTeam> sticks);

    void showStatus(String title, String content);

    void clearAll();

    void showLabel(String text);
}
