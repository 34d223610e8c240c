/*
 * An abstract ListView adapter that holds a list of items and hands each row to the subclass's
 * bindView. New rows are inflated from layoutRes. Each row keeps a ListViewHolder in its tag, so
 * recycled rows reuse their cached child lookups. addItems appends without notifying, so the list
 * is not redrawn until something else notifies; appendItems and replaceItems notify immediately.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ViewHolderListAdapter<T> extends BaseAdapter {


    private List<T> items = new ArrayList<>();
    private int layoutRes;

    public ViewHolderListAdapter(int layoutId) {
        this.layoutRes = layoutId;
    }

    public void addItems(List<T> data) {
        // No notify here, so a caller must call notifyDataSetChanged afterwards for the new rows
        // to appear.
        items.addAll(data);
    }

    public void appendItems(List<T> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void replaceItems(List<T> items) {
        this.items.clear();
        // The parameter hides the field, so this.items is the adapter's own list, and the caller's
        // list is copied into it.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from the list.
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Called on every getView, for fresh rows and recycled rows alike, so it must set every view
     * it uses.
     */
    protected abstract void bindView(ListViewHolder holder, T data, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        // A new row gets a holder stored in its tag; a recycled row reads that holder back, so the
        // tag must not be replaced elsewhere.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            holder = new ListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }
        bindView(holder, getItem(position), position);
        return convertView;
    }

    public static class ListViewHolder {

        /**
         * Caches child views by id; an id that is not found stores null and is looked up again on
         * the next call.
         */
        HashMap<Integer, View> views = new HashMap<>();
        View itemView;

        public ListViewHolder(View itemView) {

            this.itemView = itemView;
        }

        // Looks up a child view once and caches it by id.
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
