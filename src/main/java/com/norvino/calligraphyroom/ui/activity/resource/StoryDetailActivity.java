/*
 * Plays one calligraphy story video and lets the user hand that story out to a team. handleIntent
 * keeps the relative video path and the story id from the intent. initView binds the player and
 * the hand-out button and builds the team dialog once; initData starts playback, and setListener
 * opens the dialog on each button press. When the dialog reports a team through onTeamSelected,
 * the team id and story id go to the school module's distribute call. Pause, resume and destroy
 * are forwarded to the shared GSYVideoManager and GSYVideoView.
 */
package com.norvino.calligraphyroom.ui.activity.resource;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.common.gsy.MokeVideoPlayer;
import com.norvino.calligraphyroom.common.gsy.helper.BitmapIconEffect;
import com.norvino.calligraphyroom.common.gsy.helper.VideoSource;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.image.ToastUtils;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.ui.CommonActivity;
import com.norvino.calligraphyroom.ui.dialog.DistributeLessonByTeacherDialog;

public class StoryDetailActivity extends CommonActivity implements DistributeLessonByTeacherDialog.OnTeamSelectedCallback {

    private Button handoutButton;
    
    private MokeVideoPlayer videoPlayer;

    private VideoSource orientationHelper;

    private BitmapIconEffect videoListener;
    
    /**
     * Path relative to the file-upload base address; it is not a full URL.
     */
    private String videoUrl;
    /**
     * Story id sent with every distribute request; it stays null if the intent lacks the extra.
     */
    private String storyId;


    /**
     * Built once in initView and reused on every button press, with this activity as its team
     * callback.
     */
    private DistributeLessonByTeacherDialog handoutDialog;

    /**
     * Does nothing when videoUrl is null or empty. Otherwise it releases any earlier playback so
     * setUp starts from a clean player, then prefixes the path with the upload base. For example,
     * "story/a.mp4" becomes the base address followed by "story/a.mp4".
     */
    private void setupVideoPlayer() {
        if (!TextUtils.isEmpty(videoUrl)){
            videoPlayer.release();
            videoPlayer.setSpeed(1.0f);
            videoPlayer.setUp("http://manager.calligraphy-school.example/fileuploads/" + videoUrl, false, null, null, null);

            videoPlayer.getBackButton().setVisibility(View.GONE);
            // Replaces the player's own fullscreen handling with window fullscreen attached to
            // this activity.
            videoPlayer.getFullscreenButton().setOnClickListener(view -> {
                videoPlayer.startWindowFullscreen(StoryDetailActivity.this, true, true);
            });
            videoPlayer.startPlayLogic();
        }

    }

    @Override
    protected void handleIntent(Intent intent) {
        videoUrl = intent.getStringExtra("videoUrl");
        // Logs the full address that setupVideoPlayer will build, so a bad path shows up in the
        // log.
        ToastUtils.log("小故事地址http://manager.calligraphy-school.example/fileuploads/" + videoUrl);
        storyId = intent.getStringExtra("storyId");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_story_detail;
    }

    /**
     * Called by the hand-out dialog with the chosen team. Only the success case is handled here,
     * with a toast; failures are left to ErrorHandlingCallback.
     */
    @Override
    public void onTeamSelected(String teamId) {
        ActivityModuleCache.getInstance().getSchoolModule(StoryDetailActivity.class)
                .distribute(teamId, storyId, new ErrorHandlingCallback<BaseResponse>(StoryDetailActivity.this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        StoryDetailActivity.this.showToastMessage("下发成功");
                    }
                });
    }


    /**
     * backFromWindowFull returns true when it has just left window fullscreen. The first back
     * press therefore only restores the normal player, and a later press closes the activity.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYBaseVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared player so audio does not go on after this screen is gone.
        GSYVideoView.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // GSYVideoManager is a shared singleton, so playback pauses and resumes together with this
        // activity.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();

    }

    @Override
    protected void initView() {
        // Static setting that applies to players set up after it. It runs before the player is
        // bound and started.
        GSYVideoType.setRenderType(GSYVideoType.GLSURFACE);
        videoPlayer = (MokeVideoPlayer) findContentView(R.id.videoplayer);

        handoutButton = (Button) findContentView(R.id.handout_story);
        handoutDialog = new DistributeLessonByTeacherDialog(this, R.style.CommonDialog, this);
    }

    @Override
    protected void initData() {
        super.initData();
        // This relies on initView having already bound videoPlayer.
        setupVideoPlayer();
    }

    @Override
    protected void setListener() {
        super.setListener();
        handoutButton.setOnClickListener(v -> handoutDialog.show());
    }



    @Override
    public void attachPresenter(BaseView basePresenter) {

    }

    @Override
    public BaseView getPresenter() {
        return null;
    }

    /**
     * Divides by screen density and adds 0.5 before truncating, which rounds positive values to
     * the nearest dp: 301 px at density 2.0 gives 150.5 + 0.5, so 151.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dpToPx(Context context, float dpValue) {
        // Multiplies by density and rounds the same way: 3 dp at density 1.5 gives 4.5 + 0.5, so 5
        // px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
