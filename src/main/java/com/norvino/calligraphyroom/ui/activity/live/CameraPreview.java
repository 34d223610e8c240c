/*
 * A SurfaceView that draws a given camera's live preview. The constructor registers the view as
 * its own holder callback. When the surface is created, the camera is bound to the holder and the
 * preview starts; on a size or format change the preview is stopped and started again on the same
 * holder. surfaceDestroyed does nothing, so the owner of the camera must stop and release it, as
 * CameraActivity does in onPause.
 */
package com.norvino.calligraphyroom.ui.activity.live;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder;
    private Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;

        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        holder = getHolder();
        holder.addCallback(this);
        // Push buffers were needed for camera preview on early Android versions; later versions
        // set the type automatically and ignore this call.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // Checks the holder stored in the constructor, which is the same one passed in here.
        if (this.holder.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        // stop preview before making changes
        try {
            camera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }

        // start preview again
        try {
            // If rebinding or restarting fails, the error is only logged and the preview stays
            // stopped.
            camera.setPreviewDisplay(this.holder);
            camera.startPreview();

        } catch (Exception e){
            Log.d("simon", "Error starting camera preview: " + e.getMessage());
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // The Surface has been created, now tell the camera where to draw the preview.
        try {
            // Only IOException from setPreviewDisplay is caught here; a runtime exception from
            // startPreview is not handled in this method.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.d("simon", "Error setting camera preview: " + e.getMessage());
        }
    }
}
