/*
 * Pager adapter that shows one Sticker image per page, loading it from the media server with a
 * progress bar shown until the load ends. Page views are pooled: destroyItem clears the image
 * request, recycles its bitmap and queues the view in recycledViews, and instantiateItem takes
 * from that queue before inflating a new view. Each view carries an ItemViews tag holding its
 * image and progress views, so reuse needs no findViewById. The view itself is the page key, which
 * isViewFromObject checks by identity.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.Sticker;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BeitieDetailAdapter extends PagerAdapter {

    private List<Sticker> items = new ArrayList<>();

    /**
     * Detached page views waiting for reuse; removeFirst and add make it a first-in, first-out
     * queue.
     */
    private LinkedList<View> recycledViews;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public Sticker getItem(int position) {
        if (position < 0 || position >= items.size()) {
            // Out-of-range positions get a fresh empty Sticker rather than null.
            return new Sticker();
        } else {
            return items.get(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void addItems(List<Sticker> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private ItemViews viewPool = new ItemViews();

    public BeitieDetailAdapter() {
        recycledViews = new LinkedList<View>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        ItemViews vs;
        // Inflates only when no detached view is free; the tag set below is what destroyItem and
        // later reuse read.
        if (this.recycledViews.size() == 0) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_beitie_detail, container, false);
            ImageView image = view.findViewById(R.id.transformative_image_view);
            ProgressBar progress = view.findViewById(R.id.progress);

            vs = new ItemViews();
            vs.imageView = image;
            vs.progressBar = progress;

            view.setTag(vs);
        } else {
            view = this.recycledViews.removeFirst();
            vs = (ItemViews) view.getTag();
        }

        // The load starts before addView, so a reused view begins a new request for this position
        // at once.
        loadImage(vs, position);
        container.addView(view);

        return view;
    }

    private void loadImage(ItemViews vs, final int position) {
        final ImageView iv = vs.imageView;
        final ProgressBar progress = vs.progressBar;
        // Shown on each load, because a reused view may have had it hidden by an earlier request.
        progress.setVisibility(View.VISIBLE);

        // Loads as a Bitmap with both the memory cache and the disk cache off, so every page visit
        // fetches from the server again.
        ImageLoader.with(iv.getContext()).asBitmap()
                .load("http://media-server.example/fileuploads/" + items.get(position).getImgUrl())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        // Returning false lets the loader still pass the outcome on to the
                        // ImageView target; the listener only hides the progress bar.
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

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;

        if (view != null) {
            ItemViews vs = (ItemViews) view.getTag();
            if (vs != null) {
                ImageView iv = vs.imageView;
                // Clearing the request first stops a pending load from writing into a view that is
                // about to be pooled.
                ImageLoader.with(container.getContext()).clear(iv);
                //释放图像资源
                BitmapDrawable bd = (BitmapDrawable) iv.getDrawable();
                if (bd != null) {
                    Bitmap bitmap = bd.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        iv.setImageDrawable(null);
                        bitmap.recycle();
                    }
                    // Detaching the callback keeps the drawable from holding a reference back to
                    // the view.
                    bd.setCallback(null);
                    System.gc();
                }
            }
            container.removeView(view);
            // The view joins the pool whether or not it held an image.
            this.recycledViews.add(view);
        }
    }

    public final class ItemViews {
        private ImageView imageView;
        private ProgressBar progressBar;
    }
}
