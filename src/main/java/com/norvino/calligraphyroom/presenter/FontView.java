/*
 * Progress view for paged typeface lessons. It queries by user, book, grade, search key and page,
 * turns ExampleItem results into selectable items, exposes its TypeFaceAdapter and opens a lesson
 * by index.
 */
package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.ExampleItem;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.ui.adpter.TypeFaceAdapter;

import java.util.List;

public interface FontView extends ProgressView {

    void queryLessons(String userId, String bookId, String gradeId, String searchKey, String pageNo, String pageSize);

    List<SelectableItem> convertItems(List<ExampleItem> items);

    void showItemAt(int index, String name);

    TypeFaceAdapter getFontAdapter();

    void openLesson(int currentIndex);
}
