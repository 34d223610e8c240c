/*
 * Shows one homework photo in a PaintView so it can be marked up with red strokes, undone, and
 * uploaded again in place of the original. handleIntent must run before initData, because initData
 * builds the download address from photoUrl. The save button only asks for storage permission.
 * PermissionHelper then calls uploadImage or showPermissionDenied, picked by the shared
 * storageRequestCode. uploadImage writes the canvas bitmap to storage and sends the file to the
 * user module's updateWork under the same photoUrl. Pressing back clears the canvas and returns
 * RESULT_OK to the caller.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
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
import com.norvino.permission.PermissionDenied;
import com.norvino.permission.PermissionGranted;
import com.norvino.permission.PermissionHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;

public class HkPreviewActivity_v2 extends SpecificActivity implements PaintView.OnDrawListener {

    public static final String editModeKey = "edit_mode";
    public static final String amplifyModeKey = "amplify_mode";

    private PaintView paintView;
    private ImageView saveImage;
    private ImageButton undoButton;
    /**
     * Path read from the "photoUrl" extra. It serves both as the tail of the download address and
     * as the key passed to updateWork.
     */
    private String photoUrl;


    /**
     * A final int with an initializer is a compile-time constant, which is what lets it appear in
     * the annotations below. The request and both handlers must share this same value.
     */
    private final int storageRequestCode = 0;

    /**
     * PermissionHelper calls this when the storage request with code storageRequestCode is refused.
     */
    @PermissionDenied(requestCode = storageRequestCode)
    private void showPermissionDenied() {
        showToastMessage("没有文件读写权限,请在权限管理中开启");
    }

    /**
     * PermissionHelper calls this once the storage request with code storageRequestCode is granted. It is
     * reached only from the save button.
     */
    @PermissionGranted(requestCode = storageRequestCode)
    private void uploadImage() {
        // save the drawn bitmap and upload the resulting file
        String path = UriUtils.getPath(this, UriUtils.saveBitmapToUri(HkPreviewActivity_v2.this,
                paintView.getBitmap(false)));
        // A null or empty path ends the method with no upload and no message.
        if (!TextUtils.isEmpty(path)) {
            File adjustHkImage = new File(path);
            // Only success is handled here. ErrorHandlingCallback, built with this activity,
            // receives failures.
            ActivityModuleCache.getInstance().
                    getUserModule(HkPreviewActivity_v2.class).
                    updateWork(photoUrl, adjustHkImage, new ErrorHandlingCallback<BaseResponse>(this) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            HkPreviewActivity_v2.this.showToastMessage("上传成功");
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        paintView.clear();
        // HomeWorkDetailActivity checks for RESULT_OK and then clears its presenter's items.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionHelper runs first so it can dispatch to the annotated method that matches
        // requestCode.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hk_preview_v2;
    }

    @Override
    protected void initView() {
        paintView = (PaintView) findViewById(R.id.paintview);
        paintView.setColorFromRes(R.color.paint_color_red);
        paintView.setTextColorFromRes(R.color.paint_color_red);
        // The dimension is in pixels and is truncated to an int.
        paintView.setStrokeWidth((int) getResources().getDimension(R.dimen.x2));
        paintView.setOnDrawListener(this);
        saveImage = (ImageView) findViewById(R.id.hk_preview_save);
        undoButton = (ImageButton) findViewById(R.id.undo);
        // Undo starts disabled until afterEachPaint reports at least one shape.
        undoButton.setEnabled(false);
    }

    private void requestStoragePermission() {
        PermissionHelper.with(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .requestCode(storageRequestCode).request();
    }

    @Override
    protected void initData() {
        super.initData();
        // Memory and disk caches are both skipped, so each open downloads the image again instead
        // of showing a cached copy. A null photoUrl concatenates as the text "null".
        ImageLoader.with(this).asBitmap().load("http://manager.app.example/fileuploads/" + photoUrl).skipMemoryCache(true).
                diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // The downloaded bitmap becomes the canvas background; invalidate forces a redraw
                // with it.
                paintView.setBitmap(bitmap);
                paintView.invalidate();
            }
        });
    }

    @Override
    protected void setListener() {
        saveImage.setOnClickListener(view -> {
            // Nothing is saved here. The upload runs only after the grant reaches uploadImage.
            requestStoragePermission();
        });
        undoButton.setOnClickListener(view -> paintView.undo());
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Null when the extra is absent.
        photoUrl = intent.getStringExtra("photoUrl");
    }

    @Override
    public void afterPaintInit(int viewWidth, int viewHeight) {

    }

    @Override
    public void afterEachPaint(ArrayList<DrawShape> shapes) {
        // Called by PaintView after every stroke, with the current shape list.
        updateUndoState(shapes);
    }

    private void updateUndoState(ArrayList<DrawShape> shapes) {
        // For example, 0 shapes disables undo and 3 shapes enables it.
        if (shapes.size() == 0) {
            undoButton.setEnabled(false);
        } else {
            undoButton.setEnabled(true);
        }
    }
}
