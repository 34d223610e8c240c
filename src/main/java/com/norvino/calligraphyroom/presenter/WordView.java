package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.ui.adpter.WordListAdapter;

/**
 * Progress view for a word list page: loads and queries words and dispatches them to teams.
 */
public interface WordView extends ProgressView {
    void reset();

    void showDispatchResult(BaseResponse item);

    void showPageNumbers(int pageCount);

    void queryWords(String searchKey, String pressId, String pageNo, String studentId);

    void dispatchWords(String teamIds, String[] wordIds);

    void loadWords(String searchKey, int menuIndex, String pageNo);

    WordListAdapter getWordAdapter();
}
