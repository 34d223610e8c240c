/*
 * Lays out lesson names as a two-column grid of inflated cells. It hides the right divider on the
 * right column and the bottom divider along the last row, so lines appear only between cells. The
 * cell count can exceed the lesson list, and any extra cells are drawn without a name.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.ObservableItemAdapter;
import com.norvino.calligraphyroom.data.Lesson;

import java.util.List;

public class TypefaceGridAdapter extends ObservableItemAdapter {

    private List<Lesson> items;

    public TypefaceGridAdapter(List<Lesson> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A positive presetCount replaces the list size as the cell count.
        return presetCount > 0 ? presetCount : (items == null ? 0 : items.size());
    }

    @Override
    public View createView(int position, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_typeface_v1, parent, false);
        TextView name = (TextView) view.findViewById(R.id.name);
        View dRight = view.findViewById(R.id.divider_right);
        View dBottom = view.findViewById(R.id.divider_bottom);
        // Odd positions are the right column, which needs no right divider.
        if (position % 2 == 1) {
            dRight.setVisibility(View.GONE);
        }

        // (getCount() + 1) / 2 is the row count. With 6 cells that is 3, and positions 4 and 5
        // both give 4 / 2 + 1 = 3, so the whole last row loses its bottom divider.
        if ((position / 2 + 1) == ((getCount() + 1) / 2)) {
            dBottom.setVisibility(View.GONE);
        }

        // With 6 cells only position 5 gives (5 + 1) / 2 = 3, the row count, so the final cell
        // loses both dividers. With 5 cells no position reaches 3.
        if (((position + 1) / 2) == ((getCount() + 1) / 2)) {
            dRight.setVisibility(View.GONE);
            dBottom.setVisibility(View.GONE);
        }

        // Guards cells past the end of the list when the preset count is larger than the data.
        if (position < items.size()) {
            name.setText(items.get(position).getName());
        }
        return view;
    }

}
