package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.Dynasty;
import com.norvino.calligraphyroom.data.model.ResourceItem;
import com.norvino.calligraphyroom.data.model.Story;
import com.norvino.calligraphyroom.model.query.PageQuery;

import java.util.List;

/**
 * Paged presenter for Story lists. Unlike the others, its setTemplate and saveRecord are public.
 */
public abstract class ListPresenter extends PageNumberPresenter {

    public abstract void setTemplate(PageQuery template);

    public abstract void saveRecord(String id, String tag, String title, String remark);

    protected abstract List<ResourceItem> convertItems(List<Story> items);

    protected abstract List<SelectableItem> convertWords(List<Dynasty> items);
}
