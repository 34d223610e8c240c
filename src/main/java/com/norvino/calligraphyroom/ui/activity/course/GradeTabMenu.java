/*
 * Drives a row of grade tabs in which each child of the container is a tab, and child index i maps
 * to the GradeTab stored under key i in a SparseArray of eight titles. The constructor highlights
 * tab 0, marks it selected, then wires the click handlers. A click on a different tab swaps the
 * highlight colours, updates selectedIndex and reports the new GradeTab to the listener.
 */
package com.norvino.calligraphyroom.ui.activity.course;

import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;

public class GradeTabMenu {

    private LinearLayout tabContainer;
    /**
     * Keys 0 to 7 must line up with child positions in tabContainer, because a child past index 7
     * looks up a key that does not exist and gets null.
     */
    private SparseArray<GradeTab> grades = new SparseArray<>();
    private int selectedIndex = -1;
    private OnTabCheckedListener tabListener;
    public static class GradeTab {
        public String title;

        public GradeTab(String title) {
            this.title = title;
        }
    }

    public interface OnTabCheckedListener {
        void onTabChecked(GradeTab gradeTab);
    }

    public void setOnTabCheckedListener(OnTabCheckedListener tabCheckedListener) {
        this.tabListener = tabCheckedListener;
    }

    public GradeTabMenu(LinearLayout tabContainer) {

        this.tabContainer = tabContainer;
        grades.put(0, new GradeTab("三年级上"));
        grades.put(1, new GradeTab("三年级下"));
        grades.put(2, new GradeTab("四年级上"));
        grades.put(3, new GradeTab("四年级下"));
        grades.put(4, new GradeTab("五年级上"));
        grades.put(5, new GradeTab("五年级下"));
        grades.put(6, new GradeTab("六年级上"));
        grades.put(7, new GradeTab("六年级下"));

        highlightTab(0);        // 默认选第一项
        selectedIndex = 0;
        bindTabClicks();
    }

    // 绑定点击事件
    public void bindTabClicks() {

        for (int i = 0; i < tabContainer.getChildCount(); i++) {        // 遍历子控件

            // Each view keeps its own index as its tag, and the click handler reads it back to
            // know which tab was tapped.
            tabContainer.getChildAt(i).setTag(i);
            tabContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 选中项相同时什么也不做
                    int tappedIndex = (int) v.getTag();      // 获取点中的位置信息

                    // Example: with tab 0 selected, tapping tab 3 unhighlights 0, highlights 3,
                    // stores 3 and reports grades.get(3), while tapping 3 again does nothing. The
                    // listener must be set before any tab is tapped, since it is called without a
                    // null check.
                    if (tappedIndex != selectedIndex) {

                        if (selectedIndex != -1) {
                            unhighlightTab(selectedIndex);      // 选中项取消
                        }

                        highlightTab(tappedIndex);
                        selectedIndex = tappedIndex;
                        tabListener.onTabChecked(grades.get(selectedIndex));
                    }
                }
            });

        }
    }

    public void highlightTab(int tabIndex) {

        // Each child must be a TextView, or this cast throws.
        TextView tv = (TextView) tabContainer.getChildAt(tabIndex);
        tv.setTextColor(ContextCompat.getColor(tabContainer.getContext(), R.color.previewlesson_leftmenu_checked_tv));
    }

    public SparseArray<GradeTab> getGrades() {
        return grades;
    }

    public void unhighlightTab(int tabIndex) {

        TextView tv = (TextView) tabContainer.getChildAt(tabIndex);
        tv.setTextColor(ContextCompat.getColor(tabContainer.getContext(), R.color.text_sub_title));

    }

}
