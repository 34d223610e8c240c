/*
 * Lists calligraphy items from the school module page by page, filtered by a left-menu category
 * and a search key. One PageQuery is kept for the screen and changed by every action: a menu click
 * re-initializes it, selectPage changes the page number, and search sets the key. Each action then
 * calls query, which calls fetchPage. The success callback hands the response to onPageLoaded,
 * which rebuilds the page-number strip and shows the items. Menu labels come from a string-array
 * resource, and their order must match the positions in leftMenuValues.
 */
package com.norvino.calligraphyroom.presenter2;

import android.content.Context;
import android.util.SparseArray;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.TypeFaceItem;
import com.norvino.calligraphyroom.model.query.PageQuery;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.TemplateView;
import com.norvino.calligraphyroom.ui.activity.resource.ShufaCsActivity;
import com.norvino.calligraphyroom.view.ShufaCsView;

import java.util.ArrayList;
import java.util.List;

public class ShufaCsPresenter implements TemplateView{

    private ShufaCsView view;
    private PageQuery queryParams;
    /**
     * Maps a menu position to the category value sent to the server, with position 0 mapped to an
     * empty string. A position outside 0–7 makes SparseArray.get return null.
     */
    private SparseArray<String> leftMenuValues;

    public ShufaCsPresenter(ShufaCsView view){
        this.view = view;
        view.setPresenter(this);
        leftMenuValues = new SparseArray<>();
        leftMenuValues.put(0,"");
        leftMenuValues.put(1,"101");
        leftMenuValues.put(2,"102");
        leftMenuValues.put(3,"103");
        leftMenuValues.put(4,"104");
        leftMenuValues.put(5,"105");
        leftMenuValues.put(6,"106");
        leftMenuValues.put(7,"107");
        queryParams = new PageQuery();
        // Initial state is page size 16 with the category of position 0. No request is sent until
        // one of the actions runs.
        queryParams.setPageSize("16").setLeftMenuValue(leftMenuValues.get(0));

    }

    @Override
    public void onMenuItemClicked(int progress) {
        // The query is re-initialized, and the page size is set again before the category is
        // applied, so a category request starts from the PageQuery's initial state rather than
        // from the previous page.
        query(queryParams.initialize().setPageSize("16").setLeftMenuValue(leftMenuValues.get(progress)));
    }

    @Override
    public void selectPage(int index) {
        // The view's page indices are zero-based and the server's are one-based: index 0 requests
        // page "1".
        query(queryParams.setPageNo(String.valueOf(index+1)));
    }

    @Override
    public void showPageNumbers(int count) {
        List<SelectableItem> items = new ArrayList<>();
        SelectableItem selectable;
        // Builds the labels "1" to count. A count of 0 or less gives an empty strip.
        for(int i = 1;i<=count;i++){
            selectable = new SelectableItem();
            selectable.setText(String.valueOf(i));
            items.add(selectable);
        }
        view.showDividers(items);
    }

    @Override
    public void loadMenu() {
        List<SelectableItem> items = new ArrayList<>();
        SelectableItem selectable;
        String[] cates = ((Context)view).getResources().getStringArray(R.array.shufaCsCategory);
        for(String name:cates){
            selectable = new SelectableItem();
            selectable.setText(name);
            items.add(selectable);
        }
        view.setMenuItems(items);
    }

    @Override
    public void search(String title) {
        // Sets the key on the same shared query object, so the other fields it already holds are
        // sent along.
        query(queryParams.setSearchKey(title));
    }

    @Override
    public void query(PageQuery params) {
        fetchPage(params.getSearchKey(),
                params.getPageNo(),
                params.getPageSize(),
                params.getLeftMenuValue());
    }

    @Override
    public void fetchPage(String searchKey, String pageNo, String pageSize, String leftMenuValue) {
        ActivityModuleCache.getInstance().getSchoolModule(ShufaCsActivity.class)
                .queryShufaCs(searchKey, pageNo, pageSize, leftMenuValue,
                        new ErrorHandlingCallback<PagedResponse<TypeFaceItem>>() {
                    @Override
                    public void onSuccess(PagedResponse<TypeFaceItem> items) {
                        onPageLoaded(items);
                    }
                });
    }

    @Override
    public void onPageLoaded(PagedResponse<TypeFaceItem> items) {
        if(items!=null){
            // pageTotal is a string that must parse as an integer. If it does not, the exception
            // stops the items from being shown.
            showPageNumbers(Integer.parseInt(items.getPage().getPageTotal()));
            view.showItems(items.getList());
        }
    }
}
