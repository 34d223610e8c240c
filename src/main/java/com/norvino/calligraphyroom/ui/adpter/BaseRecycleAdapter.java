/*
 * Generic RecyclerView adapter that keeps a list of items, inflates one item layout for every row,
 * and leaves filling each row to subclasses through bindItem. onBindViewHolder stores the row
 * position in the root view's tag and sets a click handler that reads it back and forwards it to
 * the single registered OnItemClickListener, then calls bindItem. The list-changing methods change
 * the items list and then send the matching RecyclerView change notice. MyViewHolder caches child
 * views by id, so subclasses can call getView on every bind.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleAdapter.MyViewHolder> {
    /**
     * The first constructor replaces this list outright, so it may be the caller's own list or
     * null; getItemCount treats null as empty.
     */
    protected List<T> items = new ArrayList<>();

    private int itemLayoutRes;

    private BaseRecycleAdapter.OnItemClickListener itemClickListener;

    public BaseRecycleAdapter(List<T> data, int itemLayoutRes) {
        this(itemLayoutRes);
        // The given list is stored without copying, so later clear or addAll calls here also
        // change the caller's list.
        items = data;
    }

    public BaseRecycleAdapter(int itemLayoutRes) {
        this.itemLayoutRes = itemLayoutRes;
    }

    public void replaceItemsRange(List<T> items) {
        // Copying first keeps the new contents when the caller passes this adapter's own list,
        // which clear would otherwise empty before addAll.
        items = new ArrayList<>(items);
        this.items.clear();
        this.items.addAll(items);
        // Reports rows 0 to the new size minus 1 as changed; for example, 8 items replaced by 5
        // marks rows 0 to 4.
        notifyItemRangeChanged(0, this.items.size());
    }

    public void replaceAll(List<T> items) {
        items = new ArrayList<>(items);
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void appendItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void insertItems(List<T> items, int startPosition) {
        int size = this.items.size();
        this.items.addAll(items);
        // New items always go to the end; the notified range starts at the old size plus
        // startPosition, e.g. old size 10, startPosition 0 and three items give positions 10 to
        // 12.
        notifyItemRangeInserted(size + startPosition, items.size());
    }

    public T getItem(int position) {
        // Out-of-range positions, including negatives, give null instead of throwing.
        if (position < items.size() && position >= 0) {
            return items.get(position);
        } else {
            return null;
        }
    }

    public abstract void bindItem(MyViewHolder holder, T item, int position);

    @Override
    public void onBindViewHolder(final BaseRecycleAdapter.MyViewHolder holder, int position) {
        // The tag holds the position from the latest bind of this holder, which the click handler
        // reads back.
        holder.rootView.setTag(position);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.rootView, pos);
                }
            }
        });

        bindItem(holder, items.get(position), position);
    }

    /**
     * Lets code raise the same callback as a tap; positions outside 0 to getItemCount minus 1 are
     * dropped, and view may be null.
     */
    public void dispatchItemClick(View view, int position) {
        if (position >= 0 && position < getItemCount()) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position);
            }
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickedListener(BaseRecycleAdapter.OnItemClickListener clickedListener) {
        this.itemClickListener = clickedListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the layout's params be applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
        return new MyViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private Map<Integer, View> cachedViews = new HashMap<Integer, View>();
        public View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }


        // Looks up a child view once and caches it by its id
        public View getView(int id) {
            View view = cachedViews.get(id);
            if (view == null) {
                view = rootView.findViewById(id);
                cachedViews.put(id, view);
            }
            return view;
        }
    }
}
