/*
 * Binds primary-course lesson rows in a RecyclerView, showing the lesson title and number and
 * loading a cover image through ImageLoader with a placeholder. The image URL is built from a
 * fixed prefix and the adapter-wide lessonIndex rather than from the bound lesson. Every row
 * therefore loads the same image until setLessonIndex changes it and the rows are bound again.
 */
package com.norvino.calligraphyroom.ui.adpter.course;

import android.widget.ImageView;
import android.widget.TextView;

import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.Lesson;
import com.norvino.calligraphyroom.ui.adpter.BaseRecycleAdapter;

/**
 * 小学课程 recycleView适配器
 */
public class PrimaryLessonAdapter extends BaseRecycleAdapter<Lesson> {
    /**
     * These hold only the views of the row bound most recently, because bindItem reassigns them on
     * each call.
     */
    private TextView titleView;
    private TextView numberView;
    private ImageView imageView;
    private int lessonIndex = 1;
    private final String imageUrlPrefix = "http://files.example/fileuploads/shufa/pageImg/lesson";

    public PrimaryLessonAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void bindItem(MyViewHolder viewHolder, Lesson lesson, int position) {
        imageView = (ImageView) viewHolder.getView(R.id.item_img_primary_lessonn);
        // The URL is the prefix plus lessonIndex plus ".png", so index 3 gives a file name ending
        // in lesson3.png.
        ImageLoader.with(viewHolder.rootView.getContext())
                .load(imageUrlPrefix + lessonIndex + ".png")
                .placeholder(R.mipmap.bg_primary_lesson)
                .into(imageView);
        titleView = (TextView) viewHolder.getView(R.id.lesson_title);
        numberView = (TextView) viewHolder.getView(R.id.lesson_num);
        titleView.setText(lesson.getTitle());
        numberView.setText(lesson.getLessonNo());
    }

    /**
     * The new value only takes effect for rows bound after this call.
     */
    public void setLessonIndex(int lessonIndex) {
        this.lessonIndex = lessonIndex;
    }
}
