/*
 * Loads one page of pen exercise items for a fixed category and volume, then pushes the page
 * count, a title and the items to the view. The category and volume are set once at construction;
 * the keyword and page number live in fields. setKeyword and setPageNo update those fields and
 * call refresh, which hands the full current state to loadItems. Each successful response rebuilds
 * the page-number list from the total it reports.
 */
package com.norvino.calligraphyroom.l.hardpen;

import android.content.Context;

import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.PagedList;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.ui.activity.hard.HardPenListActivity;
import com.norvino.calligraphyroom.contract.hardpen.ExerciseDetailView;

import java.util.ArrayList;
import java.util.List;

public class PenListPresenter implements PenListView {
    private String volumeId = "";
    private String categoryId = "";
    private String pageNo  = "1";   //默认显示第一页内容
    /**
     * Every request carries this page size; all paging values are strings because loadItems takes
     * strings.
     */
    private String pageSize  = "8";
    private String keyword = "";
    private ExerciseDetailView view;
    /**
     * Registers itself with the view before it stores the ids. The view must also be a Context,
     * since loadItems casts it for the error callback.
     */
    public PenListPresenter(ExerciseDetailView view, String categoryId, String volumeId) {
        this.view = view;
        view.attachPresenter(this);
        this.categoryId = categoryId;
        this.volumeId = volumeId;
    }

    /**
     * The module call takes its arguments in a different order from this method: category,
     * keyword, page, size, then volume.
     */
    @Override
    public void loadItems(String categoryId, String volumeId, String keyword, String pageNo, String pageSize) {
        //  加载练习列表的条目
        ActivityModuleCache.getInstance().getCommentModule(HardPenListActivity.class)
                .getPenList(categoryId, keyword, pageNo, pageSize, volumeId,
                new ErrorHandlingCallback<PagedList>((Context) view) {
            @Override
            public void onSuccess(PagedList response) {
                // pageTotal arrives as a string and is parsed here; a non-numeric value throws
                // NumberFormatException inside the callback.
                view.showPages(createPageNumbers(Integer.parseInt(response.getPage().getPageTotal())));
                view.showDetailTitle(response.getList().getGrade());
                view.showDetailItems(response.getList().getResources());
            }
        });
    }

    @Override
    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
        refresh();
    }

    @Override
    public void refresh() {
        loadItems(categoryId, volumeId, keyword, pageNo, pageSize);
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Resetting to page 1 makes a new search always open on its first page.
        this.pageNo = "1";
        refresh();
    }

    @Override
    public List<SelectableItem> createPageNumbers(int totalPageNum) {
        List<SelectableItem> items = new ArrayList<>();
        // Pages count from 1: a total of 3 yields items "1", "2", "3", and a total of 0 yields an
        // empty list.
        for (int i = 1; i <= totalPageNum; i++) {
            SelectableItem item = new SelectableItem();
            item.setText(String.valueOf(i));
            items.add(item);
        }
        return items;
    }

    @Override
    public void onMenuItemClicked(int progress) {

    }

    @Override
    public void loadMenu() {

    }
}
