/*
 * Base class for the study screen pages. On attach, it stores the host as a StudyActivity and
 * registers itself for word-loaded notices. Subclasses read the current word through studyActivity
 * and override onWordLoaded to refresh their content. Every hook here is empty and the layout id
 * is 0, so each subclass supplies its own layout and views.
 */
package com.norvino.calligraphyroom.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvino.calligraphyroom.ui.BaseFragment;
import com.norvino.calligraphyroom.ui.activity.study.StudyActivity;

public class StudyFragment extends BaseFragment implements StudyActivity.OnWordLoadedListener {

    /**
     * Stays null until onAttach, so any subclass code that reads word data has to run after
     * attach.
     */
    protected StudyActivity studyActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a StudyActivity. The listener is
        // added again on every attach.
        studyActivity = (StudyActivity) context;
        studyActivity.addOnWordLoadedListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initialize() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    public void onWordLoaded() {

    }
}
