/*
 * Lists teaching resources. Each one shows a title and a cover image fetched from the server
 * upload path, center-cropped with rounded top corners.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.widget.ImageView;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.ResourceItem;
import com.norvino.calligraphyroom.ImageLoader;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.List;

public class TeachResourceAdapter extends BaseRecycleAdapter<ResourceItem> {
    /**
     * These fields hold only the views of the row bound most recently.
     */
    private TextView titleView;
    private ImageView imageView;
    /**
     * Starts with the given data; the other constructor starts empty.
     */
    public TeachResourceAdapter(List<ResourceItem> data, int layoutId ) {
        super(data,layoutId);

    }

    public TeachResourceAdapter(int layoutId ) {
        super(layoutId);

    }

    @Override
    public void bindItem(MyViewHolder holder, ResourceItem data, int position) {
         imageView = (ImageView) holder.getView(R.id.resource_img);
         titleView = (TextView) holder.getView(R.id.resource_title);
        // The request skips both the memory cache and the disk cache, so the cover is fetched
        // again on every bind. The transformations run in order: CenterCrop fills the view, then
        // only the top corners are rounded. The corner radius is R.dimen.x5 in pixels, truncated
        // to an int, with a margin of 0.
        ImageLoader.with(holder.rootView.getContext()).load("http://manager.example/fileuploads/"+data.getImgUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(new RequestOptions().transform((new MultiTransformation(new CenterCrop(),new RoundedCornersTransformation((int) holder.rootView.getContext().getResources().getDimension(R.dimen.x5), 0, RoundedCornersTransformation.CornerType.TOP))))).into(imageView);
        titleView.setText(data.getTitle());
    }
}
