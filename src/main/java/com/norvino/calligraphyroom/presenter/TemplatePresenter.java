package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.BeitieItem;
import com.norvino.calligraphyroom.data.model.Dynasty;
import com.norvino.calligraphyroom.data.model.ResourceItem;
import com.norvino.calligraphyroom.model.query.PageQuery;

import java.util.List;

/**
 * Paged presenter for character templates. It holds the current PageQuery, saves records, and maps
 * Dynasty and BeitieItem models to list items.
 */
public abstract class TemplatePresenter extends PageNumberPresenter {

    protected abstract void showCharacters(PagedResponse<BeitieItem> response);

    protected abstract void query(PageQuery template);

    protected abstract void fetchPage(String searchKey, String pageNo, String pageSize, String leftMenuValue);

    protected abstract PageQuery getTemplate();

    protected abstract List<SelectableItem> convertWords(List<Dynasty> items);

    protected abstract List<ResourceItem> convertCharacters(List<BeitieItem> items);

}
