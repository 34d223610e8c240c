/*
 * Binds CourseItem rows: an image with center crop and rounded top corners, plus three title
 * lines.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.widget.ImageView;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.CourseItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.List;

public class CourseListAdapter extends BaseRecycleAdapter<CourseItem> {

    /**
     * These fields hold only the views of the most recently bound row; bindItem overwrites them on
     * every call.
     */
    private ImageView resourceImage;
    private TextView title1View;
    private TextView title2View;
    private TextView title3View;

    public CourseListAdapter(List<CourseItem> data, int itemLayoutRes) {
        super(data, itemLayoutRes);
    }

    public CourseListAdapter(int itemLayoutRes) {
        super(itemLayoutRes);
    }

    @Override
    public void bindItem(MyViewHolder holder, CourseItem item, int position) {
        resourceImage = (ImageView) holder.getView(R.id.resource_img);
        title1View = (TextView) holder.getView(R.id.resource_title_1);
        title2View = (TextView) holder.getView(R.id.resource_title_2);
        title3View = (TextView) holder.getView(R.id.resource_title_3);

        // Uses getImgUrl as a full address with no server prefix. MultiTransformation applies
        // CenterCrop first, then rounds only the top corners, with a radius read from dimension x5
        // and a margin of 0.
        Glide.with(holder.rootView.getContext()).load(item.getImgUrl()).apply(
                new RequestOptions()
                        .transform(new MultiTransformation(
                                new CenterCrop(),
                                new RoundedCornersTransformation((int) holder.rootView.getContext().getResources().getDimension(R.dimen.x5), 0, RoundedCornersTransformation.CornerType.TOP))))
                .into(resourceImage);
        title1View.setText(item.getTitle1());
        title2View.setText(item.getTitle2());
        title3View.setText(item.getTitle3());
    }
}
