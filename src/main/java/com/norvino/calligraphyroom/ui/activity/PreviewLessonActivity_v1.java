/*
 * Shows a lesson's resources in a GalleryView, with buttons to distribute the lesson, create
 * homework, go full screen and open the camera. The Lesson comes from the lesson extra in
 * handleIntent. initView binds the views and the success dialog, initData builds the two class
 * dialogs around a model Lesson copy and asks the presenter to load resources, and the presenter
 * reports back through the LessonView callbacks. Camera permission goes through PermissionHelper
 * with request code 0, and video playback follows the activity's pause, resume and destroy.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.GalleryView;
import com.norvino.calligraphyroom.custom.PreviewLessonLeftMenuView;
import com.norvino.calligraphyroom.custom.SlideImgPicker;
import com.norvino.calligraphyroom.data.Lesson;
import com.norvino.calligraphyroom.data.model.ClassInfo;
import com.norvino.calligraphyroom.data.model.TeamClass;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.ModeView;
import com.norvino.calligraphyroom.presenter2.PreviewLessonPresenter;
import com.norvino.calligraphyroom.ui.CommonActivity;
import com.norvino.calligraphyroom.ui.dialog.ClassSelectDialog;
import com.norvino.calligraphyroom.ui.dialog.DistributeLessonDialog;
import com.norvino.calligraphyroom.ui.dialog.SucceedDialog;
import com.norvino.calligraphyroom.view.LessonView;
import com.norvino.permission.PermissionDenied;
import com.norvino.permission.PermissionGranted;
import com.norvino.permission.PermissionHelper;

import java.util.List;

public class PreviewLessonActivity_v1 extends CommonActivity<ModeView> implements LessonView, SlideImgPicker.OnItemClickedListener {

    public static final int REQUEST_GALLERY = 0;
    private final int mode = 0;
    private ModeView presenter;
    private int currentPosition;

    private GalleryView galleryView;
    private Button distributeLessonButton;
    private Button createHomeworkButton;
    private Button fullScreenButton;
    private Button openCameraButton;
    private DistributeLessonDialog distributeDialog;
    private ClassSelectDialog createHomeworkDialog;
    private SucceedDialog messageDialog;
    private Lesson lesson;

    /**
     * Both camera handlers are tied by annotation to request code 0, the same code the camera
     * button requests with.
     */
    @PermissionDenied(requestCode = 0)
    private void showCameraPermissionDenied() {
        showToastMessage("没有相机权限,请在权限管理中开启");
    }

    @PermissionGranted(requestCode = 0)
    private void openCamera() {
        ActivityNavigator.openCamera(PreviewLessonActivity_v1.this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null && null != intent.getExtras()) {
            // The lesson is read under the key lesson, and a missing value becomes an empty
            // Lesson. With no extras, lesson stays unset, while initView and initData both read
            // it.
            lesson = (Lesson) intent.getExtras().getSerializable("lesson");
            if (lesson == null) {
                lesson = new Lesson();
            }
        }
    }

    @Override
    public void showCreateSuccess() {
        Toast.makeText(this, "创建成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showGalleryImages(List<String> imageUrls) {
        galleryView.setImages(imageUrls);
    }

    @Override
    public void showLiziItems(List<PreviewLessonLeftMenuView.LeftMenuItem> liziItems) {
    }

    @Override
    public void showDistributeList(List<TeamClass> classInfos) {
        distributeDialog.setClasses(classInfos);
    }

    @Override
    public void showLiziContent(List<String> urls) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful REQUEST_GALLERY result carries the gallery position to show, defaulting to
        // 0; currentPosition is left unchanged.
        if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK) {
            if (data != null) {
                galleryView.setCurrentItem(data.getIntExtra("currentCheckedPosition", 0));
            }
        }
    }

    @Override
    public void onFileListUpdated(List<String> urls) {
    }

    @Override
    public void onBackPressed() {
        // A back press that only leaves a full-window video keeps the activity open.
        if (GSYBaseVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoView.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void showHomeworkList(List<TeamClass> classInfos) {
        createHomeworkDialog.setClasses(classInfos);
    }

    @Override
    protected void initView() {
        // Only the views and the success dialog are made here; the class dialogs are created in
        // initData, so callbacks that touch them need initData to have run.
        setTitle(lesson.getName());
        galleryView = (GalleryView) findContentView(R.id.gallery_view);
        galleryView.setOnItemCLickedListener(this);
        distributeLessonButton = (Button) findContentView(R.id.distribute_lesson);
        createHomeworkButton = (Button) findViewById(R.id.create_homework);
        fullScreenButton = (Button) findViewById(R.id.full_screen);
        openCameraButton = (Button) findViewById(R.id.open_camera);
        messageDialog = new SucceedDialog.Builder().message("添加课件成功").build(this);
    }

    @Override
    protected void initData() {
        // The dialogs ask the presenter for classes as they are made, so they follow getPresenter.
        com.norvino.calligraphyroom.data.model.Lesson entity = new com.norvino.calligraphyroom.data.model.Lesson(
                lesson.getId(), lesson.getName(), lesson.getLessonIndex());
        distributeDialog = new DistributeLessonDialog(this, R.style.CommonDialog, presenter, entity);
        createHomeworkDialog = new ClassSelectDialog(this, R.style.CommonDialog, presenter, entity);
        // Resources are requested once, here, by lesson id.
        presenter.loadLessonResources(lesson.getId());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are handed to PermissionHelper along with this activity, which carries the
        // handlers annotated for request code 0.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void setListener() {
        super.setListener();
        distributeLessonButton.setOnClickListener(v -> distributeDialog.show());
        createHomeworkButton.setOnClickListener(v -> createHomeworkDialog.show());
        // Full screen starts at the last clicked item, or at 0 until one is clicked.
        fullScreenButton.setOnClickListener(v -> ActivityNavigator.openLessonFullScreen(this, presenter.getModeImageUrls(), currentPosition));
        openCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 0 matches the annotated grant and deny handlers.
                PermissionHelper.with(PreviewLessonActivity_v1.this).permissions(new String[]{Manifest.permission.CAMERA}).requestCode(0).request();
            }
        });
    }

    @Override
    public void playGalleryVideo(String videoUrl) {
        galleryView.playVideo(videoUrl);
    }

    @Override
    public void onImageListUpdated(List<String> imageUrls) {
    }

    @Override
    public void showGalleryImage(String imageUrl) {
        galleryView.showImage(imageUrl);
    }

    @Override
    public void showSuccessDialog() {
        messageDialog.show();
    }

    @Override
    public ModeView createPresenter() {
        return new PreviewLessonPresenter(this);
    }

    @Override
    public void showDistributeTargets(List<ClassInfo> classInfos) {
        distributeDialog.setGrades(classInfos);
    }

    @Override
    public void showGalleryVideo(String videoUrl) {
        galleryView.showVideo(videoUrl);
    }

    @Override
    public void onItemClicked(int position) {
        // Saves the position for the full-screen button, then lets the presenter choose what the
        // gallery shows for it.
        currentPosition = position;
        presenter.showGalleryItem(position);
    }

    @Override
    public void attachPresenter(BaseView presenter) {
        // The presenter must be a ModeView; any other BaseView fails the cast.
        this.presenter = (ModeView) presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_preview_v1;
    }
}
