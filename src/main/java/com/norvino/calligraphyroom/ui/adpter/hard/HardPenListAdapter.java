/*
 * Binds each hard-pen list item to its row. The image is loaded from a fixed base URL with the
 * item's image path appended, and the title goes into the name view.
 */
package com.norvino.calligraphyroom.ui.adpter.hard;

import android.widget.ImageView;
import android.widget.TextView;

import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.HardPenListData;
import com.norvino.calligraphyroom.ui.adpter.BaseRecycleAdapter;

public class HardPenListAdapter extends BaseRecycleAdapter<HardPenListData.HardPenListItem> {
    @Override
    public void bindItem(MyViewHolder viewHolder, HardPenListData.HardPenListItem item, int position) {
        ImageView imageView = (ImageView) viewHolder.getView(R.id.hard_pen_img);
        TextView textView = (TextView) viewHolder.getView(R.id.hard_pen_name);
        viewHolder.getView(R.id.hard_pen_name);
        // The stored image path is appended to the base exactly as stored, with nothing added
        // between the two strings.
        ImageLoader.with(viewHolder.rootView.getContext())
                .load("http://manager.example/fileuploads/"+item.getImgUrl())
                .into(imageView);
        textView.setText(item.getTitle());
    }

    public HardPenListAdapter(int layoutResId) {
        super(layoutResId);
    }

}
