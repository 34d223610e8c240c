// Stand-in for TakePhoto (com.jph.takephoto): the picker, started from a support Fragment; a
// picked picture is copied to the cache when it has no file path of its own.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    public static final int PICK_FROM_GALLERY = 1005;
    public static final int PICK_FROM_CAPTURE = 1006;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private Uri outPutUri;

    /**
     * Only a support Fragment can start this stub's picker, unlike TakePhoto's TakePhotoImpl,
     * which also has constructors taking an Activity or a platform Fragment.
     */
    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startForResult(intent, PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        startForResult(intent, PICK_FROM_CAPTURE);
    }

    private void startForResult(Intent intent, int requestCode) {
        contextWrap.getFragment().startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY && requestCode != PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeFail(TResult.of(null), "选择图片失败");
            return;
        }
        Uri uri = requestCode == PICK_FROM_CAPTURE ? outPutUri : (data == null ? null : data.getData());
        TImage.FromType from = requestCode == PICK_FROM_CAPTURE ? TImage.FromType.CAMERA : TImage.FromType.OTHER;
        try {
            TResult result = TResult.of(TImage.of(toPath(uri), from));
            listener.takeSuccess(result);
        } catch (IOException e) {
            listener.takeFail(TResult.of(null), e.getMessage());
        }
    }

    /** A file uri gives its own path; any other uri is copied into the cache first. */
    private String toPath(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("没有图片");
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Activity activity = contextWrap.getActivity();
        File file = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("无法读取图片");
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
