package com.norvino.calligraphyroom.presenter;

import android.widget.TextView;

import com.norvino.calligraphyroom.data.ExampleItem;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.ui.adpter.DividerPageAdapter;
import com.norvino.calligraphyroom.ui.adpter.TypefaceGridAdapter;

import java.util.List;

/**
 * Progress view for the typeface lessons, backed by the grid and page-strip adapters.
 */
public interface StyleView extends ProgressView {
    void queryLessons(String userId, String bookId, String gradeId, String searchKey, String pageNo, String pageSize);

    /**
     * Shows the title for the word type and grade index in the given TextView.
     */
    void showGradeTitle(TextView textView, int wordType, int gradeIndex);

    List<SelectableItem> convertItems(List<ExampleItem> items);

    void showPageNumbers(int pageCount);

    void loadLessons(int gradeIndex, String pageNo, String bookId, String searchKey);

    TypefaceGridAdapter getStrokeAdapter();
    DividerPageAdapter getDividerAdapter();

    void openLesson(int currentIndex);
}
