/*
 * Shows a submitted work image on a drawing canvas so it can be marked in red with undo, and
 * uploads the marked result. handleIntent reads the image name from the photoUrl extra, and
 * initData loads that image without caching into the PaintView. The draw callback enables undo
 * only while shapes exist. Saving first asks for storage read and write permission with request
 * code 0. Only when every permission is granted does the result handler save the canvas bitmap to
 * a file and upload it against the same photoUrl. Back clears the canvas and returns RESULT_OK.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lht.paintview.PaintView;
import com.lht.paintview.pojo.DrawShape;
import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.image.UriUtils;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.ui.SpecificActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;

public class HkPreviewActivity extends SpecificActivity implements PaintView.OnDrawListener {

    public static final String EDIT_MODE = "edit_mode";
    public static final String AMPLIFY_MODE = "amplify_mode";

    private PaintView paintView;
    private ImageView saveView;
    private ImageButton undoButton;
    private String photoUrl;
    private final int baseValue = 0;

    @Override
    public void onBackPressed() {
        paintView.clear();
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermission = false;
        switch (requestCode) {
            case 0:
                // Counts as granted only if at least one result came back and none is denied; an
                // empty array, which Android returns when the request is interrupted, counts as
                // refused.
                hasPermission = grantResults.length >= 1 && areAllPermissionsGranted(grantResults);
                if (hasPermission) {
                    uploadImage();
                } else {
                    showPermissionDenied();
                }
                break;
        }
    }

    private boolean areAllPermissionsGranted(@NonNull int[] grantResults) {
        boolean hasPermission = true;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                hasPermission = false;
                break;
            }
        }
        return hasPermission;
    }

    private void showPermissionDenied() {
        showToastMessage("没有文件读写权限,请在权限管理中开启");
    }

    private void uploadImage() {
        // With no photo name there is nothing to update, so no bitmap is saved or sent.
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }

        // getBitmap(false) is written to storage and the resulting URI is turned into a file path;
        // if no path comes back, nothing is uploaded.
        String path = UriUtils.getPath(this, UriUtils.saveBitmapToUri(this, paintView.getBitmap(false)));
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            ActivityModuleCache.getInstance().getUserModule(HkPreviewActivity.class).updateWork(photoUrl, file, new ErrorHandlingCallback<BaseResponse>(this) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    // Only success is handled here; errors are left to ErrorHandlingCallback.
                    HkPreviewActivity.this.showToastMessage("上传成功");
                }
            });
        }
    }

    private void requestStoragePermission() {
        // Request code 0 matches the only case onRequestPermissionsResult handles.
        ActivityCompat.requestPermissions(HkPreviewActivity.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hk_preview;
    }

    @Override
    protected void initView() {
        paintView = (PaintView) findViewById(R.id.paintview);
        paintView.setColorFromRes(R.color.paint_color_red);
        paintView.setTextColorFromRes(R.color.paint_color_red);
        // The stroke width comes from the x2 dimension, converted to whole pixels.
        paintView.setStrokeWidth((int) getResources().getDimension(R.dimen.x2));
        paintView.setOnDrawListener(this);

        saveView = (ImageView) findViewById(R.id.hk_preview_save);
        undoButton = (ImageButton) findViewById(R.id.undo);
        // Stays disabled until the first draw callback reports shapes.
        undoButton.setEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();

        // Memory and disk caches are both skipped, so each visit fetches the image afresh from a
        // fixed base address plus photoUrl. Once it arrives, the bitmap is put on the canvas and
        // the view is redrawn.
        ImageLoader.with(this).asBitmap()
                .load("http://manager.inkroom.example/fileuploads/" + photoUrl)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        paintView.setBitmap(bitmap);
                        paintView.invalidate();
                    }
                });
    }

    @Override
    protected void setListener() {
        saveView.setOnClickListener(v -> requestStoragePermission());
        undoButton.setOnClickListener(v -> paintView.undo());
    }

    private void updateUndoState(ArrayList<DrawShape> list) {
        // Undo is enabled exactly when the shape list is non-empty.
        if (list.size() == 0) {
            undoButton.setEnabled(false);
        } else {
            undoButton.setEnabled(true);
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        photoUrl = intent.getStringExtra("photoUrl");
    }

    @Override
    public void afterEachPaint(ArrayList<DrawShape> shapes) {
        // Runs after each drawing step with the current shapes, keeping the undo button in step
        // with them.
        updateUndoState(shapes);
    }

    @Override
    public void afterPaintInit(int viewWidth, int viewHeight) {

    }
}
