/*
 * Shows one lesson in three modes picked from a left menu: a gallery of images and videos, a lizi
 * pen mode and a collect-word mode, each driven by its own controller. The Lesson arrives through
 * start and handleIntent, initView builds views, dialogs and controllers, initData selects the
 * first menu, and the menu listeners switch controllers and ask the ModeView presenter to load
 * resources. The presenter answers through the LessonView callbacks, which push lists and URLs
 * into the gallery, menus and dialogs. A pen and eraser toggle draws on a PaletteView, and the
 * lifecycle hooks forward pause, resume and destroy to the GSY video player.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.GalleryView;
import com.norvino.calligraphyroom.custom.LessonDetailLiziContentView;
import com.norvino.calligraphyroom.custom.PreviewLessonLeftMenuView;
import com.norvino.calligraphyroom.custom.PreviewLessonLeftView;
import com.norvino.calligraphyroom.custom.SlideImgPicker;
import com.norvino.calligraphyroom.data.model.ClassInfo;
import com.norvino.calligraphyroom.data.model.Lesson;
import com.norvino.calligraphyroom.data.model.TeamClass;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.ModeView;
import com.norvino.calligraphyroom.presenter2.PreviewLessonPresenter;
import com.norvino.calligraphyroom.ui.SpecificActivity;
import com.norvino.calligraphyroom.ui.activity.course.CourseController;
import com.norvino.calligraphyroom.ui.activity.course.GalleryModeController;
import com.norvino.calligraphyroom.ui.activity.course.PenModeController;
import com.norvino.calligraphyroom.ui.dialog.ClassSelectDialog;
import com.norvino.calligraphyroom.ui.dialog.DistributeLessonDialog;
import com.norvino.calligraphyroom.ui.dialog.SucceedDialog;
import com.norvino.calligraphyroom.ui.fragment.collectword.BaseCollectWordFragment;
import com.norvino.calligraphyroom.view.LessonView;
import com.norvino.palette.PaletteView;

import java.util.List;

public class PreviewLessonActivity extends SpecificActivity<ModeView> implements LessonView,
        SlideImgPicker.OnItemClickedListener, BaseCollectWordFragment.WordProvider{

    /**
     * Request code checked in onActivityResult; a matching OK result carries the gallery position
     * to jump to.
     */
    public static final int REQUEST_GALLERY = 0;
    private final int initialMode = 1;
    /**
     * Set in handleIntent and read by initView, createCourseController and the menu listeners for
     * its id; it is protected, so subclasses that override createCourseController can read it.
     */
    protected Lesson lessonEntity;
    private GalleryModeController galleryController;
    private PenModeController liziController;
    private CourseController courseController;
    protected ModeView presenter;
    /**
     * Last gallery item clicked, 0 until one is clicked; handed to the full-screen view as its
     * starting index.
     */
    private int currentPosition;
    private SignaturePad signaturePad;
    private LessonDetailLiziContentView liziContentView;
    private PaletteView paletteView;
    private TextView titleView;
    private ImageView backButton;
    private PreviewLessonLeftView leftView;
    PreviewLessonLeftMenuView writePointMenu;
    PreviewLessonLeftMenuView liziMenu;
    PreviewLessonLeftMenuView extensionMenu;
    private GalleryView galleryView;
    private ImageView penButton;
    private ImageView eraserButton;
    private ImageView distributeButton;
    private ImageView createHomeworkButton;
    private ImageView fullScreenButton;
    private ImageView openCameraButton;
    private DistributeLessonDialog distributeDialog;
    private ClassSelectDialog createHomeworkDialog;
    private SucceedDialog addLessonDialog;
    /**
     * penEnabled gates the eraser button. eraserActive tracks whether the palette is in ERASER
     * rather than DRAW mode and is reset whenever the pen is toggled.
     */
    private boolean penEnabled;
    private boolean eraserActive;


    private void openCamera() {
        ActivityNavigator.openCamera(this);
    }

    /**
     * Does nothing when pen mode is already on, so checking the same menu again keeps the canvas.
     * Otherwise it clears presenter and gallery content, leaves the other two modes and enters pen
     * mode.
     */
    private void enterLiziMode() {
        if (!liziController.penModeOn) {
            resetCanvas();
            galleryController.exitGalleryMode();
            courseController.exitCollectMode();
            liziController.enterPenMode();
        }
    }

    /**
     * Same pattern as enterLiziMode, guarded by the gallery controller's own flag.
     */
    private void enterWritePointMode() {
        if (!galleryController.galleryModeOn) {
            resetCanvas();
            liziController.exitPenMode();
            courseController.exitCollectMode();
            galleryController.enterGalleryMode();
        }
    }

    /**
     * Used by the two mode switches above; the collect-word switch in setListener does not call
     * it.
     */
    private void resetCanvas() {
        presenter.clearResources();
        galleryView.release();
    }

    private void showCameraPermissionDenied() {
        showToastMessage("没有相机权限,请在权限管理中开启");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful REQUEST_GALLERY result moves the gallery. With no data nothing
        // changes, a missing extra selects item 0, and currentPosition is not updated here.
        if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK) {
            if (data != null) {
                galleryView.setCurrentItem(data.getIntExtra("currentCheckedPosition", 0));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // If the video player is showing a full-window video, the back press only leaves that
        // state and the activity stays open.
        if (GSYBaseVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are set after the base onCreate; the translucent status and navigation
        // flags are only added on KitKat and later.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 goes to courseController. It counts as granted only when exactly one
        // result came back and it is granted, so an empty result array, as from an interrupted
        // request, is treated as denied.
        if (requestCode == 0 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            courseController.onPermissionGranted();
        } else if (requestCode == 0) {
            courseController.onPermissionDenied();
        }
        // request code 1 is the camera permission
        if(requestCode == 1){
            // A grant opens the camera and returns; any other outcome, including an empty array,
            // falls through to the denial toast.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ){
                openCamera();
                return;
            }
            showCameraPermissionDenied();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void showHomeworkList(List<TeamClass> teamClasses) {
        // The dialogs only fill their lists when the presenter reports classes or targets through
        // these callbacks.
        createHomeworkDialog.setClasses(teamClasses);
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.collect_word_title);
        // The lesson number and a space go before the title when a number exists: number 3 and
        // title X give "3 X", and an empty number shows only the title. lessonEntity must already
        // be set by handleIntent.
        titleView.setText(((TextUtils.isEmpty(lessonEntity.getLessonNo()) ? "" : lessonEntity.getLessonNo() + " ") + lessonEntity.getTitle()));
        backButton = (ImageView) findViewById(R.id.back);
        leftView = (PreviewLessonLeftView) findViewById(R.id.left_view);
        signaturePad = (SignaturePad) findViewById(R.id.brush_pen);
        signaturePad.setPenColor(Color.parseColor("#000000"));
        signaturePad.setMaxWidth(getResources().getDimension(R.dimen.x12));
        signaturePad.setVelocityFilterWeight(0.3F);
        // Menus are added in this order, so writePointMenu is the first one, the one initData
        // selects.
        writePointMenu = leftView.addMenu("书写要点");
        liziMenu = leftView.addMenu("例字临摹");
        extensionMenu = leftView.addMenu("集字拓展");
        leftView.setupMenus();
        eraserButton = (ImageView) findViewById(R.id.eraser);
        penButton = (ImageView) findViewById(R.id.pen);
        paletteView = (PaletteView) findViewById(R.id.palette_view);
        liziContentView = (LessonDetailLiziContentView) findViewById(R.id.lizi_content);
        liziContentView.setSignaturePad(signaturePad);
        galleryView = (GalleryView) findViewById(R.id.gallery_view);
        galleryView.setOnItemCLickedListener(this);
        distributeButton = (ImageView) findViewById(R.id.distribute_lesson);
        createHomeworkButton = (ImageView) findViewById(R.id.create_homework);
        fullScreenButton = (ImageView) findViewById(R.id.full_screen);
        openCameraButton = (ImageView) findViewById(R.id.open_camera);
        // Both dialogs take the presenter and the lesson when they are built, so attachPresenter
        // must have run before initView.
        distributeDialog = new DistributeLessonDialog(this, R.style.CommonDialog, presenter, lessonEntity);
        createHomeworkDialog = new ClassSelectDialog(this, R.style.CommonDialog, presenter, lessonEntity);
        addLessonDialog = new SucceedDialog.Builder().message("添加课件成功").build(this);
        // courseController comes from the overridable factory and must exist before the mode calls
        // below use it.
        courseController = createCourseController();
        galleryController = new GalleryModeController(this, galleryView);
        liziController = new PenModeController(this, liziContentView);
        // Starting state: pen and collect modes off and gallery mode on, set directly without
        // resetCanvas.
        liziController.exitPenMode();
        courseController.exitCollectMode();
        galleryController.enterGalleryMode();
    }

    @Override
    protected void initData() {
        // Selecting the first menu, writePointMenu, starts the screen through its checked
        // listener.
        leftView.selectFirst();
    }

    @Override
    protected void setListener() {
        super.setListener();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The eraser responds only while the pen is on. Each click flips the palette between
        // ERASER and DRAW and shows the state through the button's selection.
        eraserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!penEnabled){
                    return;
                }
                if(!eraserActive) {
                    view.setSelected(true);
                    paletteView.setMode(PaletteView.Mode.ERASER);
                    eraserActive = true;
                }else{
                    view.setSelected(false);
                    paletteView.setMode(PaletteView.Mode.DRAW);
                    eraserActive = false;
                }
            }
        });

        // Turning the pen on always starts in DRAW mode with the palette visible. Turning it off
        // also deselects the eraser, wipes the drawing and hides the palette, so strokes do not
        // survive a toggle.
        penButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!penEnabled) {
                    penEnabled = true;
                    view.setSelected(true);
                    eraserActive = false;
                    paletteView.setMode(PaletteView.Mode.DRAW);
                    paletteView.setVisibility(View.VISIBLE);
                } else {
                    penEnabled = false;
                    view.setSelected(false);
                    eraserButton.setSelected(false);
                    eraserActive = false;
                    paletteView.clear();
                    paletteView.setVisibility(View.GONE);
                }
            }
        });

        writePointMenu.setOnLeftMenuCheckedListener(new PreviewLessonLeftMenuView.OnCheckedListener() {
            @Override
            public void onChecked() {
                // Each check reloads resources even when the mode was already on, because only the
                // controller switch is skipped in that case.
                enterWritePointMode();
                presenter.loadWriteResources(lessonEntity.getId());
                presenter.setMode(ModeView.WRITE_POINT_MODE);
            }
        });

        liziMenu.setOnLeftMenuCheckedListener(new PreviewLessonLeftMenuView.OnCheckedListener() {
            @Override
            public void onChecked() {
                enterLiziMode();
                presenter.loadWordResources(lessonEntity.getId());
                presenter.setMode(ModeView.LIZI_MODE);
            }
        });

        liziMenu.setOnLeftMenuLvItemClickedListener(new PreviewLessonLeftMenuView.OnItemClickedListener() {
            @Override
            public void onItemClicked(PreviewLessonLeftMenuView.LeftMenuItem item) {
                // A lizi item passes its image URL, code, hint and value, with the lesson id, to
                // the presenter.
                presenter.loadMediaResources(lessonEntity.getId(), item.imageUrl, item.code, item.hint, item.value);
            }
        });

        extensionMenu.setOnLeftMenuCheckedListener(new PreviewLessonLeftMenuView.OnCheckedListener() {
            @Override
            public void onChecked() {
                // Unlike the other two modes, entering collect-word mode does not reset the canvas
                // or the presenter's resources.
                if (!courseController.collectModeOn) {
                    courseController.enterCollectMode();
                    galleryController.exitGalleryMode();
                    liziController.exitPenMode();
                }
            }
        });

        distributeButton.setOnClickListener(v -> distributeDialog.show());
        createHomeworkButton.setOnClickListener(v -> createHomeworkDialog.show());
        // Opens full screen with the current mode's image URLs from the presenter, starting at the
        // last clicked gallery position.
        fullScreenButton.setOnClickListener(v -> ActivityNavigator.openLessonFullScreen(this, presenter.getModeImageUrls(), currentPosition));
        openCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses request code 1, which onRequestPermissionsResult turns into openCamera or
                // the denial toast.
                ActivityCompat.requestPermissions(PreviewLessonActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        });
    }

    /**
     * Factory hook that subclasses can override; it reads lessonEntity's id, so it must run after
     * handleIntent.
     */
    protected CourseController createCourseController() {
        return new CourseController(this, lessonEntity.getId());
    }

    @Override
    public String getWord() {
        return courseController.getWord();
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
    public void showDistributeList(List<TeamClass> teamClasses) {
        distributeDialog.setClasses(teamClasses);
    }

    @Override
    public void onFileListUpdated(List<String> urls) {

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
    public void showLiziItems(List<PreviewLessonLeftMenuView.LeftMenuItem> leftMenuItems) {
        liziMenu.setItems(leftMenuItems);
    }

    /**
     * Stores the lesson under primaryLessonEntity, the same key handleIntent reads, so the Lesson
     * must be Serializable.
     */
    public static void start(Context context, Lesson entity) {
        Intent intent = new Intent(context, PreviewLessonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("primaryLessonEntity", entity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void showSuccessDialog() {
        addLessonDialog.show();
    }

    @Override
    public void onImageListUpdated(List<String> imageUrls) {
    }

    @Override
    public void playGalleryVideo(String videoUrl) {
        galleryView.playVideo(videoUrl);
    }

    @Override
    public void showGalleryImage(String imageUrl) {
        galleryView.showImage(imageUrl);
    }

    @Override
    public void showGalleryVideo(String videoUrl) {
        galleryView.showVideo(videoUrl);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // With no intent or no extras, lessonEntity keeps its previous value. Extras that lack the
        // lesson yield an empty Lesson instead of null.
        if (intent != null && null != intent.getExtras()) {
            lessonEntity = (Lesson) intent.getExtras().getSerializable("primaryLessonEntity");
            if (lessonEntity == null) {
                lessonEntity = new Lesson();
            }
        }
    }

    @Override
    public void onItemClicked(int position) {
        // Saves the position for the full-screen button, then lets the presenter decide what the
        // gallery shows for that item.
        currentPosition = position;
        presenter.showGalleryItem(position);
    }

    @Override
    public void attachPresenter(BaseView presenter) {
        // The presenter must be a ModeView; any other BaseView fails the cast.
        this.presenter = (ModeView) presenter;
    }

    @Override
    public void showLiziContent(List<String> imageUrls) {
        liziContentView.setUrls(imageUrls);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_preview;
    }
}
