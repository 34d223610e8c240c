/*
 * Binds course menu rows, each a CourseItem with a title and subtitle. Both texts and a line view
 * are tinted in a checked or a normal colour according to the item's checked flag. selectPosition
 * moves that flag from the previous index to the new one and refreshes, so the rows show one
 * chosen entry. Item storage, getItem and the holder lookup come from the base list adapter.
 */
package com.norvino.calligraphyroom.ui.adpter.course;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.ui.adpter.ViewHolderListAdapter;

/**
 *
 * 课程列表左边菜单适配器
 */
public class CourseListAdapter2 extends ViewHolderListAdapter<CourseListAdapter2.CourseItem> {

    /**
     * -1 means no row is chosen yet; otherwise it is the index whose item selectPosition last
     * checked.
     */
    private int selectedIndex = -1;

    public CourseListAdapter2(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void bindView(ListViewHolder holder, CourseItem bean, int position) {
        TextView text1 = (TextView) holder.findView(R.id.text);
        TextView text2 = (TextView) holder.findView(R.id.text2);
        View line = holder.findView(R.id.line);
        text1.setText(bean.title);
        text2.setText(bean.subtitle);
        // Each bind sets all three colours in either branch, so a reused row drops an earlier
        // checked tint.
        if (bean.checked) {
            text1.setTextColor(ContextCompat.getColor(text1.getContext(), R.color.previewlesson_leftmenu_checked_tv));
            text2.setTextColor(ContextCompat.getColor(text1.getContext(), R.color.previewlesson_leftmenu_checked_tv));
            line.setBackgroundColor(ContextCompat.getColor(text1.getContext(), R.color.previewlesson_leftmenu_checked_tv));

        } else {
            text1.setTextColor(ContextCompat.getColor(text1.getContext(), R.color.text_sub_title));
            text2.setTextColor(ContextCompat.getColor(text1.getContext(), R.color.text_sub_title));
            line.setBackgroundColor(ContextCompat.getColor(text1.getContext(), R.color.text_sub_title));
        }
    }

    public void selectPosition(int position) {
        // Negative and too-large positions are ignored, which includes every position when the
        // list is empty.
        if (position < 0 || position >= getCount()) {
            return;
        }
        // Repeating the current index does nothing and skips the refresh. Example: with index 1
        // selected, a call with 3 unchecks item 1, checks item 3 and sets selectedIndex to 3.
        if (position != selectedIndex) {
            if (selectedIndex != -1) {
                getItem(selectedIndex).checked = false;
            }
            getItem(position).checked = true;
            selectedIndex = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Row data. This adapter reads only title, subtitle and checked, and checked starts as false.
     */
    public static class CourseItem {
        public String title;
        public String subtitle;
        public String note1;
        public String note2;
        public String note3;
        public boolean checked;

        public CourseItem(String title, String subtitle, String note1, String note2, String note3) {
            this.title = title;
            this.subtitle = subtitle;
            this.note1 = note1;
            this.note2 = note2;
            this.note3 = note3;
        }
    }
}
