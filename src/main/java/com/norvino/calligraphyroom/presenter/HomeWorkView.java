package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.ui.adpter.HomeWorkListAdapter;

/**
 * Presenter contract for the homework list: creates homework from a lesson or from words, searches
 * lessons and loads pages. It exposes its list adapter to the presenter.
 */
public interface HomeWorkView extends BaseView {
    void createHomeworkFromWords(String[] wordIds, String name, String teamId);

    void createHomeworkFromLesson(String lessonId, String name, String teamId);

    void showPageNumbers(int count);

    void loadHomeworkPage(String teamId, String pageNo);

    void searchLessons(String lessonName);

    HomeWorkListAdapter getHomeWorkAdapter();
}
