/*
 * Pager adapter that shows one Sticker image per page, keeping one page view per position in a
 * SparseArray and reloading the image each time a page is instantiated. destroyItem finds the
 * cached view, cancels its request, recycles the shown bitmap and removes the view, which stays in
 * the pool for the next visit. A second load path fetches the bitmap into a SimpleTarget, writes
 * it as a PNG on a background thread through CompressTask, compresses that file with Luban and
 * decodes the result into the ImageView. Pages are keyed by their views, which isViewFromObject
 * checks by identity.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.Sticker;
import com.norvino.calligraphyroom.image.ToastUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class BeitieDetailAdapter_v2 extends PagerAdapter {

    private List<Sticker> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void addItems(List<Sticker> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private ViewPool viewPool = new ViewPool();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = null;
        // Positions past the end of the list return null and add nothing.
        if (position < items.size()) {
            view = viewPool.getOrCreateView(container, position, items.get(position));
            container.addView(view);
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (position < items.size()) {
            // Only views already in the pool are handled; a miss returns without touching the
            // container.
            View view = viewPool.getCachedView(position);
            if (view == null) {
                return;
            }

            ImageView iv = (ImageView) view.findViewById(R.id.transformative_image_view);
            // The loader takes its bitmap back, so only a bitmap it doesn't own is recycled below.
            ImageLoader.with(container.getContext()).clear(iv);
            BitmapDrawable bd = (BitmapDrawable) iv.getDrawable();
            if (bd != null) {
                Bitmap bitmap = bd.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    iv.setImageDrawable(null);
                    bitmap.recycle();
                }
                // Detaching the callback drops the drawable's reference to the view before the
                // view leaves the container.
                bd.setCallback(null);
                System.gc();
            }
            // The view is removed but kept in the pool, so instantiateItem reuses it and starts a
            // new load.
            container.removeView(view);
        }
    }

    private class ViewPool {
        SparseArray<View> views = new SparseArray<>();

        private View getOrCreateView(ViewGroup parent, int position, Sticker item) {
            // A pooled view is returned as it is, apart from the reload below, even if it was
            // detached earlier.
            View view = views.get(position);
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beitie_detail, parent, false);
                views.put(position, view);
            }

            // Runs on both a cache hit and a fresh inflate, so each instantiation requests the
            // image again.
            loadImage(view, position);

            return view;
        }

        private View getCachedView(int position) {
            return views.get(position);
        }

    }


    /**
     * Unlike loadImage, this keeps the decoded resource in the disk cache, and the progress bar
     * stays visible until compression ends or the load fails.
     */
    private void loadImageWithCompression(final View itemView, final int position) {
        final ImageView iv = (ImageView) itemView.findViewById(R.id.transformative_image_view);
        final ProgressBar progress = (ProgressBar) itemView.findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);
        ImageLoader.with(itemView.getContext()).asBitmap()
                .load("http://media-server.example/fileuploads/" + items.get(position).getImgUrl())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets the SimpleTarget below receive the bitmap; the
                        // compression callbacks hide the progress bar.
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The loaded bitmap goes to CompressTask, which recycles it after writing,
                        // so it can't be used again after execute.
                        new CompressTask(itemView.getContext(), new CompressTask.CompressCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File compressFile) {
                                progress.setVisibility(View.GONE);
                                // Decodes the compressed file into a new bitmap that replaces
                                // whatever the view showed.
                                Bitmap bm = BitmapFactory.decodeFile(compressFile.getAbsolutePath());
                                iv.setImageBitmap(bm);
                            }

                            @Override
                            public void onFailure() {
                                progress.setVisibility(View.GONE);
                            }
                        }).execute(bitmap);
                    }
                });

    }

    /**
     * The load path that instantiateItem uses: memory and disk caching are off, so each call
     * fetches from the server, and the progress bar stays visible until the load succeeds or
     * fails.
     */
    private void loadImage(final View itemView, final int position) {
        final ImageView iv = (ImageView) itemView.findViewById(R.id.transformative_image_view);
        final ProgressBar progress = (ProgressBar) itemView.findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);

        ImageLoader.with(itemView.getContext()).asBitmap()
                .load("http://media-server.example/fileuploads/" + items.get(position).getImgUrl())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(iv);
    }

    /**
     * Writes a bitmap to a PNG file off the main thread, then on the main thread hands that file
     * to Luban and reports the compressed file or a failure through CompressCallback.
     */
    private static class CompressTask extends AsyncTask<Bitmap, Void, File> {

        public interface CompressCallback {
            void onStart();

            void onSuccess(File compressFile);

            void onFailure();
        }

        private CompressCallback callback;

        /**
         * Held weakly so a pending task does not keep the page's context alive; a cleared
         * reference makes doInBackground return null.
         */
        private WeakReference<Context> contextRef;

        public CompressTask(Context context, final CompressCallback callback) {
            this.contextRef = new WeakReference<Context>(context);
            this.callback = callback;
        }

        @Override
        protected File doInBackground(Bitmap... bitmaps) {
            // onStart is called here, on the background thread, not on the main thread.
            callback.onStart();

            File compressPathDir = null;
            if (contextRef != null && contextRef.get() != null) {
                // The directory is imgCompress under the app's external cache directory.
                compressPathDir = new File(contextRef.get().getExternalCacheDir() + File.separator + "imgCompress");
                if (!compressPathDir.exists() && !compressPathDir.mkdir()) {
                    // If the directory can't be created, the missing directory is returned and
                    // onPostExecute stops at its exists check without calling the callback.
                    return compressPathDir;
                }
            } else {
                return compressPathDir;
            }

            // Every task writes to this same file name, so a later task overwrites an earlier
            // task's output.
            File tempPngFile = new File(compressPathDir, "temp.png");

            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(tempPngFile));
                // PNG is lossless, and Android ignores the quality value of 100 for this format.
                bitmaps[0].compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
                bos.close();
            } catch (IOException e) {
                // In this path onFailure is called on the background thread.
                callback.onFailure();
                return null;
            } finally {
                // Runs after success and after an IOException alike, so the source bitmap is
                // recycled once doInBackground reaches the write.
                bitmaps[0].recycle();
                bitmaps[0] = null;
                System.gc();
            }

            return tempPngFile;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // A null or missing file ends the task with no further callback; the IOException path
            // has already reported onFailure.
            if (file == null || !file.exists()) {
                return;
            }
            // Luban leaves files under its ignoreBy threshold of 80 uncompressed; launch runs the
            // compression and reports through the listener below.
            Luban.with(contextRef.get()).ignoreBy(80).load(file).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    // A missing output file counts as a failure.
                    if (file != null && file.exists()) {
                        callback.onSuccess(file);
                    } else {
                        callback.onFailure();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.show("压缩失败");
                    callback.onFailure();
                }
            }).launch();
        }
    }
}
