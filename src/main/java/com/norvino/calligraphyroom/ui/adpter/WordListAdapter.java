/*
 * A lesson picker list. Each row shows the lesson image, a "name-stele" label, and a mask when the
 * lesson is selected. toggleSelection flips a lesson's flag and keeps selectedItems in step with
 * it. getSelectedIds returns ids in the order the lessons were selected. appendItems replaces the
 * list but marks lessons found in selectedItems as selected again, so selections carry over to
 * reloaded data that compares equal.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.SelectableLesson;

import java.util.ArrayList;
import java.util.List;

public class WordListAdapter extends BaseRecycleAdapter<SelectableLesson> {


    /**
     * Lessons in the order they were selected; membership and removal rely on equals.
     */
    private List<SelectableLesson> selectedItems = new ArrayList<>();
    private String lastQuery;

    public WordListAdapter(List<SelectableLesson> items, int layoutId) {
        super(items, layoutId);
    }

    public String[] getSelectedIds() {
        // For example, selecting A and then C gives [idA, idC].
        String[] ids = new String[selectedItems.size()];
        for (int i = 0; i < selectedItems.size(); i++) {
            ids[i] = selectedItems.get(i).getId();
        }
        return ids;
    }

    @Override
    public void bindItem(MyViewHolder holder, SelectableLesson lesson, int position) {
        ImageView image = (ImageView) holder.getView(R.id.item_wordlist_img);
        TextView name = (TextView) holder.getView(R.id.item_wordlist_name);
        View v = holder.getView(R.id.mask);
       // Set both ways because recycled rows may still show the previous lesson's mask.
       if(lesson.isSelected()){
           v.setVisibility(View.VISIBLE);
       }else{
           v.setVisibility(View.GONE);
       }
        Glide.with(holder.rootView.getContext()).load("http://manager.example/fileuploads/" + lesson.getImg()).into(image);
        // For example, "Lesson 1" and "Stele A" give "Lesson 1-Stele A".
        name.setText(String.format("%s-%s", lesson.getLessonName(), lesson.getStele()));


    }

    public void toggleSelection(int pos) {
        SelectableLesson lesson = getItem(pos);
        if (lesson.isSelected()) {
            // Removes the first equal lesson, keeping the list and the flag in step.
            selectedItems.remove(lesson);
            lesson.setSelected(false);
            // Only this row rebinds, so only its mask changes.
            notifyItemChanged(pos);
        } else {
            selectedItems.add(lesson);
            lesson.setSelected(true);
            notifyItemChanged(pos);

        }
    }

    // Replaces the items, keeping earlier selections marked.
    @Override
    public void appendItems(List<SelectableLesson> data) {
        // The list is cleared even when data is null, which leaves the adapter empty.
        items.clear();
        if (data != null) {
            for (SelectableLesson lesson : data) {
                // Lessons that are not in selectedItems keep whatever flag they arrived with.
                if (selectedItems.contains(lesson)) {
                    lesson.setSelected(true);
                }
            }
            items.addAll(data);
        }
        notifyDataSetChanged();
    }


}
