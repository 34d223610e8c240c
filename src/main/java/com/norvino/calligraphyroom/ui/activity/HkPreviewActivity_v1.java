/*
 * Previews a work image in a pinch-zoom view with two modes, editing and enlarging. The first mode
 * comes from the "mode" extra, and two buttons switch between them afterwards. Edit mode shows the
 * panel holding a red signature pad over the image and checks the edit icon. Enlarge mode hides
 * that panel and checks the enlarge icon. The clear button wipes the pad.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.boycy815.pinchimageview.PinchImageView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.ui.SpecificActivity;

import com.bumptech.glide.Glide;

public class HkPreviewActivity_v1 extends SpecificActivity {

    public static final String EDIT_MODE = "edit_mode";
    public static final String AMPLIFY_MODE = "amplify_mode";

    private ImageView amplifyButton, editButton;
    private FrameLayout editPanel;
    private SignaturePad signaturePad;
    private Button clearButton;
    private PinchImageView zoomImage;

    private String mode;
    private String photoUrl;

    private void showAmplifyMode() {
        editButton.setImageResource(R.mipmap.icon_editor);
        amplifyButton.setImageResource(R.mipmap.icon_amplify_checked);
        editPanel.setVisibility(View.GONE);
    }

    private void showEditMode() {
        editButton.setImageResource(R.mipmap.icon_editor_checked);
        amplifyButton.setImageResource(R.mipmap.icon_amplify);
        editPanel.setVisibility(View.VISIBLE);
    }

    private void applyMode() {
        // A missing or unknown mode leaves the icons and the panel as the layout defines them.
        if (EDIT_MODE.equals(mode)) {
            showEditMode();
        } else if (AMPLIFY_MODE.equals(mode)) {
            showAmplifyMode();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hk_preview_v1;
    }

    @Override
    protected void handleIntent(Intent intent) {
        mode = intent.getStringExtra("mode");
        photoUrl = intent.getStringExtra("photoUrl");
    }

    @Override
    protected void initView() {
        editButton = (ImageView) findViewById(R.id.hk_preview_edit);
        amplifyButton = (ImageView) findViewById(R.id.hk_preview_amplify);
        zoomImage = (PinchImageView) findViewById(R.id.zoom_image);
        editPanel = (FrameLayout) findViewById(R.id.edit_panel);

        signaturePad = (SignaturePad) findViewById(R.id.signature_pad);
        // The pen draws in opaque red.
        signaturePad.setPenColor(Color.parseColor("#FF0000"));
        clearButton = (Button) findViewById(R.id.clear);

        // Loaded in initView, so photoUrl must already be set by handleIntent.
        Glide.with(this).load("http://manager.inkroom.example/fileuploads/"+photoUrl).into(zoomImage);

        // Applied after every view is found, because both mode methods change the buttons and the
        // panel.
        applyMode();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setListener() {
        editButton.setOnClickListener(v -> showEditMode());
        amplifyButton.setOnClickListener(v -> showAmplifyMode());
        clearButton.setOnClickListener(v -> signaturePad.clear());
    }
}
