/*
 * Presents a paged list of stories filtered by dynasty and by title, using ListPresenter's
 * buildPageNumbers for the page strip. A single PageQuery is changed by menu clicks, page
 * selection and title changes, and each change goes through query to fetchPage and the school
 * module. Results are converted from Story to ResourceItem before they are shown, and dynasties
 * are converted to SelectableItem for the menu. dynastyItems supplies both the menu labels and the
 * ids sent as filters, so a menu position and its filter id always correspond.
 */
package com.norvino.calligraphyroom.presenter2;

import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.Dynasty;
import com.norvino.calligraphyroom.data.model.ResourceItem;
import com.norvino.calligraphyroom.data.model.Story;
import com.norvino.calligraphyroom.model.query.PageQuery;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.ListPresenter;
import com.norvino.calligraphyroom.ui.activity.resource.StoryListActivity;
import com.norvino.calligraphyroom.view.StoryListView;

import java.util.ArrayList;
import java.util.List;

public class StoryListPresenter extends ListPresenter{

    private StoryListView view;
    private PageQuery queryParams;
    /**
     * A position in this list is the menu position: position 0 is the empty-id entry for all
     * dynasties, followed by ids 101 to 109 in order.
     */
    private List<Dynasty> dynastyItems = new ArrayList<>();

    public StoryListPresenter(StoryListView view){
        this.view = view;
        view.setPresenter(this);
        queryParams = new PageQuery();
        dynastyItems.add(new Dynasty("","全部"));
        dynastyItems.add(new Dynasty("101","秦"));
        dynastyItems.add(new Dynasty("102","汉"));
        dynastyItems.add(new Dynasty("103","魏晋南北朝"));
        dynastyItems.add(new Dynasty("104","隋唐五代"));
        dynastyItems.add(new Dynasty("105","宋"));
        dynastyItems.add(new Dynasty("106","元"));
        dynastyItems.add(new Dynasty("107","明"));
        dynastyItems.add(new Dynasty("108","清"));
        dynastyItems.add(new Dynasty("109","其他"));
    }

    @Override
    public void onMenuItemClicked(int progress) {
        // The query is re-initialized before the dynasty id is set. A position past the ten
        // entries throws IndexOutOfBoundsException from get.
        query(queryParams.initialize().setLeftMenuValue(dynastyItems.get(progress).getId()));
    }

    @Override
    public void onPageSelected(int pageIndex) {
        // Converts the zero-based page index to the server's one-based number: index 2 requests
        // page "3".
        query(queryParams.setPageNo(String.valueOf(pageIndex+1)));
    }

    @Override
    public void onTitleChanged(String title) {
        // Only the search key is set on the shared query, so the dynasty and page it already holds
        // are sent along.
        query(queryParams.setSearchKey(title));
    }

    @Override
    public void query(PageQuery params) {
        // Arguments are passed category first, matching this class's fetchPage signature rather
        // than ShufaCsPresenter's order.
        fetchPage(params.getLeftMenuValue(),
                params.getSearchKey(),
                params.getPageNo(),
                params.getPageSize());
    }

    @Override
    public void fetchPage(String leftMenuValue, String searchKey, String pageNo, String pageSize) {
        ActivityModuleCache.getInstance().getSchoolModule(StoryListActivity.class)
                .queryStories(leftMenuValue, searchKey, pageNo, pageSize,
                        new ErrorHandlingCallback<PagedResponse<Story>>() {
                    @Override
                    public void onSuccess(PagedResponse<Story> items) {
                        // pageTotal is parsed from a string to size the page strip, and the strip
                        // is shown before the converted list.
                        int count = Integer.parseInt(items.getPage().getPageTotal());
                        view.showDividers(buildPageNumbers(count));
                        view.showList(convertItems(items.getList()));
                    }
                });
    }

    @Override
    public void loadMenu() {
        view.setMenuItems(convertWords(dynastyItems));
    }

    @Override
    protected List<ResourceItem> convertItems(List<Story> items) {
        // Returns null rather than an empty list when items is null, so showList can receive null.
        List<ResourceItem> newItems = null;
        if(items!=null){
            newItems = new ArrayList<>();
            for(Story item:items){
                ResourceItem newItem = new ResourceItem();
                newItem.setId(item.getId());
                newItem.setImgUrl(item.getImgUrl());
                // The story name becomes the generic title, which is what the list displays.
                newItem.setTitle(item.getStoryName());
                newItem.setVideoUrl(item.getVideoUrl());
                newItems.add(newItem);
            }
        }
        return newItems;
    }

    @Override
    protected List<SelectableItem> convertWords(List<Dynasty> items) {
        List<SelectableItem> newItems = null;
        if(items!=null){
            newItems = new ArrayList<>();
            for(Dynasty item:items){
                SelectableItem subject = new SelectableItem();
                // Only the name is copied. The id stays in dynastyItems and is looked up by
                // position in onMenuItemClicked.
                subject.setText(item.getDinasticName());
                newItems.add(subject);
            }
        }
        return newItems;
    }
}
