package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.CourseItem;
import com.norvino.calligraphyroom.data.model.MicroItem;
import com.norvino.calligraphyroom.model.query.PageQuery;

import java.util.List;

/**
 * Paged presenter that maps MicroItem to CourseItem and names to selectable items. It keeps the
 * current PageQuery and saves records.
 */
public abstract class RecordPresenter extends PageNumberPresenter {

    protected abstract List<CourseItem> convertItems(List<MicroItem> items);

    protected abstract void query(PageQuery template);

    protected abstract void fetchPage(String leftMenuValue, String searchKey, String pageNo, String pageSize);

    protected abstract List<SelectableItem> convertNames(List<String> names);
}
