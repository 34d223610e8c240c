/*
 * Fills the android.R.id.text1 TextView of each row with the HomeWorkListItem's name, so the given
 * layout must contain that id.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.widget.TextView;

import com.norvino.calligraphyroom.data.model.HomeWorkListItem;

public class NameListAdapter extends ViewHolderListAdapter<HomeWorkListItem> {

    public NameListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void bindView(ViewHolderListAdapter.ListViewHolder holder, HomeWorkListItem data, int position) {
        ((TextView)  holder.findView(android.R.id.text1)).setText(data.getName());
    }
}
