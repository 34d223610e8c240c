package com.norvino.calligraphyroom.presenter;

import android.content.Intent;

import com.norvino.calligraphyroom.data.model.UpdateInfo;

/**
 * Progress view for the settings menu, with the update check and logout.
 */
public interface SubjectView extends ProgressView {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void requestUpdateInfo(String status);
    void onUpdateInfo(UpdateInfo result);
    void logout();
    void checkForUpdate();
}
