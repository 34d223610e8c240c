/*
 * Binds training course rows in a RecyclerView, showing each lesson's number and title over a
 * cover image. The cover comes from a fixed prefix plus the adapter-wide progressIndex, so every
 * row shows the same progress image. setProgressIndex changes that image for the rows bound after
 * it. The image is loaded without caches and with rounded top corners.
 */
package com.norvino.calligraphyroom.ui.adpter.course;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.LessonBrief;
import com.norvino.calligraphyroom.ui.adpter.BaseRecycleAdapter;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TrainingListAdapter extends BaseRecycleAdapter<LessonBrief> {

    /**
     * Kept as a string and appended to the URL as it is.
     */
    private String progressIndex = "1";
    private String courseType;
    private final String imageUrlPrefix = "http://files.example/fileuploads/shufa/pageImg/progress";

    public TrainingListAdapter(int layoutId, String courseType) {
        super(layoutId);
        this.courseType = courseType;
    }

    @Override
    public void bindItem(MyViewHolder holder, LessonBrief lesson, int position) {
        ImageView coverView = (ImageView) holder.getView(R.id.traing_course_cover);
        TextView numView = (TextView) holder.getView(R.id.training_course_num);
        TextView nameView = (TextView) holder.getView(R.id.training_course_name);
        if (TextUtils.equals(courseType, "primary_course")) {

        } else if (TextUtils.equals(courseType, "middle_course")) {

        } else if (TextUtils.equals(courseType, "higher_course")) {

        }
        // With progressIndex "4" the cover file name ends in progress4.png.
        String progressImgUrl = imageUrlPrefix + progressIndex + ".png";
        Log.i("TrainingList", progressIndex);
        Log.i("TrainingList", progressImgUrl);
        // Both the disk and memory caches are bypassed, so each bind fetches the image again. Only
        // the top corners are rounded, with a radius in pixels from the x2 dimension and a margin
        // of 0.
        ImageLoader.with(holder.rootView.getContext()).load(progressImgUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transform(new MultiTransformation(new RoundedCornersTransformation((int) holder.rootView.getResources().getDimension(R.dimen.x2), 0, RoundedCornersTransformation.CornerType.TOP)))
                .into(coverView);
        numView.setText(lesson.getLessonNo());
        nameView.setText(lesson.getTitle());
    }

    /**
     * Changes only rows bound afterwards; the visible rows need a refresh to show it.
     */
    public void setProgressIndex(String progressIndex) {
        this.progressIndex = progressIndex;
    }
}
