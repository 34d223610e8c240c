/*
 * Contract between the lesson preview screen and its presenter, typed to ModeView through MvpView.
 * Every method takes data pushed by the presenter: url lists for the gallery, the files and the
 * example content; class lists for homework and distribution; and single urls that choose how one
 * gallery item appears. Two calls report success without any data.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.contract.MvpView;
import com.norvino.calligraphyroom.custom.PreviewLessonLeftMenuView;
import com.norvino.calligraphyroom.data.model.ClassInfo;
import com.norvino.calligraphyroom.data.model.TeamClass;
import com.norvino.calligraphyroom.presenter.ModeView;

import java.util.List;

/**
 * Lesson preview screen: a gallery of images and videos, the example characters with their
 * content, and the dialogs that send the lesson to classes or make it homework.
 */
public interface LessonView extends MvpView<ModeView> {

    void showHomeworkList(List<TeamClass> teamClasses);

    void showCreateSuccess();

    void showGalleryImages(List<String> imageUrls);

    void showDistributeList(List<TeamClass> teamClasses);

    void onFileListUpdated(List<String> urls);

    void showDistributeTargets(List<ClassInfo> classInfos);

    /**
     * Left menu entries use the custom left menu view's own item type.
     */
    void showLiziItems(List<PreviewLessonLeftMenuView.LeftMenuItem> leftMenuItems);

    void showSuccessDialog();

    void onImageListUpdated(List<String> imageUrls);

    /**
     * Plays the video at the url in the gallery.
     */
    void playGalleryVideo(String videoUrl);

    /**
     * Shows the image at the url in the gallery.
     */
    void showGalleryImage(String imageUrl);

    /**
     * Shows the poster of the video at the url in the gallery, without playing it.
     */
    void showGalleryVideo(String videoUrl);

    void showLiziContent(List<String> imageUrls);
}
