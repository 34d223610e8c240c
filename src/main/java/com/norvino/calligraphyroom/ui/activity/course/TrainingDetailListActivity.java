/*
 * Full-screen lesson preview for one training item, built on PreviewLessonActivity. start puts a
 * LessonBrief into the extras. handleIntent reads it back and, if the inherited lessonEntity is
 * unset, builds a Lesson from it. createCourseController uses the lesson id and createPresenter
 * uses the training id, so both depend on handleIntent having stored those entities. Video
 * playback is paused, resumed and released with the activity, and back first leaves a window-full
 * video.
 */
package com.norvino.calligraphyroom.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.SlideImgPicker;
import com.norvino.calligraphyroom.data.model.Lesson;
import com.norvino.calligraphyroom.data.model.LessonBrief;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.course.WorkCoverView;
import com.norvino.calligraphyroom.presenter.course.WorkResourcePresenter;
import com.norvino.calligraphyroom.ui.activity.PreviewLessonActivity;
import com.norvino.calligraphyroom.contract.course.MessageView;

import java.util.List;

public class TrainingDetailListActivity extends PreviewLessonActivity implements MessageView, SlideImgPicker.OnItemClickedListener {
	private LessonBrief trainingEntity;

	/**
	 * Stores the entity under "trainingEntity", the key handleIntent reads. The entity must be
	 * Serializable to go into the Bundle.
	 */
	public static void start(Context context, LessonBrief trainingEntity) {
		Intent intent = new Intent(context, TrainingDetailListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("trainingEntity", trainingEntity);

		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// While a video fills the window, back only returns it to normal size.
		if (GSYBaseVideoPlayer.backFromWindowFull(this)) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate and applied to this window: FLAG_FULLSCREEN hides the status
		// bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//Android 状态栏透明
		if (Build.VERSION.SDK_INT >= 19) {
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
	protected void onResume() {
		super.onResume();
		GSYVideoManager.onResume();
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected CourseController createCourseController() {
		// The controller loads by lessonEntity's id. On a fresh launch that Lesson was built with
		// the training item's id.
		return new PreviewLessonLoadTask(this, lessonEntity.getId());
	}

	@Override
	public WorkCoverView createPresenter() {
		// The presenter is keyed by the training item's id and throws NullPointerException if the
		// extra was missing.
		return new WorkResourcePresenter(this, trainingEntity.getId());
	}

	@Override
	protected void handleIntent(Intent intent) {
		// Reads only the training entity. An already set lessonEntity is kept; otherwise one is
		// built from the brief's id, title and lesson number.
		trainingEntity = (LessonBrief) intent.getSerializableExtra("trainingEntity");

		if (lessonEntity == null) {
			this.lessonEntity = new Lesson(trainingEntity.getId(), trainingEntity.getTitle(), trainingEntity.getLessonNo());
		}
	}

	@Override
	public void attachPresenter(BaseView presenter) {
		// Stores into the inherited presenter field after the cast, so it only accepts a
		// WorkCoverView.
		this.presenter = (WorkCoverView) presenter;
	}

	@Override
	public void showMessageList(List<String> messages) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_training_detail_list;
	}
}
