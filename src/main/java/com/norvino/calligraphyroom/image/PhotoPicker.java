/*
 * Starts a TakePhoto camera capture into a new timestamped jpg under the external storage temp
 * folder, or a gallery pick.
 */
package com.norvino.calligraphyroom.image;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;

import java.io.File;

/**
 * 通过 TakePhoto 拍照或从相册选图
 */
public class PhotoPicker {

    public void takePhoto(TakePhoto takePhoto) {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp folder first, so the target file's folder exists before TakePhoto
        // writes the capture into it.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        takePhoto.onPickFromCapture(Uri.fromFile(file));
    }

    public void pickFromAlbum(TakePhoto takePhoto) {
        takePhoto.onPickFromGallery();
    }
}
