package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.model.SumResult;

/**
 * Presenter contract for the paged online records: shows a SumResult and moves between pages.
 */
public interface MainView extends BaseView {
    void showResult(final SumResult result);

    void reloadFirstPage();
    void queryRecords(String pageNo, String pageSize, String userId);
    void loadCurrentPage();
    void previousPage();
    void nextPage();
}
