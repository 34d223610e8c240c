/*
 * Switches the preview screen into and out of a gallery layout by changing the visibility of a
 * shared top bar, right menu, full-screen button and the given GalleryView. The views are looked
 * up once in the constructor from the activity, which is held only through a weak reference.
 * enterGalleryMode and exitGalleryMode then set the galleryModeOn flag and the visibilities, and
 * leaving also pauses the gallery's video.
 */
package com.norvino.calligraphyroom.ui.activity.course;

import android.view.View;
import android.widget.LinearLayout;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.GalleryView;
import com.norvino.calligraphyroom.ui.activity.PreviewLessonActivity;

import java.lang.ref.WeakReference;

public class GalleryModeController {

    private WeakReference<PreviewLessonActivity> activityRef;
    GalleryView galleryView;
    private LinearLayout topMenuBar;
    private View fullScreenButton;
    private LinearLayout rightMenu;
    public boolean galleryModeOn;

    public GalleryModeController(PreviewLessonActivity activity, GalleryView galleryView) {

        activityRef = new WeakReference<>(activity);
        this.galleryView = galleryView;
        bindViews();
    }

    private PreviewLessonActivity getActivity() {
        return activityRef.get();
    }

    /**
     * Runs from the constructor while the caller still holds the activity, so the weak reference
     * resolves here. An id missing from the activity's layout leaves its field null.
     */
    private void bindViews() {

        topMenuBar = (LinearLayout) getActivity().findViewById(R.id.top_menu_bar);
        fullScreenButton = getActivity().findViewById(R.id.full_screen);
        rightMenu = (LinearLayout) getActivity().findViewById(R.id.preview_lesson_rightmenu);
    }

    public void exitGalleryMode() {
        galleryModeOn = false;
        topMenuBar.setVisibility(View.GONE);
        galleryView.setVisibility(View.GONE);
        rightMenu.setVisibility(View.GONE);
        galleryView.pauseVideo();
    }

    public void enterGalleryMode() {

        galleryModeOn = true;
        topMenuBar.setVisibility(View.VISIBLE);
        galleryView.setVisibility(View.VISIBLE);
        fullScreenButton.setVisibility(View.VISIBLE);
        rightMenu.setVisibility(View.VISIBLE);
    }

}
