package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.ui.adpter.HomeWorkListAdapter;

/**
 * View for homework options, summaries, counts and notices. It exposes its list adapter to the
 * presenter.
 */
public interface HomeWorkView extends BaseView {
    void showOptions(String[] options, String content, String remark);

    void showSummary(String title, String content, String remark);

    void showCount(int count);

    void showNotice(String text, String message);

    void showTip(String message);

    HomeWorkListAdapter getHomeWorkAdapter();
}
