/*
 * Shows a writing pad laid over an image. initView sets up the pad's black pen, its maximum stroke
 * width and its smoothing; initialize loads the image; the clear button wipes the strokes. Showing
 * the fragment again reloads the image from whatever arguments it holds at that moment, while the
 * strokes stay until cleared.
 */
package com.norvino.calligraphyroom.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.ui.BaseFragment;

/**
 * A writing pad over the image from the "URL" argument (the hollow-out word). The host sets new
 * arguments before each show, so the image is loaded again whenever the fragment is shown.
 */
public class WordBrushFragment extends BaseFragment {

    private ImageView studyBrushView;
    private SignaturePad brushPad;
    private ImageView clearButton;

    public static WordBrushFragment getInstance() {
        return new WordBrushFragment();
    }

    public void loadImage() {
        // Reads the URL argument on every call, so arguments must be set before the first show.
        // The image lands in the view beneath the pad.
        ImageLoader.with(this).load(getArguments().getString("URL")).into(studyBrushView);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on each switch from hidden to shown, not on the first show, which initialize
        // covers.
        if (!hidden) {
            loadImage();
        }
    }

    @Override
    protected void initView(View view) {
        studyBrushView = (ImageView) view.findViewById(R.id.study_brush);
        brushPad = (SignaturePad) view.findViewById(R.id.brush_pen);
        clearButton = (ImageView) view.findViewById(R.id.clear);
        brushPad.setPenColor(Color.parseColor("#000000"));
        // The width comes from a dimension resource, so it follows the screen's density.
        brushPad.setMaxWidth(getResources().getDimension(R.dimen.x12));
        // A weight of 0.3 sets how strongly the stroke width follows recent writing speed.
        brushPad.setVelocityFilterWeight(0.3f);
    }

    @Override
    protected void initialize() {
        loadImage();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_study_bush;
    }

    @Override
    protected void setListener() {
        clearButton.setOnClickListener(v -> brushPad.clear());
    }
}
