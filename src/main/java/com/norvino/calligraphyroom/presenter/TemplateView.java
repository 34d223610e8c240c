/*
 * Declares the search, query and page-fetch steps of a paged list, with callbacks for a loaded
 * page, the page count and a chosen page.
 */
package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.TypeFaceItem;
import com.norvino.calligraphyroom.model.query.PageQuery;

/**
 * Progress view that searches and pages the TypeFaceItem list with a PageQuery.
 */
public interface TemplateView extends ProgressView {
    void search(String keyword);

    void onPageLoaded(PagedResponse<TypeFaceItem> response);

    void query(PageQuery template);

    /**
     * Here leftMenuValue comes last, unlike in ListPresenter.
     */
    void fetchPage(String searchKey, String pageNo, String pageSize, String leftMenuValue);

    void showPageNumbers(int count);

    void selectPage(int currentIndex);
}
