/*
 * Serves ViewPager pages from media URLs. It builds one view per URL in advance: a MokeVideoPlayer
 * for .mp4, a bitmap ImageView for .jpg, and an animated ImageView for .swf or .gif; URLs with
 * other endings are dropped. Views are kept in items and reused. instantiateItem re-adds the
 * stored view and reloads its image, and destroyItem clears the image request and frees the bitmap
 * before removing the view. playVideoAt starts the player on a video page and releases all players
 * for any other page. Pager positions index items directly, so setMedia changes which view each
 * position refers to.
 */
package com.norvino.calligraphyroom.ui.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.common.gsy.MokeVideoPlayer;
import com.norvino.calligraphyroom.common.gsy.helper.BitmapIconEffect;
import com.norvino.calligraphyroom.common.gsy.helper.VideoSource;

import java.util.ArrayList;
import java.util.List;

public class LessonPreviewAdapter extends PagerAdapter  {

    /**
     * Used to build every page view and image request.
     */
    private Context context;
    private VideoSource videoConfig;
    private BitmapIconEffect videoListener;
    /**
     * One entry per accepted URL, in URL order; the index is the pager position.
     */
    private List<MediaItem> items = new ArrayList<>();

    public LessonPreviewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {

        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {

        // The page key is the view itself, because instantiateItem returns the stored view.
        return view == o;
    }

    /**
     * A null list keeps the current items but still notifies the pager.
     */
    public void setMedia(List<String> urls) {
        addMediaItems(urls);
        notifyDataSetChanged();
    }

    private void addMediaItems(List<String> urls) {
        if (urls != null) {
            // Clearing happens only for a non-null list, so the old views are dropped just when
            // new ones are built.
            items.clear();
            for (String url : urls) {
                // The extension checks are case-sensitive, so "clip.MP4" matches no branch and is
                // skipped.
                if (url.endsWith(".mp4")) {
                    addVideoItem(url);
                } else if (url.endsWith(".jpg")) {
                    addJpgItem(url);
                } else if (url.endsWith(".swf") || url.endsWith(".gif")) {
                    addImageItem(url);
                }
            }
        }
    }


    private void addVideoItem(String url) {
        MokeVideoPlayer gsyVideoPlayer = new MokeVideoPlayer(context);
        gsyVideoPlayer.release();
        gsyVideoPlayer.setSpeed(1);
        // This only binds the URL; playback starts later from playVideoAt.
        gsyVideoPlayer.setUp(url, false, null, null, null);
        // The back button is hidden because the player sits inside a pager page.
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        MediaItem item = new MediaItem(url, gsyVideoPlayer);
        items.add(item);

    }

    private void addImageItem(String url) {
        ImageView imageView = new ImageView(context);
        // Loaded now, and loaded again in instantiateItem because destroyItem clears the image.
        loadGifImage(url, imageView);
        MediaItem item = new MediaItem(url, imageView);
        items.add(item);
    }

    private void addJpgItem(String url) {
        ImageView imageView = new ImageView(context);
        loadFullImage(url, imageView);
        MediaItem item = new MediaItem(url, imageView);
        items.add(item);
    }
    private void loadGifImage(String url, ImageView imageView){
        // The request skips Glide's memory cache but keeps the decoded resource in the disk cache,
        // so a reload after destroyItem can read from disk.
        ImageLoader.with(context).asGif().load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // A position past the end returns null and adds nothing to the container.
        if (position < items.size()) {
            view = items.get(position).view;
            if (view instanceof ImageView) {
                // This path uses contains for .gif but endsWith for .swf. For example, "a.gif?x=1"
                // would be reloaded as a GIF here, although addMediaItems would have dropped it.
                if (isGifAt(position) || getUrlAt(position).endsWith(".swf")) {
                    loadGifImage(getUrlAt(position), (ImageView) view);
                } else if (isJpgAt(position)) {
                    loadFullImage(getUrlAt(position), (ImageView) view);
                }
            }
            // The same view instance is added each time this position is instantiated, so it must
            // already have been removed by destroyItem.
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (position < items.size()) {
            View itemView = items.get(position).view;
            if (itemView instanceof ImageView) {
                // Only image pages have their bitmaps freed; video players are removed as they
                // are.
                recycleImage((ImageView) itemView);
            }
            container.removeView(items.get(position).view);
        }
    }

    public static int dpToPx(Context context, float dp) {

        float density = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dp * density + 0.5f);
    }

    private boolean isGifAt(int position) {

        // Matches ".gif" anywhere in the URL, not only at the end.
        return items.get(position).url.contains(".gif");
    }

    private boolean isJpgAt(int position) {

        return items.get(position).url.contains(".jpg");
    }

    private void loadFullImage(String url, ImageView imageView) {
        // Uses the same caching as the GIF path, so a page that is re-instantiated can be rebuilt
        // from the disk cache.
        ImageLoader.with(context).asBitmap().load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }

    // Releases the image request and frees the bitmap held by the view.
    private void recycleImage(ImageView imageView) {
        // The pending request is cancelled first, so Glide does not write into the view after its
        // bitmap is recycled.
        ImageLoader.with(context).clear(imageView);
        // The cast requires the drawable to be a BitmapDrawable or null; any other drawable type
        // throws ClassCastException.
        BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
        if (bd != null) {
            Bitmap b = bd.getBitmap();
            if (b != null && !b.isRecycled()) {
                // The view drops the drawable before recycling, so it never draws a recycled
                // bitmap.
                imageView.setImageDrawable(null);
                b.recycle();
            }
            // Detaching the callback keeps the drawable from holding a reference back to the view.
            bd.setCallback(null);
            System.gc();
        }
    }

    private String getUrlAt(int position) {

        return items.get(position).url;
    }

    /**
     * A position past the end does nothing.
     */
    public void playVideoAt(int position){
        if(position<items.size()){
            MediaItem item = items.get(position);
            if (item.url.endsWith(".mp4")) {
                ((StandardGSYVideoPlayer) item.view).startPlayLogic();
            } else {
                // Any non-video page stops every player, so leaving a video page silences it.
                GSYVideoView.releaseAllVideos();
            }
        }
    }

    /**
     * Pairs a URL with its prebuilt view; the URL's ending decides how the view is reloaded and
     * played.
     */
    public static class MediaItem {


        public MediaItem(String url, View view) {
            this.url = url;
            this.view = view;
        }

        public String url;
        public View view;
    }
}
