package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.ExampleItem;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.ui.adpter.TypeFaceAdapter;

import java.util.List;

/**
 * Progress view for font settings, backed by a TypeFaceAdapter, and tracking the selected index.
 */
public interface FontView extends ProgressView {

    void showSettings(String color, String strokeStyle, String fontSize, String dividerSize, String dividerColor, String colorHint);

    List<SelectableItem> convertItems(List<ExampleItem> items);

    void showItemAt(int index, String name);

    TypeFaceAdapter getFontAdapter();

    void showIndex(int currentIndex);
}
