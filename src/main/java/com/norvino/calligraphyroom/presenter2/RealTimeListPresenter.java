/*
 * Drives the real-time course list. load() starts from an initialized PageQuery, page and title
 * changes update that same query, and query() unpacks it into fetchPage(). The asynchronous result
 * gives a page total for the page numbers and CourseInfo rows that convertItems maps to CourseItem
 * entries for the RealTimeListView. The list has no side menu, so the menu methods do nothing.
 */
package com.norvino.calligraphyroom.presenter2;

import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.CourseInfo;
import com.norvino.calligraphyroom.data.model.CourseItem;
import com.norvino.calligraphyroom.model.query.PageQuery;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.view.RealTimeListView;
import com.norvino.calligraphyroom.presenter.LoadPresenter;
import com.norvino.calligraphyroom.ui.activity.resource.RealTimeListActivity;

import java.util.ArrayList;
import java.util.List;

public class RealTimeListPresenter extends LoadPresenter {
    private RealTimeListView view;
    /**
     * One query object serves every request, so a title change keeps the current page number and a
     * page change keeps the search key.
     */
    private PageQuery query;

    public RealTimeListPresenter(RealTimeListView view) {
        this.view = view;
        this.view.setPresenter(this);
        query = new PageQuery();
    }

    @Override
    public List<CourseItem> convertItems(List<CourseInfo> items) {
        // Null input returns null, which is passed straight to showCourses; empty input returns an
        // empty list.
        List<CourseItem> convertList = null;
        if (items != null) {
            convertList = new ArrayList<>();
            for (CourseInfo item : items) {
                CourseItem courseItem = new CourseItem();
                courseItem.setId(item.getId());
                courseItem.setVideoUrl(item.getCourseVideoUrl());
                courseItem.setImgUrl(item.getHttpImg());
                // getDbJdSchoolId fills title slot 1, the course title slot 2 and the speaker slot
                // 3.
                courseItem.setTitle1(item.getDbJdSchoolId());
                courseItem.setTitle2(item.getCourseTitle());
                courseItem.setTitle3(item.getCourseSpeaker());
                convertList.add(courseItem);
            }
        }
        return convertList;
    }

    @Override
    public void fetchPage(String title, String pageNo, String pageSize) {
        ActivityModuleCache
                .getInstance()
                .getSchoolModule(RealTimeListActivity.class)
                .getRealTimeList(title, pageNo, pageSize,
                        new ErrorHandlingCallback<PagedResponse<CourseInfo>>() {
                            @Override
                            public void onSuccess(PagedResponse<CourseInfo> response) {
                                // The string page total is parsed before buildPageNumbers uses it,
                                // and the page list is shown before the rows.
                                view.showDividers(buildPageNumbers(Integer.parseInt(response.getPage().getPageTotal())));
                                view.showCourses(convertItems(response.getList()));
                            }
                        });
    }

    @Override
    public void onMenuItemClicked(int progress) {

    }

    @Override
    public void onPageSelected(int pageIndex) {
        // The index is shifted by one before sending: pageIndex 0 requests page "1", pageIndex 4
        // requests page "5".
        query(query.setPageNo(String.valueOf(pageIndex+1)));
    }

    @Override
    public void load() {
        // initialize() runs before the fetch, so the first load starts from the query's initial
        // values.
        query(query.initialize());
    }

    @Override
    public void onTitleChanged(String title) {
        // Replaces only the search key and fetches again with the current page number.
        query(query.setSearchKey(title));
    }


    @Override
    public void query(PageQuery searchParams) {
        // No menu value is passed, unlike the micro-list presenters; only search key, page number
        // and page size reach fetchPage.
        fetchPage(searchParams.getSearchKey(), searchParams.getPageNo(), searchParams.getPageSize());
    }

    @Override
    public void loadMenu() {

    }
}
