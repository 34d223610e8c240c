/*
 * Shows one homework image, hkImage, over a reference image, originImage, and lets the user rotate
 * and fade hkImage with two seek bars. handleIntent reads the ClassJob and oldUrl. initView loads
 * the reference image from oldUrl, and createPresenter hands oldUrl to HomeWorkDetailPresenter.
 * The presenter calls showImage, which records currentUrl and loads hkImage and its thumbnail. The
 * edit and amplify tabs open a preview for currentUrl with request code 0. A successful return
 * makes the presenter reload the selected student. Picking a drawer item clears the current image
 * and resets both seek bars.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.model.ClassJob;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.ItemListView;
import com.norvino.calligraphyroom.presenter.ProgressView;
import com.norvino.calligraphyroom.presenter2.HomeWorkDetailPresenter;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.ui.BaseDrawerActivity;
import com.norvino.calligraphyroom.view.HomeWorkDetailView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class HomeWorkDetailActivity_v1 extends BaseDrawerActivity<ItemListView>
        implements HomeWorkDetailView {
    public final int initialState = 0;
    private ClassJob homeWork;
    private FrameLayout imageContainer;
    private ImageView hkImage, originImage;
    private ImageView editorTab, compareTab, amplifyTab;
    private ImageView originThumbnail, hkThumbnail;
    private LinearLayout translateContainer;
    private SeekBar rotateSeekBar, alphaSeekBar;
    private String oldUrl;
    private String currentUrl;
    private Bitmap cachedBitmap;
    private RotateAnimation rotateAnimation;


    /**
     * Each show*Mode method sets translateContainer's visibility, gives its own tab the checked
     * icon and the other two the plain one, then opens its view. Only compare mode makes
     * translateContainer visible.
     */
    private void showAmplifyMode() {
        translateContainer.setVisibility(View.GONE);
        editorTab.setImageResource(R.mipmap.icon_editor);
        compareTab.setImageResource(R.mipmap.icon_compare);
        amplifyTab.setImageResource(R.mipmap.icon_amplify_checked);
        openAmplifyView();
    }

    private void showEditMode() {
        translateContainer.setVisibility(View.GONE);
        editorTab.setImageResource(R.mipmap.icon_editor_checked);
        compareTab.setImageResource(R.mipmap.icon_compare);
        amplifyTab.setImageResource(R.mipmap.icon_amplify);
        openEditView();
    }

    private void showCompareMode() {
        translateContainer.setVisibility(View.VISIBLE);
        editorTab.setImageResource(R.mipmap.icon_editor);
        compareTab.setImageResource(R.mipmap.icon_compare_checked);
        amplifyTab.setImageResource(R.mipmap.icon_amplify);
        openCompareView();
    }


    public void openCompareView() {
    }

    /**
     * Edit and amplify both open the preview for the image last passed to showImage, with request
     * code 0, which onActivityResult matches.
     */
    public void openEditView() {
        ActivityNavigator.openHkPreviewForResult(this, currentUrl, 0);
    }

    public void openAmplifyView() {
        ActivityNavigator.openHkPreviewForResult(this, currentUrl, 0);
    }

    @Override
    public void showImage(String url) {
        // currentUrl is stored before the gone check, so the edit and amplify tabs still open the
        // latest image even when loading is skipped.
        currentUrl = url;
        if (!isActivityGone()) {
            // Both loads skip the memory and disk caches, so every call fetches the file again
            // rather than reusing an earlier result for the same name.
            ImageLoader.with(this).load("http://manager.app.example/fileuploads/" + url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(hkImage);
            ImageLoader.with(this).load("http://manager.app.example/fileuploads/" + url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(hkThumbnail);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a request-code-0 return with RESULT_OK reloads the selected student; any other
        // result leaves the screen as it is.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            ((ItemListView) presenter).reloadSelectedStudent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Recycling frees the bitmap's pixel memory at once, and nulling the field stops the
        // recycled bitmap from being drawn or recycled again.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    @Override
    protected void initToolbarContent() {
        super.initToolbarContent();
    }

    @Override
    protected void initView() {
        setTitle("");
        editorTab = (ImageView) findContentView(R.id.editor);
        compareTab = (ImageView) findContentView(R.id.compare);
        amplifyTab = (ImageView) findContentView(R.id.amplify);
        imageContainer = findViewById(R.id.img_container);
        hkImage = findViewById(R.id.img_hk);
        originImage = findViewById(R.id.img_origin);
        hkThumbnail = findViewById(R.id.hk_img);
        originThumbnail = findViewById(R.id.origin_img);
        translateContainer = findViewById(R.id.translate_container);
        rotateSeekBar = findViewById(R.id.seekbar_rote);
        alphaSeekBar = findViewById(R.id.seekbar_alpha);
        // Alpha 0–255 matches the range setImageAlpha takes, and rotation 0–360 is used directly
        // as degrees by the rotate listener.
        alphaSeekBar.setMax(255);
        rotateSeekBar.setMax(360);
        // The reference image comes from oldUrl, so handleIntent must have run before initView.
        ImageLoader.with(this).load("http://manager.app.example/fileuploads/" + oldUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(originThumbnail);
        ImageLoader.with(this).load("http://manager.app.example/fileuploads/" + oldUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(originImage);
    }


    /**
     * Asks the presenter for the students of the homework's team; homeWork is never null here
     * because handleIntent falls back to an empty ClassJob.
     */
    @Override
    protected void initData() {
        ((ItemListView) presenter).loadStudents(homeWork.getTeamId());
    }

    @Override
    protected void setListener() {
        editorTab.setOnClickListener((view) -> showEditMode());
        compareTab.setOnClickListener((View v) -> showCompareMode());
        amplifyTab.setOnClickListener(v -> showAmplifyMode());
        rotateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // lastAngle is kept inside the listener, so each change starts from the previous angle
            // instead of from 0.
            float lastAngle = 0.0f;

            // Pivot example: with hkImage 400 px wide and 300 px tall the pivot is (200, 150), so
            // moving the bar from 30 to 45 turns the image 15 more degrees about its middle.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // rotate the homework image around its center from the last angle to the new one
                rotateAnimation = new RotateAnimation(lastAngle, progress,
                        (hkImage.getRight() - hkImage.getLeft()) / 2.0f,
                        (hkImage.getBottom() - hkImage.getTop()) / 2.0f);

                // Zero duration with fillAfter applies the angle at once and keeps it. A view
                // animation changes only the drawing, not the view's bounds, so the pivot stays
                // based on the unrotated size.
                rotateAnimation.setDuration(0);
                rotateAnimation.setFillAfter(true);
                hkImage.startAnimation(rotateAnimation);
                lastAngle = progress;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        alphaSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The mapping is inverted: progress 0 gives alpha 255 (opaque) and
                        // progress 255 gives alpha 0, so dragging right fades hkImage out.
                        hkImage.setImageAlpha(seekBar.getMax() - progress);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                }
        );
    }

    @Override
    protected String getNaviTitle() {
        return homeWork.getJobName();
    }

    @Override
    protected void onMenuItemSelected(int position) {
        super.onMenuItemSelected(position);
        // Switching drawer items clears the previous rotation and images. setProgress(0) on a
        // moved bar fires its listener, which brings alpha back to 255 and lastAngle back to 0.
        hkImage.clearAnimation();
        rotateSeekBar.setProgress(0);
        alphaSeekBar.setProgress(0);
        hkImage.setImageDrawable(null);
        hkThumbnail.setImageDrawable(null);
    }

    @Override
    protected void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        homeWork = (ClassJob) bundle.getSerializable("homeWorkEntity");

        // A missing extra falls back to an empty ClassJob, so getNaviTitle and initData can still
        // call its getters.
        if (homeWork == null) {
            homeWork = new ClassJob();
        }
        oldUrl = bundle.getString("oldUrl");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_detail;
    }

    @Override
    public ItemListView createPresenter() {
        // The presenter receives oldUrl, so it too depends on handleIntent having run first.
        return new HomeWorkDetailPresenter(this, oldUrl);
    }

    @Override
    public void attachPresenter(BaseView presenter) {
        this.presenter = (ProgressView) presenter;
    }


}
