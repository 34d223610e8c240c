package com.norvino.calligraphyroom.presenter;

import android.content.Intent;

import com.norvino.calligraphyroom.data.model.UpdateInfo;

/**
 * Presenter contract for the update check: requests the UpdateInfo and acts on it.
 */
public interface ResultView extends BaseView {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void requestUpdateInfo(String status);
    void onUpdateInfo(UpdateInfo result);
    void checkForUpdate();
}
