/*
 * Binds CharacterItem rows; it is built with the layout-only constructor, so the list starts empty
 * and is filled through the base class's replace or append methods.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.widget.ImageView;
import android.widget.TextView;

import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.CharacterItem;

public class CollectWordAdapter extends BaseRecycleAdapter<CharacterItem> {


    public CollectWordAdapter(int itemLayoutRes) {
        super(itemLayoutRes);
    }

    @Override
    public void bindItem(MyViewHolder holder, CharacterItem item, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.word_img);
        TextView word_name = (TextView) holder.getView(R.id.word_name);
        TextView word_source = (TextView) holder.getView(R.id.word_source);


        // The stored image path is appended to the media server's upload prefix; no cache options
        // are set, so the loader's defaults apply.
        ImageLoader.with(holder.rootView.getContext()).load("http://media-server.example/fileuploads/" + item.getImgUrl()).into(imageView);
        word_name.setText(item.getName());
        word_source.setText(item.getBook());
    }
}
