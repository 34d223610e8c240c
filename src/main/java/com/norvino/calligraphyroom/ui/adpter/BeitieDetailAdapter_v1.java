/*
 * Pager adapter that shows one Sticker image per page, building each page view once per position
 * and keeping it in a SparseArray keyed by that position. The image load starts only when a view
 * is first created, so revisiting a page reuses its view with the image it already has.
 * destroyItem looks up the same cached view to remove it from the container, and isViewFromObject
 * matches pages by view identity.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.graphics.drawable.Drawable;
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

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class BeitieDetailAdapter_v1 extends PagerAdapter {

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

    private ViewCache viewPool = new ViewCache();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = null;
        // Out-of-range positions return null and add nothing to the container.
        if (position < items.size()) {
            view = viewPool.getOrCreateView(container, position, items.get(position));
            container.addView(view);
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (position < items.size()) {
            // Goes through getOrCreateView so the same cached view that instantiateItem added is
            // removed; if none is cached for this position, a new one is inflated and loaded
            // first.
            container.removeView(viewPool.getOrCreateView(container, position, items.get(position)));
        }
    }

    private class ViewCache {
        /**
         * Entries are never removed, so views for every visited position stay held.
         */
        SparseArray<View> views = new SparseArray<>();

        private View getOrCreateView(ViewGroup parent, int position, Sticker item) {
            View view = views.get(position);
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beitie_detail, parent, false);
                final ImageView iv = view.findViewById(R.id.transformative_image_view);
                final ProgressBar progress = view.findViewById(R.id.progress);
                // Loads as a Drawable with the memory cache and disk cache off; the URL comes from
                // items at position, not from the item argument.
                ImageLoader.with(view.getContext())
                        .load("http://media-server.example/fileuploads/" + items.get(position).getImgUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progress.setVisibility(View.GONE);
                                // Returning false lets the loader still deliver the result to the
                                // ImageView target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progress.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(iv);

                views.put(position, view);
            }
            return view;
        }

    }
}
