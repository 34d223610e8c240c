package com.norvino.calligraphyroom.presenter;

import android.widget.TextView;

import com.norvino.calligraphyroom.data.ExampleItem;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.ui.adpter.DividerPageAdapter;
import com.norvino.calligraphyroom.ui.adpter.TypefaceGridAdapter;

import java.util.List;

/**
 * Progress view for stroke and divider styles, backed by two adapters.
 */
public interface StyleView extends ProgressView {
    void showSettings(String color, String strokeStyle, String fontSize, String dividerSize, String dividerColor, String colorHint);

    /**
     * Applies alignment and color to the given TextView, both passed as ints.
     */
    void applyStyle(TextView content, int align, int color);

    List<SelectableItem> convertItems(List<ExampleItem> items);

    void showPage(int position);

    void showInfo(int index, String name, String content, String remark);

    TypefaceGridAdapter getStrokeAdapter();
    DividerPageAdapter getDividerAdapter();

    void showIndex(int currentIndex);
}
