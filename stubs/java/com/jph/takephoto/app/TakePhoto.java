// Stand-in for TakePhoto (com.jph.takephoto): picks a photo from the gallery or the camera and
// hands the resulting file to a TakeResultListener.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /** Lets the user choose one picture from the gallery. */
    void onPickFromGallery();

    /** Takes a picture with the camera, written to outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    /** To be called from the host's onActivityResult. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
