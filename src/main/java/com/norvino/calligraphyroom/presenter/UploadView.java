package com.norvino.calligraphyroom.presenter;

import android.content.Intent;

import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.ClassInfo;
import com.norvino.calligraphyroom.ui.adpter.ClassListAdapter;

import java.io.File;
import java.util.List;

/**
 * View for uploading a file against the selected ClassInfo. It also shows scores, hints and
 * details.
 */
public interface UploadView extends ProgressView {

    void showInfo(String hint, String answer);

    void showDetail(String title, String filename, String remark);

    /**
     * Takes the record id, tag and remark along with the file to send.
     */
    void uploadFile(String id, String tag, String remark, File file);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void showScore(String tag, String hint, int score);

    ClassInfo getSelectedItem();

    List<SelectableItem> convertItems(List<ClassInfo> items);

    void showHint(String title, String hint);

    void reset();

    ClassListAdapter getAdapter();

    void refresh();
}
