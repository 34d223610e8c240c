package com.norvino.calligraphyroom.presenter;

import android.content.Intent;

import com.norvino.calligraphyroom.data.model.UpdateInfo;

/**
 * Progress view with a second hide method and display of an UpdateInfo result.
 */
public interface SubjectView extends ProgressView {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void showName(String name);
    void showResult(UpdateInfo result);
    void hideLoading2();
    void finishView();
}
