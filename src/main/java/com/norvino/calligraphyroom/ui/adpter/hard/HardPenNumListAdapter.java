/*
 * Binds each LessonImage to a row. The picture is a bundled mipmap chosen by the item's image
 * suffix, center-cropped and given rounded top corners, and the label shows the lesson number.
 */
package com.norvino.calligraphyroom.ui.adpter.hard;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.LessonImage;
import com.norvino.calligraphyroom.ui.adpter.BaseRecycleAdapter;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HardPenNumListAdapter extends BaseRecycleAdapter<LessonImage> {
    @Override
    public void bindItem(MyViewHolder viewHolder, LessonImage item, int position) {
        ImageView imageView = (ImageView) viewHolder.getView(R.id.hard_pen_img);
        TextView textView = (TextView) viewHolder.getView(R.id.hard_pen_name);
        Resources resources = viewHolder.rootView.getResources();
        ImageLoader.with(viewHolder.rootView.getContext())
                .load(resources.getIdentifier("bg_hardpen_"+item.getImgSuffix(),"mipmap",viewHolder.rootView.getContext().getPackageName()))
                .transform(new MultiTransformation(new CenterCrop(),new RoundedCornersTransformation(
                        (int) resources.getDimension(R.dimen.x3),
                        0,
                        RoundedCornersTransformation.CornerType.TOP
                )
        )).into(imageView);
        textView.setText(item.getLessonNo());
    }

    public HardPenNumListAdapter(int layoutResId) {
        super(layoutResId);
    }

}
