/*
 * Gives the user a tracing pad for the current word. The word's hollow outline image is loaded
 * into an ImageView, a SignaturePad above it takes black strokes, and the clear button wipes them.
 * The word comes from the host StudyActivity set up by StudyFragment. onWordLoaded is not
 * overridden here, so the outline is loaded only once, in initialize.
 */
package com.norvino.calligraphyroom.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.norvino.calligraphyroom.R;

public class StudyBrushFragment extends StudyFragment {

    private ImageView studyBrushView;
    private SignaturePad brushPad;
    private ImageView clearButton;

    public static StudyBrushFragment getInstance() {
        return new StudyBrushFragment();
    }

    public void loadHollowImage() {
        // Reads the word detail through studyActivity, so it only works after onAttach has set
        // that field. Glide uses the activity to tie the request to its lifecycle.
        Glide.with(studyActivity).load(studyActivity.getWordDetail().getImgHollowUrl()).into(studyBrushView);
    }

    @Override
    protected void initView(View view) {
        studyBrushView = (ImageView) view.findViewById(R.id.study_brush);
        brushPad = (SignaturePad) view.findViewById(R.id.brush_pen);
        clearButton = (ImageView) view.findViewById(R.id.clear);
        brushPad.setPenColor(Color.parseColor("#000000"));
        // getDimension returns the x12 dimension already converted to pixels, which is the unit
        // the maximum stroke width is given in.
        brushPad.setMaxWidth(getResources().getDimension(R.dimen.x12));
        brushPad.setVelocityFilterWeight(0.3f);
    }

    @Override
    protected void initialize() {
        loadHollowImage();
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
