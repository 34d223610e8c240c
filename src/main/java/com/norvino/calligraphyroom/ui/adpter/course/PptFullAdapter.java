/*
 * Feeds a ViewPager with slide pages built from a list of file paths. Paths ending in .mp4 become
 * video players, paths ending in .jpg, .swf or .gif become ImageViews loaded through Glide, and
 * other paths are dropped. setPages creates every page view up front and keeps them in pages, so
 * instantiateItem only attaches a stored view. playPage is called for the page being shown: it
 * starts playback on a video page and releases all videos for any other page.
 */
package com.norvino.calligraphyroom.ui.adpter.course;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PptFullAdapter extends PagerAdapter {

    private List<PageItem> pages = new ArrayList<>();
    private Context context;

    public PptFullAdapter(Context context) {
        this.context = context;
    }

    /**
     * Glide loads the image asynchronously into a view created with the adapter's context.
     */
    private void addImagePage(String path) {
        ImageView imageView = new ImageView(context);
        Glide.with(context).load(path).into(imageView);

        PageItem pageItem = new PageItem(path, imageView);
        pages.add(pageItem);
    }

    /**
     * A null list leaves the current pages as they are. Otherwise the old page views are dropped
     * and each path is matched by its suffix, which is case sensitive.
     */
    private void replacePages(List<String> pptList) {
        if (pptList == null) return;
        pages.clear();
        for (String page:pptList) {
            if (page.endsWith(".mp4")) {
                addVideoPage(page);
            } else if (page.endsWith(".jpg")) {
                addImagePage(page);
            } else if (page.endsWith(".swf") || page.endsWith(".gif")) {
                addImagePage(page);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view shown, which a later setPages may have replaced in pages.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returns null when the position is past the list, and isViewFromObject then matches no view.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (position < pages.size()) {
            view = pages.get(position).view;
            container.addView(view);
        }
        return view;
    }

    /**
     * The cast relies on each .mp4 page holding the player built in addVideoPage.
     */
    public void playPage(int position) {
        if (position < pages.size()) {
            PptFullAdapter.PageItem page = pages.get(position);
            if (page.path.endsWith(".mp4")) {
                ((StandardGSYVideoPlayer) page.view).startPlayLogic();
            } else {
                //释放所有
                GSYVideoView.releaseAllVideos();
            }
        }
    }

    /**
     * release is called on the new player before setUp is given the path, the speed is set to
     * normal and the back button is hidden inside the pager page.
     */
    private void addVideoPage(String path) {
        StandardGSYVideoPlayer videoPlayer = new StandardGSYVideoPlayer(context);
        videoPlayer.release();
        videoPlayer.setSpeed(1f);
        videoPlayer.setUp(path, true, null, null, null);
        videoPlayer.getBackButton().setVisibility(View.GONE);

        PageItem pageItem = new PageItem(path, videoPlayer);
        pages.add(pageItem);
    }

    /**
     * Rebuilds every page view, then notifies the pager so that it asks for items again.
     */
    public void setPages(List<String> pages) {
        replacePages(pages);
        super.notifyDataSetChanged();
    }

    public static class PageItem {
        public String path;
        public View view;

        public PageItem(String path, View view) {
            this.path = path;
            this.view = view;
        }
    }
}
