/*
 * Toggles a writing-practice mode on the preview screen. Entering shows the
 * LessonDetailLiziContentView, the right menu and a SignaturePad drawing surface while hiding the
 * top bar and the full-screen button, and exiting hides these and wipes the pad. The views are
 * found once in the constructor through a weakly held activity, and penModeOn records which mode
 * is active.
 */
package com.norvino.calligraphyroom.ui.activity.course;

import android.view.View;
import android.widget.LinearLayout;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.LessonDetailLiziContentView;
import com.norvino.calligraphyroom.ui.activity.PreviewLessonActivity;

import java.lang.ref.WeakReference;

public class PenModeController {

    private WeakReference<PreviewLessonActivity> activityRef;
    private SignaturePad brushPen;
    private LinearLayout topMenuBar;
    private LinearLayout rightMenu;
    private View fullScreenButton;                                    // 全屏按钮
    private LessonDetailLiziContentView liziContentView;     // 笔帖式view
    public boolean penModeOn;

    public PenModeController(PreviewLessonActivity activity, LessonDetailLiziContentView liziContentView) {

        activityRef = new WeakReference<>(activity);
        this.liziContentView = liziContentView;
        bindViews();
    }

    private PreviewLessonActivity getActivity() {
        return activityRef.get();
    }

    /**
     * Runs from the constructor while the caller still holds the activity it passed in, so the
     * weak reference resolves here.
     */
    private void bindViews() {

        brushPen = (SignaturePad) getActivity().findViewById(R.id.brush_pen);
        topMenuBar = (LinearLayout) getActivity().findViewById(R.id.top_menu_bar);
        rightMenu = (LinearLayout) getActivity().findViewById(R.id.preview_lesson_rightmenu);
        fullScreenButton = getActivity().findViewById(R.id.full_screen);

    }


    public void exitPenMode() {

        penModeOn = false;
        topMenuBar.setVisibility(View.GONE);
        liziContentView.setVisibility(View.GONE);
        rightMenu.setVisibility(View.GONE);
        brushPen.setVisibility(View.GONE);
        // Clearing removes the drawn strokes, so the next entry starts with an empty pad.
        brushPen.clear();

    }

    public void enterPenMode() {

        penModeOn = true;
        topMenuBar.setVisibility(View.GONE);        // 进入笔帖式时隐藏
        fullScreenButton.setVisibility(View.GONE);
        liziContentView.setVisibility(View.VISIBLE);
        rightMenu.setVisibility(View.VISIBLE);
        brushPen.setVisibility(View.VISIBLE);

    }

}
