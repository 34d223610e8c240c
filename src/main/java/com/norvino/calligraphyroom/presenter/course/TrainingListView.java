/*
 * Presenter contract for the training list: sort, page and search setters, reload, the fetch with
 * all query fields, and page-label building.
 */
package com.norvino.calligraphyroom.presenter.course;

import com.norvino.calligraphyroom.presenter.BaseView;

public interface TrainingListView extends BaseView {
    void setSortKey(String sortKey);
    void setPageNo(String pageNo);
    void setSearchKey(String searchKey);

    void reload();
    void loadTrainings(String searchKey, String pageNo, String pageSize, String sortKey);
    void showPageNumbers(int count);
}
