/*
 * Lets the learner photograph or pick a picture of their written word and then submit it for
 * scoring. Tapping the photo opens a dialog, and TakePhoto captures or picks an image, reporting
 * back to takeSuccess. Luban compresses that image, uCrop crops it to a square PNG,
 * onActivityResult receives the crop, and compressAndShow compresses it again, displays it and
 * keeps it in photoFile. The commit button uploads photoFile with the word id through the file
 * module. Permission checks from TakePhoto are routed through invoke and
 * onRequestPermissionsResult, with any waiting call held in invokeParam.
 */
package com.norvino.calligraphyroom.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.image.ImageUtils;
import com.norvino.calligraphyroom.image.PhotoPicker;
import com.norvino.calligraphyroom.image.UriUtils;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class StudyPhotoFragment extends StudyFragment implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Created lazily, so always access it through getTakePhoto.
     */
    private TakePhoto takePhoto;
    private Bitmap croppedBitmap;
    private PhotoPicker photoPicker = new PhotoPicker();
    private ImageView originImageView, photoImageView;
    private Button commitButton;
    /**
     * Holds the TakePhoto call that is waiting on a permission answer, so handlePermissionsResult
     * can resume it.
     */
    private InvokeParam invokeParam;
    /**
     * The final compressed crop. It stays null until compressAndShow first succeeds, and commit
     * refuses to upload until this file exists on disk.
     */
    private File photoFile;

    public static StudyPhotoFragment getInstance() {
        return new StudyPhotoFragment();
    }

    private Dialog selectDialog;

    /**
     * Builds a new dialog each time it is called. Each button runs its action and then dismisses
     * selectDialog, which by then refers to this same dialog.
     */
    private void showSelectDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.dialog_select_photo, null);
        View btnTakephoto = v.findViewById(R.id.btn_takephoto_view);
        View btnSelectpic = v.findViewById(R.id.btn_selectpic_view);
        btnTakephoto.setOnClickListener(view -> {
            takePhotoFromCamera();
            selectDialog.dismiss();
        });
        btnSelectpic.setOnClickListener(view -> {
            selectPhoto();
            selectDialog.dismiss();
        });
        selectDialog = new Dialog(getActivity(), R.style.CommonDialog);
        selectDialog.setContentView(v);
        selectDialog.show();
    }

    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The object is bound through TakePhotoInvocationHandler with this fragment as the
            // InvokeListener, so calls that need permissions are checked in invoke first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void initView(View view) {
        originImageView = (ImageView) view.findViewById(R.id.origin_img);
        photoImageView = (ImageView) view.findViewById(R.id.photo_img);
        commitButton = (Button) view.findViewById(R.id.commit);
    }

    @Override
    protected void initialize() {
        // Because the target is a SimpleTarget rather than the ImageView itself, the bitmap is
        // handed over as-is and set on originImageView by hand.
        ImageLoader.with(getActivity()).asBitmap().load(studyActivity.getWordDetail().getImgUrl()).into(
                new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        originImageView.setImageBitmap(bitmap);
                    }
                }
        );
    }

    @Override
    protected void setListener() {
        photoImageView.setOnClickListener(v -> showSelectDialog());
        commitButton.setOnClickListener(v -> {
            // A file that is null and a file deleted from disk both lead to the prompt. The upload
            // sends the file together with the host's word id.
            if (photoFile != null && photoFile.exists()) {
                ActivityModuleCache.getInstance().getFileModule(
                        studyActivity.getClass()).uploadImage(photoFile, studyActivity.getWordId(), new StudyScoreCallback(this, studyActivity));
            } else {
                showToast("请拍照上传");
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_study_photo;
    }

    @Override
    public PermissionManager.TPermissionType invoke(final InvokeParam invokeParam) {
        // A WAIT result means a permission request is in progress. Only in that case is the call
        // kept, so that it can be replayed once the user answers. Every type is returned to the
        // caller unchanged.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // TakePhoto sees every activity result first, so camera and album returns reach
        // takeSuccess. The crop result is then checked separately below.
        getTakePhoto().onActivityResult(requestCode, resultCode, result);
        // A crop is handled only when the result is OK, carries uCrop's request code and has data.
        // A cancelled crop does not match.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP && result != null) {
            handleCropResult(result);
        }
        // Crop errors are detected by the result code alone, whatever request produced them.
        if (resultCode == UCrop.RESULT_ERROR) {
            showCropError(result);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Based on the permission outcome, the saved invokeParam is either carried out or dropped.
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public void takeCancel() {
        showToast("图片选择已取消");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showToast("图片选择失败");
    }

    @Override
    public void takeSuccess(TResult result) {
        // This is the first compression pass, on the raw camera or album file. ignoreBy(100) sets
        // the size threshold, in KB, below which Luban leaves a file as it is. onCompressListener
        // then passes the output on to cropping.
        Luban
                .with(getContext())
                .load(result.getImage().getOriginalPath())
                .ignoreBy(100)
                .setCompressListener(onCompressListener)
                .launch();
    }

    private OnCompressListener onCompressListener = new OnCompressListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(File file) {
            // Only an output that exists moves on to cropping. A null or missing file ends the
            // flow without any message.
            if (file != null && file.exists()) {
                startCrop(Uri.fromFile(new File(file.getAbsolutePath())));
            }
        }

        @Override
        public void onError(Throwable e) {
            showToast("图片压缩失败");
        }
    };

    private void selectPhoto() {
        photoPicker.pickFromAlbum(getTakePhoto());
    }

    /**
     * This is the second compression pass, on the cropped image. Its output becomes photoFile, so
     * commit uploads the compressed crop rather than uCrop's file.
     */
    private void compressAndShow(File originFile) {
        if (originFile == null || !originFile.exists()) {
            return;
        }

        Luban
                .with(getActivity())
                .ignoreBy(100)
                .load(originFile)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file != null && file.exists()) {
                            photoFile = file;
                            Bitmap photoBmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                            photoImageView.setImageBitmap(photoBmp);
                            croppedBitmap = ImageUtils.scaleBitmap(photoBmp, 50, 50);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("图片压缩失败");
                    }
                })
                .launch();
    }

    private void takePhotoFromCamera() {
        photoPicker.takePhoto(getTakePhoto());
    }

    /**
     * 处理剪切成功的返回值
     */
    private void handleCropResult(@NonNull Intent result) {
        // getOutput returns the destination Uri that uCrop wrote to. UriUtils turns it into a file
        // path so it can be compressed.
        final Uri resultUri = UCrop.getOutput(result);
        if (null != resultUri) {
            String imagePath = UriUtils.getPath(getContext(), resultUri);
            compressAndShow(new File(imagePath));
        } else {
            showToast("图片裁剪失败");
        }
    }

    /**
     * Only the base behaviour runs, so the reference image loaded in initialize is not refreshed
     * when a new word arrives.
     */
    @Override
    public void onWordLoaded() {
        super.onWordLoaded();
    }

    private void startCrop(@NonNull Uri uri) {
        // Every crop goes to the same cropFile.png inside the cache clip folder, so each crop
        // overwrites the last one. The folder is created the first time it is needed.
        File file = new File(getActivity().getCacheDir(), "clip");
        if (!file.exists()) {
            file.mkdirs();
        }
        String destinationFileName = "cropFile.png";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(file, destinationFileName)));
        // A 1:1 aspect ratio with free-style cropping turned off means the user can only choose a
        // square area.
        uCrop.withAspectRatio(1f, 1f);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(90);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setToolbarColor(getResources().getColor(R.color.activity_study_titlebar_bg));
        options.setStatusBarColor(getResources().getColor(R.color.activity_study_titlebar_bg));
        uCrop.withOptions(options);
        // Starting with the fragment sends the crop result back to this fragment's
        // onActivityResult, not to the activity's.
        uCrop.start(getActivity(), this);
    }

    /**
     * 显示剪切界面中的错误信息
     */
    private void showCropError(@NonNull Intent result) {
        // When uCrop supplies a Throwable, its message is shown for a long duration; otherwise a
        // generic unknown-error toast is shown.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(getActivity(), cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            showToast("未知错误");
        }
    }
}
