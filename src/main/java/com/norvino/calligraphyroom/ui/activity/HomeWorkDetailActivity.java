/*
 * Compares one student's homework image with the original, with a drawer of students from
 * BaseDrawerActivity. handleIntent reads the homework and oldUrl, and both must be set before
 * getPresenter and initView use them. initView loads the original image from oldUrl into two
 * views. The presenter loads the team's students and hands each photo to showImage, which records
 * it as currentUrl and loads it over the original. Edit and amplify open the paint preview for
 * result. A RESULT_OK return makes the presenter reload the selected student. Compare mode shows
 * rotation and transparency sliders that act on the homework image.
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
import com.norvino.calligraphyroom.presenter2.HomeWorkDetailPresenter;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.ItemListView;
import com.norvino.calligraphyroom.presenter.ProgressView;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.ui.BaseDrawerActivity;
import com.norvino.calligraphyroom.view.HomeWorkDetailView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class HomeWorkDetailActivity extends BaseDrawerActivity<ItemListView> implements HomeWorkDetailView {

    private ImageView editorButton;
    private ImageView compareButton;
    private ImageView amplifyButton;

    private FrameLayout imgContainer;

    private ImageView hkImage;
    private ImageView originImage;

    private ImageView hkPreview;
    private ImageView originPreview;

    private SeekBar rotateSeekBar;
    private SeekBar alphaSeekBar;

    private LinearLayout translateContainer;

    private ClassJob homeworkEntity;
    /**
     * Path of the original image, taken from the "oldUrl" extra and also passed to the presenter.
     */
    private String oldUrl;
    /**
     * Last path given to showImage; null until then, and passed as is to the preview.
     */
    private String currentUrl;

    private Bitmap bitmap;
    /**
     * Replaced on every rotation slider change.
     */
    private RotateAnimation rotateAnimation;

    public final int requestCode = 0;

    @Override
    protected void initToolbarContent() {
        super.initToolbarContent();
    }

    /**
     * Bound to amplifyButton in setListener. It hides the sliders, marks the amplify icon checked
     * and opens the preview screen.
     */
    private void showAmplifyMode() {
        translateContainer.setVisibility(View.GONE);
        editorButton.setImageResource(R.mipmap.icon_editor);
        compareButton.setImageResource(R.mipmap.icon_compare);
        amplifyButton.setImageResource(R.mipmap.icon_amplify_checked);
        openAmplifyView();
    }

    /**
     * Only visual changes happen, because openCompareView has no body. Comparing works through the
     * sliders.
     */
    private void showCompareMode() {
        translateContainer.setVisibility(View.VISIBLE);
        editorButton.setImageResource(R.mipmap.icon_editor);
        compareButton.setImageResource(R.mipmap.icon_compare_checked);
        amplifyButton.setImageResource(R.mipmap.icon_amplify);
        openCompareView();
    }

    /**
     * Edit and amplify make the same preview call, so only the checked icon tells them apart.
     */
    private void showEditMode() {
        translateContainer.setVisibility(View.GONE);
        editorButton.setImageResource(R.mipmap.icon_editor_checked);
        compareButton.setImageResource(R.mipmap.icon_compare);
        amplifyButton.setImageResource(R.mipmap.icon_amplify);
        openEditView();
    }

    public void openAmplifyView() {
        // Request code 0 is what onActivityResult tests. The preview returns -1 (RESULT_OK) on
        // back, which leads to reloadSelectedStudent.
        ActivityNavigator.openHkPreviewForResult(this, currentUrl, 0);
    }

    public void openEditView() {
        ActivityNavigator.openHkPreviewForResult(this, currentUrl, 0);
    }

    /**
     * No body: compare mode needs no extra screen.
     */
    public void openCompareView() {
    }

    @Override
    public void showImage(String photoUrl) {
        // Recorded even when the activity is gone, so the next preview opens with the latest path.
        currentUrl = photoUrl;
        if (!isActivityGone()) {
            // Caches are bypassed in both loads, so an image uploaded again from the preview is
            // fetched fresh rather than shown from cache.
            ImageLoader.with(this).load("http://manager.app.example/fileuploads/" + photoUrl).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(hkImage);
            ImageLoader.with(this).load("http://manager.app.example/fileuploads/" + photoUrl).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(hkPreview);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled preview, or any other request code, leaves the displayed image alone.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            ((ItemListView) presenter).reloadSelectedStudent();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void initView() {
        setTitle("");
        editorButton = (ImageView) findContentView(R.id.editor);
        compareButton = (ImageView) findContentView(R.id.compare);
        amplifyButton = (ImageView) findContentView(R.id.amplify);

        imgContainer = (FrameLayout) findViewById(R.id.img_container);

        hkImage = (ImageView) findViewById(R.id.img_hk);
        originImage = (ImageView) findViewById(R.id.img_origin);

        hkPreview = (ImageView) findViewById(R.id.hk_img);
        originPreview = (ImageView) findViewById(R.id.origin_img);

        translateContainer = (LinearLayout) findViewById(R.id.translate_container);
        rotateSeekBar = (SeekBar) findViewById(R.id.seekbar_rote);
        alphaSeekBar = (SeekBar) findViewById(R.id.seekbar_alpha);
        // 255 matches the 0 to 255 range of setImageAlpha, and 360 covers a full turn in degrees.
        alphaSeekBar.setMax(255);
        rotateSeekBar.setMax(360);

        // The original is loaded once, from oldUrl. Changing students replaces only the homework
        // image.
        ImageLoader.with(this).load("http://manager.app.example/fileuploads/" + oldUrl).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(originPreview);

        ImageLoader.with(this).load("http://manager.app.example/fileuploads/" + oldUrl).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(originImage);
    }

    /**
     * Asks for the students of the homework's team. The images arrive later through showImage.
     */
    @Override
    protected void initData() {
        ((ItemListView) presenter).loadStudents(homeworkEntity.getTeamId());
    }

    @Override
    protected void setListener() {
        editorButton.setOnClickListener(view -> showEditMode());
        compareButton.setOnClickListener(view -> showCompareMode());
        amplifyButton.setOnClickListener(view -> showAmplifyMode());
        rotateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Kept inside the listener so each animation starts from the previous angle. For
            // example, moving from 30 to 90 animates 30 to 90.
            float lastAngle = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // rotate the homework image around its center from the last angle to the new one
                rotateAnimation = new RotateAnimation(lastAngle, (float) progress,
                        (hkImage.getRight() - hkImage.getLeft()) / 2f,
                        (hkImage.getBottom() - hkImage.getTop()) / 2f);
                // A zero duration with fill-after makes the rotation jump straight to the new
                // angle and stay there.
                rotateAnimation.setDuration(0);
                rotateAnimation.setFillAfter(true);
                hkImage.startAnimation(rotateAnimation);
                lastAngle = (float) progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The slider is inverted, so progress 0 gives alpha 255 (opaque), 100 gives 155,
                // and 255 gives 0 (invisible).
                hkImage.setImageAlpha(seekBar.getMax() - progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected String getNaviTitle() {
        // The drawer title is the homework's job name.
        return homeworkEntity.getJobName();
    }

    @Override
    protected void onMenuItemSelected(int postion) {
        super.onMenuItemSelected(postion);
        // The rotation is removed directly. Resetting both sliders to 0 also brings alpha back to
        // 255 through the listener when the value changes.
        hkImage.clearAnimation();
        rotateSeekBar.setProgress(0);
        alphaSeekBar.setProgress(0);
        // Both homework views stay empty until showImage delivers the newly selected student's
        // photo.
        hkImage.setImageDrawable(null);
        hkPreview.setImageDrawable(null);
    }

    @Override
    protected void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // An empty ClassJob replaces a missing entity so later reads of its fields still have an
        // object.
        homeworkEntity = (ClassJob) bundle.getSerializable("homeWorkEntity");
        if (homeworkEntity == null) {
            homeworkEntity = new ClassJob();
        }
        oldUrl = bundle.getString("oldUrl");
    }

    @Override
    public ItemListView getPresenter() {
        // The presenter is built with oldUrl, so handleIntent must have set it first.
        return new HomeWorkDetailPresenter(this, oldUrl);
    }

    @Override
    public void attachPresenter(BaseView instance) {
        // Stored in the inherited presenter field typed as ProgressView. Each call site casts it
        // to ItemListView.
        this.presenter = (ProgressView) instance;
    }
}
