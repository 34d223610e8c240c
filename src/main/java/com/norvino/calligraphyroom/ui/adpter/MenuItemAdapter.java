/*
 * Builds text-only menu rows in code, each a fixed-height FrameLayout with a centred TextView,
 * over a list of SelectableItem objects. setSelectedPosition moves the selected flag between items
 * and refreshes the list, and getView reads that flag to pick the text colour and background. A
 * separate one-shot highlight index gives one row the checked background on its next bind without
 * touching its selected flag. The list given to the constructor is kept, and setItems later
 * refills it in place.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.SelectableItem;

import java.util.List;

public class MenuItemAdapter extends BaseAdapter {

    /**
     * Index of the item whose flag was last set true, or -1 before any selection; it is used to
     * clear that flag when another row is chosen.
     */
    private int selectedPosition = -1;
    /**
     * Starts at 0, so the first row gets the checked background on its first bind even when
     * nothing is selected.
     */
    private int highlightPosition = 0;
    private List<SelectableItem> items;

    public MenuItemAdapter(List<SelectableItem> items) {
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        // A new row clears the old item's flag first, so this method leaves at most one item
        // marked. Picking the same row again only reasserts its flag and refreshes. Example:
        // selected 2, call with 5 gives item 2 false, item 5 true and selectedPosition 5.
        if (!(selectedPosition == position)) {
            if (this.selectedPosition != -1) {
                items.get(selectedPosition).setSelected(false);
            }
            items.get(position).setSelected(true);
            selectedPosition = position;
            super.notifyDataSetChanged();
        } else if (selectedPosition != -1) {
            items.get(selectedPosition).setSelected(true);
            super.notifyDataSetChanged();
        }
    }

    public void setHighlightPosition(int position) {
        this.highlightPosition = position;
    }

    /**
     * Divides by screen density and adds 0.5 so the int cast rounds to nearest: 51 px at density
     * 2.0 gives 25.5 + 0.5 = 26.
     */
    public int pxToDp(Context context, float px) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (px / dm.density + 0.5f);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public SelectableItem getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the row slot, not the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View c = convertView;
        Resources res = parent.getResources();
        ViewHolder viewHolder;

        SelectableItem item = getItem(position);

        // A row is built only when the list offers no recycled view. The TextView is tagged
        // "title" so ViewHolder can find it by tag, and the holder is stored as the container's
        // tag for later reuse.
        if (c == null) {
            TextView title = new TextView(parent.getContext());
            FrameLayout container = new FrameLayout(parent.getContext());
            c = container;
            // AbsListView.LayoutParams is used because the container is a direct child of the
            // list; its height comes from a dimension resource.
            container.setLayoutParams(new AbsListView.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) res.getDimension(R.dimen.y40)));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            title.setLayoutParams(lp);
            // The size is given in raw pixels because getDimension already returns pixels.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.s15));
            title.setTag("title");
            container.addView(title);
            viewHolder = new ViewHolder(c);
            c.setTag(viewHolder);
        } else {
            // free to reuse
            viewHolder = (ViewHolder) c.getTag();
        }

        viewHolder.title.setText(item.getText());
        // Both branches set the colour and the background, so a recycled view never keeps the
        // previous row's look.
        if (item.isSelected()) {
            viewHolder.title.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.leftmenu_item_checked_text));
            viewHolder.root.setBackgroundResource(R.mipmap.background_leftmenu_item_checked);
        } else {
            viewHolder.title.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.leftmenu_item_text));
            viewHolder.root.setBackground(null);
        }
        // The highlight applies once only, after the unselected branch has cleared the
        // background. It is reset to -1 after the first bind, so setHighlightPosition must be
        // called again before the next refresh.
        if (highlightPosition == position) {
            viewHolder.root.setBackgroundResource(R.mipmap.background_leftmenu_item_checked);
            highlightPosition = -1;
        }
        return c;
    }

    /**
     * Multiplies by density, then adds 0.5 before the cast: 10 dp at density 1.5 gives 15 + 0.5 =
     * 15.5, which truncates to 15.
     */
    public int dpToPx(Context context, float dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dp * dm.density + 0.5f);
    }

    /**
     * Copies into the list held since construction rather than swapping the reference, so that
     * same list object stays the one getCount and getView read.
     */
    public void setItems(List<SelectableItem> items) {
        this.items.clear();
        this.items.addAll(items);
        super.notifyDataSetChanged();
    }

    /**
     * Caches the root and title views so a recycled row skips the tag lookup.
     */
    private static class ViewHolder {
        private View root;
        private TextView title;

        public ViewHolder(View root) {
            this.root = root;
            this.title = (TextView) root.findViewWithTag("title");
        }
    }
}
