/*
 * Shows a full-screen live camera preview with a back button. The camera is opened in onResume and
 * released in onPause, so it is held only while the screen is in the foreground. Each resume wraps
 * the newly opened camera in a new CameraPreview and puts it in the preview container in place of
 * the old one. onResume relies on previewContainer having been set by initView.
 */
package com.norvino.calligraphyroom.ui.activity.live;

import android.hardware.Camera;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.ui.SpecificActivity;

public class CameraActivity extends SpecificActivity {

    private Camera camera;
    private CameraPreview preview;

    private ImageView backButton;

    private FrameLayout previewContainer;

    /**
     * Static helper that fills a new CameraInfo for the camera at the given index and returns it.
     */
    public static Camera.CameraInfo getCameraInfo(int index) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(index, cameraInfo);
        return cameraInfo;
    }

    /**
     * Any exception from Camera.open, for example when another app holds the camera, is turned
     * into null, so callers check for null instead of catching.
     */
    public static Camera openCamera(){
        try {
            return Camera.open();
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Clears the field after release, so a second call, or a call before any camera was opened,
     * does nothing.
     */
    private void releaseCamera(){
        if(camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause releases the camera, so it is opened on every resume and shown in a new preview.
        previewContainer.removeView(preview);
        camera = openCamera();
        // openCamera gives null when the camera is busy or missing; no preview is made then.
        if (camera == null) {
            showToastMessage("打开相机出错");
            return;
        }
        // The preview starts the camera itself once its surface is created, so adding it to the
        // container is all that is left to do here.
        preview = new CameraPreview(this, camera);
        previewContainer.addView(preview);
    }

    @Override
    protected void initView() {
        super.initView();
        backButton = findViewById(R.id.camera_back);
        previewContainer = (FrameLayout) findViewById(R.id.camera_preview);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back button behaves the same as the system back key.
                onBackPressed();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }
}
