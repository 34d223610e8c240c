// Stand-in for Luban (top.zibin:Luban): compresses a picture on a background thread into a JPEG
// in the app's cache, halved in size as long as its longer side stays at least MAX_SIDE pixels;
// pictures no larger than ignoreBy KB are handed back unchanged.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    static File compress(Context context, File source, int ignoreByKb) throws IOException {
        if (!source.exists()) {
            throw new IOException("file not found: " + source);
        }
        if (source.length() <= ignoreByKb * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longer / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + source);
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    public static class Builder {
        private final Context context;
        private File file;
        private int ignoreBy = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder load(String path) {
            this.file = new File(path);
            return this;
        }

        /** Pictures of at most this many KB are not compressed. */
        public Builder ignoreBy(int size) {
            this.ignoreBy = size;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler handler = new Handler(Looper.getMainLooper());
            final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            final File source = file;
            final int ignoreByKb = ignoreBy;
            final OnCompressListener callback = listener;
            if (callback != null) {
                callback.onStart();
            }
            new Thread(() -> {
                try {
                    final File result = compress(appContext, source, ignoreByKb);
                    if (callback != null) {
                        handler.post(() -> callback.onSuccess(result));
                    }
                } catch (final Exception e) {
                    if (callback != null) {
                        handler.post(() -> callback.onError(e));
                    }
                }
            }, "luban").start();
        }
    }
}
