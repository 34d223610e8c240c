/*
 * Paged presenter that maps LogicianVideo models to CourseItem rows and name strings to selectable
 * items. It adds a reload step and a fetch by left-menu value, search key and page.
 */
package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.CourseItem;
import com.norvino.calligraphyroom.data.model.LogicianVideo;
import com.norvino.calligraphyroom.model.query.PageQuery;

import java.util.List;

public abstract class WordPresenter extends PageNumberPresenter {

    protected abstract void reload();

    protected abstract List<CourseItem> convertWords(List<LogicianVideo> items);

    protected abstract void query(PageQuery template);

    protected abstract void fetchPage(String leftMenuValue, String searchKey, String pageNo, String pageSize);

    protected abstract List<SelectableItem> convertNames(List<String> names);
}
