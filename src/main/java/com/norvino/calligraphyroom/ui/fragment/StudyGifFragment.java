/*
 * Shows the current word's animated image from its gif URL. The image is loaded once in initialize
 * and again each time the host reports a newly loaded word through onWordLoaded, so the view
 * follows whatever word studyActivity holds at that moment.
 */
package com.norvino.calligraphyroom.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;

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
        // The RESOURCE disk strategy caches the decoded result, so showing the same word again
        // does not decode the original a second time.
        ImageLoader.with(studyActivity).load(studyActivity.getWordDetail().getGifUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(gifView);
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
