/*
 * A vertical media panel: a fixed-size frame stacking a cover image, a MokeVideoPlayer and a
 * video-cover image, above a SlideImgPicker thumbnail strip. showImage, showVideo and playVideo
 * choose which layer of the frame is visible. showImage and showVideo first release running
 * videos, and they load a picture only while the host Activity is neither finishing nor destroyed.
 * The picker starts invisible; its images, current item and click listener are passed straight
 * through. release frees the player, drops the loaded drawables and clears the picker.
 */
package com.norvino.calligraphyroom.custom;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.common.gsy.MokeVideoPlayer;
import com.norvino.calligraphyroom.common.gsy.VideoCallback;
import com.norvino.calligraphyroom.common.gsy.helper.BitmapIconEffect;
import com.norvino.calligraphyroom.common.gsy.helper.VideoSource;
import com.norvino.calligraphyroom.ui.BaseActivity;

import image.loader.core.ImageFetcher;

import java.util.List;

/**
 * Description: 画廊控件
 */
public class GalleryView extends LinearLayout{
    private ImageView coverImage;
    private MokeVideoPlayer videoPlayer;
    private ImageView videoCoverImage;
    private SlideImgPicker imagePicker;
    /**
     * The show and play methods cast this to Activity, and playVideo's callback casts it to
     * BaseActivity.
     */
    private Context context;
    private VideoSource mediaLoader;
    private BitmapIconEffect videoHelper;

    /**
     * 初始化布局
     */
    private void initViews() {
        // A static setting in the video library, applied again each time a GalleryView is built.
        GSYVideoType.setRenderType(GSYVideoType.GLSURFACE);
        this.setOrientation(VERTICAL);
        Resources resources = context.getResources();
        FrameLayout frameLayout = new FrameLayout(context);
        LinearLayout.LayoutParams frameLayoutParams = new LinearLayout.LayoutParams((int) resources.getDimension(R.dimen.x571), (int) resources.getDimension(R.dimen.y321));
        frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        frameLayoutParams.topMargin = (int) resources.getDimension(R.dimen.y30);
        frameLayout.setLayoutParams(frameLayoutParams);
        coverImage = new ImageView(context);
        coverImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        videoPlayer = new MokeVideoPlayer(context);
        videoPlayer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        videoCoverImage = new ImageView(context);
        videoCoverImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The add order sets the stacking: coverImage at the bottom, the player above it and
        // videoCoverImage on top. The show methods therefore switch layers by visibility alone.
        frameLayout.addView(coverImage);
        frameLayout.addView(videoPlayer);
        frameLayout.addView(videoCoverImage);
        this.addView(frameLayout);
        imagePicker = new SlideImgPicker(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) resources.getDimension(R.dimen.x566), LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) resources.getDimension(R.dimen.y27);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        imagePicker.setGravity(Gravity.CENTER_HORIZONTAL);
        imagePicker.setLayoutParams(params);
        // INVISIBLE rather than GONE keeps the strip's space in the layout.
        imagePicker.setVisibility(INVISIBLE);
        this.addView(imagePicker);
        showCover();
    }

    private void showCover(){
        coverImage.setVisibility(VISIBLE);
        videoPlayer.setVisibility(INVISIBLE);
        videoCoverImage.setVisibility(INVISIBLE);
    }

    /**
     * show image
     *
     * @param path url
     */
    public void showImage(String path) {
        // Hides and pauses the player and releases all videos, so switching to a picture stops
        // playback.
        videoPlayer.setVisibility(GONE);
        GSYVideoView.releaseAllVideos();
        coverImage.setVisibility(VISIBLE);
        videoCoverImage.setVisibility(GONE);
        videoPlayer.onVideoPause();
        // Loading is skipped when the Activity is finishing or, on API 17 and later where
        // isDestroyed exists, already destroyed.
        if (context != null && !((Activity) context).isFinishing() && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed())) {
            ImageFetcher.with(context).load(path).into(coverImage);
        }
    }

    /**
     * set item index
     *
     * @param index index
     */
    public void setCurrentItem(int index) {
        imagePicker.setCurrentItem(index);
    }

    /**
     * set listener
     *
     * @param listener listener
     */
    public void setOnItemCLickedListener(SlideImgPicker.OnItemClickedListener listener) {
        imagePicker.setOnItemCLickedListener(listener);
    }

    /**
     * set urls
     *
     * @param urls urls
     */
    public void setImages(List<String> urls) {
        imagePicker.setImages(urls);
    }

    public GalleryView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public GalleryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public void release() {
        videoPlayer.release();
        coverImage.setImageDrawable(null);
        videoCoverImage.setImageDrawable(null);
        // The picker is cleared too, so images must be set again before reuse.
        imagePicker.clear();
    }

    public GalleryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * show video
     *
     * @param path url
     */
    public void showVideo(String path) {
        // Same steps as showImage, but videoCoverImage is left visible as a poster until playVideo
        // runs.
        videoPlayer.setVisibility(GONE);
        GSYVideoView.releaseAllVideos();
        coverImage.setVisibility(GONE);
        videoCoverImage.setVisibility(VISIBLE);
        videoPlayer.onVideoPause();
        if (context != null && !((Activity) context).isFinishing() && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed())) {
            // Loads the cover as a bitmap and bypasses the memory cache.
            ImageLoader.with(context).asBitmap().load(path).skipMemoryCache(true).into(videoCoverImage);
        }
    }

    /**
     * pause video
     */
    public void pauseVideo(){
        videoPlayer.onVideoPause();
    }

    /**
     * PX-DP
     */
    public int pxToDp(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest value: 101px at
        // density 2.0 gives 50.5 + 0.5 = 51.
        return (int) (value / scale + 0.5f);
    }

    /**
     * DP-PX
     */
    public int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // 50dp at density 1.5 gives 75 + 0.5 = 75.5, which truncates to 75.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * DP-PX
     */
    public static int dpToPxStatic(Context context, float dpValue) {
        // The same formula as dpToPx, callable without an instance.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * play video
     *
     * @param url         url
     */
    public void playVideo(String url) {
        videoPlayer.setVisibility(VISIBLE);
        coverImage.setVisibility(GONE);
        videoCoverImage.setVisibility(GONE);
        // The previous source is released before setUp, so each call starts fresh at speed 1.
        videoPlayer.release();
        videoPlayer.setSpeed(1);
        videoPlayer.setUp(url, false, null, null, null);
        videoPlayer.getBackButton().setVisibility(GONE);
        // 视频回掉
        videoPlayer.setStandardVideoAllCallBack(new VideoCallback(){
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // On leaving fullscreen, a host locked to portrait is switched to landscape; other
                // orientations are left as they are.
                if (((BaseActivity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    ((BaseActivity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        // The fullscreen button is rebound to call startWindowFullscreen directly, with both flags
        // false.
        videoPlayer.getFullscreenButton().setOnClickListener(v -> videoPlayer.startWindowFullscreen(context, false,false));
        videoPlayer.startPlayLogic();
    }


}
