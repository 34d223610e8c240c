package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.TypeFaceItem;
import com.norvino.calligraphyroom.model.query.PageQuery;

/**
 * Progress view that shows a page of TypeFaceItem, the current PageQuery and the selected index.
 */
public interface TemplateView extends ProgressView {
    void showTitle(String title);

    void showItems(PagedResponse<TypeFaceItem> response);

    void showTemplate(PageQuery template);

    void saveRecord(String id, String tag, String content, String remark);

    void showCount(int count);

    void showIndex(int currentIndex);
}
