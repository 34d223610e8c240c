/*
 * Shows the word's animated image from the URL argument. initialize loads it once the view exists,
 * and each later show loads it again, so new arguments take effect.
 */
package com.norvino.calligraphyroom.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.ui.BaseFragment;

/**
 * Plays the word's animation from the "URL" argument. The host sets new arguments before each
 * show, so the image is loaded again whenever the fragment is shown.
 */
public class WordGifFragment extends BaseFragment {

    private ImageView gifView;

    public static WordGifFragment getInstance() {
        return new WordGifFragment();
    }

    public void loadGifImage() {
        // Caches the decoded resource on disk rather than the raw download, so repeat shows of the
        // same url can reuse it.
        ImageLoader.with(this).load(getArguments().getString("URL")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(gifView);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing triggers a reload; hiding leaves the last image in place.
        if (!hidden) {
            loadGifImage();
        }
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
