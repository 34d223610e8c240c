/*
 * Presenter contract for a detail screen: shows a name with a title, content, summary or update
 * text, requests and handles UpdateInfo for the update check, and receives activity results.
 */
package com.norvino.calligraphyroom.presenter;

import android.content.Intent;

import com.norvino.calligraphyroom.data.model.UpdateInfo;

public interface DetailView extends BaseView {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void requestUpdateInfo(String name);
    void showDetails(String name, String title, String content);
    void onUpdateInfo(UpdateInfo result);
    void checkForUpdate();
    void showTriple(String name, String title, String content);
    void showNameAndValue(String name, String summary);
    void showUpdate(String name, String content);
}
