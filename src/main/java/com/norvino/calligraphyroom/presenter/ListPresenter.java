/*
 * Adds to the page-number base a PageQuery step, a page fetch and two mappers, from Story and from
 * Dynasty models.
 */
package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.Dynasty;
import com.norvino.calligraphyroom.data.model.ResourceItem;
import com.norvino.calligraphyroom.data.model.Story;
import com.norvino.calligraphyroom.model.query.PageQuery;

import java.util.List;

/**
 * Paged presenter for Story lists. Unlike the others, its query and fetchPage are public.
 */
public abstract class ListPresenter extends PageNumberPresenter {

    public abstract void query(PageQuery template);

    /**
     * The left-menu value comes first here, while TemplatePresenter puts it last; page number and
     * size are passed as Strings.
     */
    public abstract void fetchPage(String leftMenuValue, String searchKey, String pageNo, String pageSize);

    protected abstract List<ResourceItem> convertItems(List<Story> items);

    protected abstract List<SelectableItem> convertWords(List<Dynasty> items);
}
