/*
 * Declares what a pen exercise list screen can ask of its presenter: keyword search, page choice,
 * reloading and building page-number items, on top of ProgressView.
 */
package com.norvino.calligraphyroom.l.hardpen;

import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.presenter.ProgressView;

import java.util.List;

/**
 * 练字列表视图上的交互操作
 */

public interface PenListView extends ProgressView {
    void setKeyword(String newTitle);
    List<SelectableItem> createPageNumbers(int totalPageNum);
    void loadItems(String grade, String volume, String keyword, String pageNum, String pageSize);
    void setPageNo(String pageNo);
    void refresh();
}
