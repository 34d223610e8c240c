package com.norvino.calligraphyroom.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;

import i.a.a.r.p.h_2;

public class StudyGifFragment extends StudyFragment {

    private ImageView gifView;

    public static StudyGifFragment getInstance() {
        return new StudyGifFragment();
    }

    @Override
    public void onWordLoaded() {
        loadGifImage();
    }

    public void loadGifImage() {
        ImageLoader.with(studyActivity).b(studyActivity.getWordDetail().getGifUrl()).a(h_2.d).a(gifView);
    }

    @Override
    protected void initView(View view) {
        gifView = (ImageView) view.findViewById(R.id.study_gif);
    }

    @Override
    protected void initialize() {
        loadGifImage();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_study_gif;
    }
}
