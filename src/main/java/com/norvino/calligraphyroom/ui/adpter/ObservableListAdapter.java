/*
 * A ListView adapter for IdentifiableItem rows. It inflates one layout per new row and keeps an
 * ObservableItemHolder on the row's tag to cache child lookups. By default each row shows the
 * item's toString in text1. Every notifyDataSetChanged, including the ones made by setItems and
 * clearItems, also calls the optional OnDataSetChangedListener. indexOfId converts an id into a
 * position.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvino.calligraphyroom.data.model.IdentifiableItem;

import java.util.ArrayList;
import java.util.List;

public class ObservableListAdapter<T extends IdentifiableItem> extends BaseAdapter {

    /**
     * The adapter's own list; setItems copies into it rather than keeping the caller's list.
     */
    private java.util.List<T> items = new ArrayList<>();
    private int layoutRes;
    private OnDataSetChangedListener listener;
    public ObservableListAdapter( int layoutId) {
        this.layoutRes = layoutId;
    }

    // Returns the position of the item with the given id, or 0 if none matches.
    public int indexOfId(String id) {
        // Zero is returned both for a match at the first position and for no match at all. For
        // example, with ids [a, b, c], "c" gives 2 and "z" gives 0.
        int index = 0;
        if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < items.size(); i++) {
                // Only the first matching position is returned.
                if (id.equals(items.get(i).getId())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they change whenever items move.
        return position;
    }

    /**
     * Subclasses may override this; the default does nothing when the layout has no text1.
     */
    public void bindView(ObservableItemHolder holder, T data, int position) {
        TextView view = (TextView) holder.itemView.findViewById(android.R.id.text1);
        if (view != null)
            view.setText(data.toString());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ObservableItemHolder holder;
        // A new row is inflated and gets a holder, while a recycled row reuses the holder stored
        // in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            holder = new ObservableItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ObservableItemHolder) convertView.getTag();
        }
        bindView(holder, getItem(position), position);
        return convertView;
    }

    public void setItems(java.util.List<T> data) {
        items.clear();
        // The data must not be null, because addAll throws NullPointerException on a null list.
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // The listener runs after the list views have been notified, so it sees the adapter in its
        // new state.
        super.notifyDataSetChanged();
        if (listener != null) {
            listener.onDataSetChanged();
        }
    }

    public void setOnDataSetChangedListener(OnDataSetChangedListener listener) {
        this.listener = listener;
    }

    public interface OnDataSetChangedListener {
        void onDataSetChanged();
    }

    public class ObservableItemHolder {

        /**
         * A child id that is not found stores null, so that lookup runs again on each call.
         */
        private SparseArray<View> views = new SparseArray<>();
        private View itemView;

       ObservableItemHolder(View itemView) {
            this.itemView = itemView;
        }

        public View findView(int id) {
            View v = views.get(id);
            if (v == null) {
                v = itemView.findViewById(id);
                views.put(id, v);
            }
            return v;
        }
    }
}
