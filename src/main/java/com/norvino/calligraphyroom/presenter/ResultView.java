package com.norvino.calligraphyroom.presenter;

import android.content.Intent;

import com.norvino.calligraphyroom.data.model.UpdateInfo;

/**
 * View that shows a name and an UpdateInfo result, and can then finish.
 */
public interface ResultView extends BaseView {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void showName(String name);
    void showResult(UpdateInfo result);
    void finishView();
}
