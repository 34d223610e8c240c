/*
 * Builds the cells of a two-column grid of TypeFaceItems for an ObservableItemAdapter. createView
 * inflates item_typeface_v1 on every call, sets the cell's title, and hides the dividers on the
 * right column and on the last row. getCount can be larger than the list when the inherited
 * presetCount is positive; cells past the list get no title.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.ObservableItemAdapter;
import com.norvino.calligraphyroom.data.model.TypeFaceItem;

import java.util.ArrayList;
import java.util.List;

public class TypeFaceGridAdapter extends ObservableItemAdapter {

    /**
     * The list used directly when it is passed to the constructor, so setItems then empties and
     * refills the caller's list.
     */
    private List<TypeFaceItem> items;

    public TypeFaceGridAdapter() {
        items=new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A positive preset count takes precedence over the item list size.
        if(presetCount>0){
            return presetCount;
        }
        return items == null ? 0 : items.size();
    }

    public TypeFaceItem getItemAt(int position) {
        // Returns null past the end, which can happen while presetCount is larger than the list.
        return position < items.size() ?items.get(position) : null;
    }

    public TypeFaceGridAdapter(List<TypeFaceItem> items) {
        this.items = items;
    }

    @Override
    public View createView(int i, ViewGroup viewGroup) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_typeface_v1, viewGroup, false);
        TextView name = (TextView) v.findViewById(R.id.name);
        View dividerRight = v.findViewById(R.id.divider_right);
        View dividerBottom = v.findViewById(R.id.divider_bottom);
        // Hide dividers on the right column and on the last row of the two-column grid.
        if(i % 2 == 1){
            dividerRight.setVisibility(View.GONE);
        }
        // (count + 1) / 2 is the number of rows. For count 5 that is 3 rows, so i = 4 matches (4 /
        // 2 + 1 = 3) and loses its bottom divider, while i = 3 does not (3 / 2 + 1 = 2).
        if (i / 2 + 1 == (getCount() + 1 ) / 2) {
            dividerBottom.setVisibility(View.GONE);

        }
        // This matches only the last cell of an even count. For count 6 (3 rows), only i = 5 gives
        // 6 / 2 = 3; for count 5, the left side never exceeds 2.
        if ((i + 1 ) / 2 == (getCount() + 1) / 2) {
            dividerRight.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.GONE);
        }

        // Cells beyond the list, counted only because of presetCount, keep the layout's default
        // text.
        if (i < items.size()) {
            name.setText(items.get(i).getTitle());
        }

        return v;
    }

    /**
     * The list must not be null; the update goes out through the inherited notifyChanged.
     */
    public void setItems(List<TypeFaceItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyChanged();
    }
}
