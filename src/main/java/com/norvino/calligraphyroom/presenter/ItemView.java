package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.BaseResponse;

/**
 * View that shows a title, title and content pairs, and a single response item.
 */
public interface ItemView extends BaseView {
    void showTitle(String title);

    void showPair(String title, String content);

    void showItem(BaseResponse item);
}
