/*
 * Runs the stele list screen: a dynasty menu beside a searchable, paged grid of stele resources.
 * The dynasty choices are fixed in the constructor and sent to the view as plain text items. A
 * pick, a new keyword or a page change each edits the shared searchParams and calls query, which
 * unpacks it into fetchPage. A successful response becomes page dividers built from the reported
 * total, plus ResourceItem entries carrying id, image and title.
 */
package com.norvino.calligraphyroom.presenter2;

import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.BeitieItem;
import com.norvino.calligraphyroom.data.model.Dynasty;
import com.norvino.calligraphyroom.data.model.ResourceItem;
import com.norvino.calligraphyroom.model.query.PageQuery;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.TemplatePresenter;
import com.norvino.calligraphyroom.ui.activity.resource.BeitieListActivity;
import com.norvino.calligraphyroom.view.BeitieListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dynasty, keyword and page are carried by one PageQuery, and every change goes through
 * query, which reloads the list.
 */
public class BeitieListPresenter extends TemplatePresenter {
    private BeitieListView view;
    private PageQuery searchParams; //查询参数
    private List<Dynasty> dynasties = new ArrayList<>();  //表示朝代的选择列表本身都是Dynasty类，但是在传到显示页面时被转化成SelectableItem类。


    public BeitieListPresenter(BeitieListView view) {
        this.view = view;
        view.attachPresenter(this);
        // One PageQuery object is created here, and every later query starts from it.
        searchParams = new PageQuery();

        // The position of each entry here is the position the dynasty picker reports to
        // onMenuItemClicked, so the order must match what the view shows.
        dynasties.add(new Dynasty("", "全部"));
        dynasties.add(new Dynasty("101", "先秦及秦"));
        dynasties.add(new Dynasty("102", "汉"));
        dynasties.add(new Dynasty("103", "魏晋南北朝"));
        dynasties.add(new Dynasty("104", "隋唐五代"));
        dynasties.add(new Dynasty("105", "宋"));
        dynasties.add(new Dynasty("106", "辽"));
        dynasties.add(new Dynasty("107", "金"));
        dynasties.add(new Dynasty("108", "元"));
        dynasties.add(new Dynasty("109", "明"));
        dynasties.add(new Dynasty("110", "清"));
        dynasties.add(new Dynasty("111", "晚清民国"));

    }

    @Override
    public void onTitleChanged(String keyword) {
        query(searchParams.setSearchKey(keyword));
    }

    @Override
    public PageQuery getTemplate() {
        return null;
    }

    @Override
    public void query(PageQuery params) {
        // The dynasty id travels as the left-menu value and goes in last, as key.
        fetchPage(params.getSearchKey(),params.getPageNo(), params.getPageSize(), params.getLeftMenuValue());
    }

    @Override
    public void fetchPage(String searchKey, String pageNum, String pageSize, String key) {
        ActivityModuleCache.getInstance().getSchoolModule(BeitieListActivity.class)
                .getBeitieList(searchKey, pageNum, pageSize,key,
                new ErrorHandlingCallback<PagedResponse<BeitieItem>>() {
                    @Override
                    public void onSuccess(PagedResponse<BeitieItem> response) {
                        showCharacters(response);
                    }
                });
    }

    @Override
    public void loadMenu() {
        // Only the names go to the view. The picker reports back a position, and onMenuItemClicked
        // maps it to an id through this same dynasties list.
        view.setMenuItems(convertWords(dynasties));
    }

    @Override
    public List<SelectableItem> convertWords(List<Dynasty> characters) {  //将Dynasty类的数据转化成SelectableItem类的数据
        // A null list gives null back; an empty list gives an empty list.
        List<SelectableItem> items = null;
        if (null != characters) {
           items = new ArrayList<>();
            for (Dynasty character : characters) {
                SelectableItem item = new SelectableItem();
                item.setText(character.getDinasticName());
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void onMenuItemClicked(int position) {
        // initialize runs before the dynasty id is set, so the chosen id survives whatever
        // initialize resets.
        query((searchParams.initialize()).setLeftMenuValue(dynasties.get(position).getId()));
    }

    @Override
    public void onPageSelected(int pageNum) {
        // The picker's page index counts from 0 and the server's from 1, so index 2 requests page
        // "3".
        query(searchParams.setPageNo(String.valueOf(pageNum + 1)));
    }


    @Override
    public void showCharacters(PagedResponse<BeitieItem> response) {
        // A null response leaves the current dividers and resources on screen.
        if (response != null) {
            // pageTotal arrives as a string and is parsed before buildPageNumbers turns it into
            // dividers.
            view.showDividers(buildPageNumbers(Integer.valueOf(response.getPage().getPageTotal())));
            view.showResources(convertCharacters(response.getList()));
        }
    }

    @Override
    public List<ResourceItem> convertCharacters(List<BeitieItem> characters) {
        // Same null rule as convertWords: null in gives null out, and each item keeps only its id,
        // image and title.
        List<ResourceItem> resourceItems = null;
        if (characters != null) {
            resourceItems = new ArrayList<>();
            for (BeitieItem character : characters) {
                ResourceItem resourceItem = new ResourceItem();
                resourceItem.setId(character.getId());
                resourceItem.setImgUrl(character.getImg());
                resourceItem.setTitle(character.getTitle());
                resourceItems.add(resourceItem);
            }
        }
        return resourceItems;
    }
}
