package com.norvino.calligraphyroom.ui.adpter;

import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.Lesson;

import java.util.List;

/**
 * Binds each Lesson's name into the lesson_name TextView of the row layout.
 */
public class TypeFaceAdapter extends BaseRecycleAdapter<Lesson> {

    public TypeFaceAdapter(List<Lesson> items, int layoutId) {
        super(items, layoutId);
    }

    @Override
    public void bindItem(MyViewHolder holder, Lesson data, int position) {
        TextView name = (TextView) holder.getView(R.id.lesson_name);
        name.setText(data.getName());
    }
}
