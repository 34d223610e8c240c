package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.ui.adpter.WordListAdapter;

/**
 * Progress view for a word list page, with options, info and saved records.
 */
public interface WordView extends ProgressView {
    void reset();

    void showItem(BaseResponse item);

    void showPage(int currentPage);

    void saveRecord(String id, String tag, String title, String remark);

    void showOptions(String content, String[] options);

    void showInfo(String content, int id, String title);

    WordListAdapter getWordAdapter();
}
