/*
 * Adapter for a row of labelled cells with one highlighted selection. selectedPosition tracks the
 * highlighted cell and is set either by selectPosition or, once, by the first bind of
 * pendingSelection. selectPrevious and selectNext scroll the attached RecyclerView and raise the
 * item-click callback for the neighbouring cell, leaving any change of selection to the listener.
 * bindItem sizes each cell to itemWidth and styles it as selected, unselected, sole item or empty.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.SelectableItem;

import java.util.List;

public class DividerPageAdapter extends BaseRecycleAdapter<SelectableItem> {

    /**
     * Position to select on its first bind; 0 by default, and -1 once it has been used.
     */
    private int pendingSelection = 0;

    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;

    private RecyclerView recyclerView;

    private int itemWidth;

    public DividerPageAdapter(List<SelectableItem> data, int itemLayoutRes) {
        super(data, itemLayoutRes);
    }

    public void setPendingSelection(int position) {
        this.pendingSelection = position;
    }

    public void setItemWidth(int itemWidth){
        this.itemWidth = itemWidth;
    }

    public void selectPrevious() {
        if (selectedPosition > 0) {
            // setRecyclerView must have been called before this.
            recyclerView.scrollToPosition(selectedPosition - 1);
            dispatchItemClick(null, selectedPosition - 1);
        }
    }

    public void selectNext() {
        // With nothing selected (-1) and at least one item, this moves to position 0; at the last
        // item, e.g. position 4 of 5, it does nothing.
        if (selectedPosition < getItemCount() - 1) {
            recyclerView.scrollToPosition(selectedPosition + 1);
            dispatchItemClick(null, selectedPosition + 1);
        }
    }

    public void selectPosition(int position) {
        if (selectedPosition != position) {
            if (selectedPosition != -1) {
                // Apart from selectedPosition, only the item flags change here; position must be
                // within the list, or get throws.
                SelectableItem oldItem = items.get(selectedPosition);
                oldItem.setSelected(false);
            }
            SelectableItem newItem = items.get(position);
            newItem.setSelected(true);
            selectedPosition = position;

            // A full refresh, so both the old cell and the new cell are restyled.
            notifyDataSetChanged();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void bindItem(MyViewHolder holder, SelectableItem item, int position) {
        // itemWidth stays 0 until setItemWidth is called.
        holder.rootView.getLayoutParams().width = itemWidth;
        TextView textView = (TextView) holder.getView(R.id.number);
        textView.setText(item.getText());

        if (TextUtils.isEmpty(item.getText())) {
            // The base class sets the click listener before calling bindItem, and setting a
            // listener makes the view clickable, so this turns clicks off again for empty cells.
            holder.rootView.setClickable(false);
            holder.rootView.setLongClickable(false);
        }

        if (pendingSelection == position) {
            // Consumed on the first bind, so later binds of this position don't reset
            // selectedPosition; this path doesn't set the item's selected flag.
            pendingSelection = -1;
            selectedPosition = position;
        }

        if (!TextUtils.isEmpty(item.getText())) {
            // A lone item uses the full shape whether or not it is selected.
            if (getItemCount() == 1) {
                holder.rootView.setBackground(holder.rootView.getContext().getResources().getDrawable(R.drawable.shape_divider_item_full));
                textView.setTextColor(holder.rootView.getContext().getResources().getColor(R.color.typeface_divider_item));
            } else {
                if (selectedPosition == position) {
                    holder.rootView.setBackgroundColor(holder.rootView.getContext().getResources().getColor(R.color.leftmenu_item_checked_text));
                    textView.setTextColor(holder.rootView.getContext().getResources().getColor(R.color.white));
                } else {
                    holder.rootView.setBackground(holder.rootView.getContext().getResources().getDrawable(R.drawable.shape_divider_item));
                    textView.setTextColor(holder.rootView.getContext().getResources().getColor(R.color.typeface_divider_item));
                }
            }
        } else {
            holder.rootView.setBackground(holder.rootView.getContext().getResources().getDrawable(R.drawable.shape_divider_item));
            textView.setTextColor(holder.rootView.getContext().getResources().getColor(R.color.typeface_divider_item));
        }
    }

}
