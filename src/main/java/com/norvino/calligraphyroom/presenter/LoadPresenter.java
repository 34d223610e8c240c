package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.model.CourseInfo;
import com.norvino.calligraphyroom.data.model.CourseItem;
import com.norvino.calligraphyroom.model.query.PageQuery;

import java.util.List;

/**
 * Paged presenter that loads CourseInfo lists. Its fetchPage takes no left-menu value, unlike the other
 * presenters.
 */
public abstract class LoadPresenter extends PageNumberPresenter {

    public abstract void load();

    protected abstract List<CourseItem> convertItems(List<CourseInfo> courses);

    protected abstract void query(PageQuery template);

    protected abstract void fetchPage(String searchKey, String pageNo, String pageSize);
}
