/*
 * Drives the paged micro-lesson list, whose side menu has four entries. Menu clicks, page
 * selections and title edits all update one shared PageQuery, and query() passes its fields to
 * fetchPage(). The asynchronous response supplies a page total for the page numbers and MicroItem
 * rows that convertItems turns into CourseItem entries for the MicroListView. The constructor
 * registers the presenter with the view before any of these calls can arrive.
 */
package com.norvino.calligraphyroom.presenter2;

import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.CourseItem;
import com.norvino.calligraphyroom.data.model.MicroItem;
import com.norvino.calligraphyroom.model.query.PageQuery;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.view.MicroListView;
import com.norvino.calligraphyroom.presenter.RecordPresenter;
import com.norvino.calligraphyroom.ui.activity.resource.MicroListActivity;

import java.util.ArrayList;
import java.util.List;

public class MicroListPresenter extends RecordPresenter {

    private MicroListView view;
    /**
     * Order matters: the position passed to onMenuItemClicked is used directly as an index here,
     * so 0 to 3 are the only valid values.
     */
    private List<String> menuNames = new ArrayList<>();
    /**
     * Shared by all user actions, so each request carries whatever menu value, search key and page
     * number were set by earlier calls.
     */
    private PageQuery searchParams;

    public MicroListPresenter(MicroListView view) {
        this.view = view;
        this.view.setPresenter(this);
        searchParams = new PageQuery();

        menuNames.add("北师大版");
        menuNames.add("湖南版");
        menuNames.add("西泠版");
        menuNames.add("名帖名碑");
    }

    @Override
    public void query(PageQuery searchParams) {
        fetchPage(searchParams.getLeftMenuValue(), searchParams.getSearchKey(), searchParams.getPageNo(),
                searchParams.getPageSize());
    }

    @Override
    public void fetchPage(String leftMenuValue, String title, String pageNo, String pageSize) {

        ActivityModuleCache
                .getInstance()
                .getSchoolModule(MicroListActivity.class)
                .getMicroList(leftMenuValue, title, pageNo, pageSize,
                        new ErrorHandlingCallback<PagedResponse<MicroItem>>() {
                            @Override
                            public void onSuccess(PagedResponse<MicroItem> response) {
                                // The page total is sent as a string and parsed to int for the
                                // inherited buildPageNumbers; the page list is shown before the
                                // converted rows.
                                view.showDividers(buildPageNumbers(Integer.parseInt(response.getPage().getPageTotal())));
                                view.showCourses(convertItems(response.getList()));
                            }
                        });
    }

    @Override
    public void loadMenu() {
        view.setMenuItems(convertNames(menuNames));
    }

    @Override
    public List<SelectableItem> convertNames(List<String> items) {
        List<SelectableItem> convertList = new ArrayList<>();
        for (String item : items) {
            SelectableItem selectableItem = new SelectableItem();
            selectableItem.setText(item);
            convertList.add(selectableItem);
        }
        return convertList;
    }

    @Override
    public void onMenuItemClicked(int progress) {
        // The query goes through initialize() before the chosen menu name is set, so switching
        // menus starts a fresh query. For example, position 2 sends the third menu name.
        query(searchParams.initialize().setLeftMenuValue(menuNames.get(progress)));
    }

    @Override
    public void onPageSelected(int pageIndex) {
        // The view's index is shifted by one before it is sent, so pageIndex 0 requests page "1".
        query(searchParams.setPageNo(String.valueOf(pageIndex + 1)));
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public List<CourseItem> convertItems(List<MicroItem> items) {
        // Null input gives a null result passed straight to showCourses, while an empty list gives
        // an empty list.
        List<CourseItem> convertList = null;
        if (items != null) {
            convertList = new ArrayList<>();
            for (MicroItem item : items) {
                CourseItem courseItem = new CourseItem();
                courseItem.setId(item.getId());
                courseItem.setImgUrl(item.getHttpImg());
                courseItem.setVideoUrl(item.getVideoUrl());
                // Subject name, title and author go to title slots 1 to 3.
                courseItem.setTitle1(item.getSubjectName());
                courseItem.setTitle2(item.getTitle());
                courseItem.setTitle3(item.getAuthor());
                convertList.add(courseItem);
            }
        }
        return convertList;
    }

    @Override
    public void onTitleChanged(String title) {
        // Keeps the current menu value and page number and replaces only the search key.
        query(searchParams.setSearchKey(title));
    }
}
