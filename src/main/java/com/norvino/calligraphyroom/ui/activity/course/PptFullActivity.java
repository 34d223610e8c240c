/*
 * Shows lesson media from a list of URLs in a swipeable pager, plays the video on the page in
 * view, and hands the last viewed position back to the caller. handleIntent stores the URL list
 * and the start position. initData reads those values, gives the list to the adapter, moves to the
 * start page and starts playback there, so it must run after handleIntent. Each page selection
 * plays that page and records its index, and finish returns the index as a result. Video playback
 * follows the activity lifecycle through the GSY player's static managers.
 */
package com.norvino.calligraphyroom.ui.activity.course;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.ui.SpecificActivity;
import com.norvino.calligraphyroom.ui.adpter.LessonPreviewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PptFullActivity extends SpecificActivity {
	/**
	 * Filled from the "urls" extra. It stays empty when the extra is absent, and the adapter is
	 * then given an empty list.
	 */
	private List<String> urls = new ArrayList<>();
	private ViewPager viewPager;
	private LessonPreviewAdapter lessonAdapter;
	/**
	 * Start page from the intent, 0 by default. Each page selection overwrites it, and finish
	 * sends it back.
	 */
	private int currentPosition;

	@Override
	public void finish() {
		// The result is set before super.finish so the caller receives it. It is RESULT_OK on
		// every exit, back press included.
		Intent intent = new Intent();
		intent.putExtra("currentCheckedPosition", currentPosition);
		setResult(RESULT_OK, intent);

		super.finish();
	}

	@Override
	public void onBackPressed() {
		// While a video is in window-full mode, back only leaves that mode and keeps the screen
		// open.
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
	protected void initView() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		lessonAdapter = new LessonPreviewAdapter(this);
		viewPager.setAdapter(lessonAdapter);
	}

	@Override
	protected void initData() {
		lessonAdapter.setMedia(urls);
		viewPager.setCurrentItem(currentPosition, true);
		// Playback is started directly because the pager gives no page-selected event when it is
		// already on the start page, as it is for position 0.
		lessonAdapter.playVideoAt(currentPosition);
	}

	@Override
	protected void setListener() {
		super.setListener();

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Playback moves to the new page before its index is stored for finish.
				lessonAdapter.playVideoAt(position);
				currentPosition = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		ArrayList<String> urlList = intent.getStringArrayListExtra("urls");

		if (urlList != null) {
			urls.addAll(urlList);
		}

		currentPosition = intent.getIntExtra("currentCheckedPosition", 0);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ppt_full;
	}
}
