/*
 * Two-tab menu screen for soft-pen and hard-pen courses, with no presenter. The tabs switch the
 * highlight and show one of the first two children of the content container. Soft-pen buttons open
 * the primary lessons, micro list or training list, and the middle version only shows a toast. The
 * two hard-pen buttons open the number list for their volume. On tablets, initView widens the
 * margins of some buttons from dimension resources, and it shows the soft-pen tab first.
 */
package com.norvino.calligraphyroom.ui.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.image.ScreenUtils;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.ui.SpecificActivity;

public class SoftAndHardPenActivity extends SpecificActivity {
	private FrameLayout backButton;
	private FrameLayout softPenTab;
	private FrameLayout hardPenTab;
	private FrameLayout contentContainer;
	private TextView primaryVersion;
	private TextView middleVersion;
	private TextView higherEduVersion;
	private TextView trainingVersion;
	private TextView lastVolume;
	private TextView nextVolume;

	/**
	 * Child positions inside contentContainer. The layout must put the soft-pen content at index 0
	 * and the hard-pen content at index 1, or getChildAt returns the wrong view or null.
	 */
	private final int softTabIndex = 0;
	private final int hardTabIndex = 1;

	/**
	 * Highlights the hard tab, clears the soft tab's background, hides child 0 and shows child 1.
	 */
	private void showHardPenTab() {
		softPenTab.setBackground(null);
		hardPenTab.setBackgroundResource(R.drawable.shape_toptab_item);

		contentContainer.getChildAt(softTabIndex).setVisibility(View.GONE);
		contentContainer.getChildAt(hardTabIndex).setVisibility(View.VISIBLE);
	}

	private void showSoftPenTab() {
		softPenTab.setBackgroundResource(R.drawable.shape_toptab_item);
		hardPenTab.setBackground(null);

		contentContainer.getChildAt(softTabIndex).setVisibility(View.VISIBLE);
		contentContainer.getChildAt(hardTabIndex).setVisibility(View.GONE);
	}

	/**
	 * Returns to the soft-pen state. Its steps are the same as showSoftPenTab: highlight the soft
	 * tab, show child 0, hide child 1.
	 */
	private void resetTabs() {
		softPenTab.setBackgroundResource(R.drawable.shape_toptab_item);
		hardPenTab.setBackground(null);

		contentContainer.getChildAt(softTabIndex).setVisibility(View.VISIBLE);
		contentContainer.getChildAt(hardTabIndex).setVisibility(View.GONE);
	}

	/**
	 * Only on tablets: pushes the two volume buttons inward by the x375 dimension, the left one
	 * from the left and the right one from the right. It changes the existing params objects in
	 * place. The cast needs the buttons' parent to be a FrameLayout, or a ClassCastException is
	 * thrown.
	 */
	private void adjustVolumeMargins() {
		if (ScreenUtils.isTablet(this)) {
			FrameLayout.LayoutParams lastVolumeLayoutParams = (FrameLayout.LayoutParams) lastVolume.getLayoutParams();
			FrameLayout.LayoutParams nextVolumeLayoutParams = (FrameLayout.LayoutParams) nextVolume.getLayoutParams();
			lastVolumeLayoutParams.leftMargin = (int)getResources().getDimension(R.dimen.x375);
			nextVolumeLayoutParams.rightMargin = (int)getResources().getDimension(R.dimen.x375);
		}
	}

	/**
	 * Only on tablets: moves the primary button in from the left and the higher-education button
	 * in from the right by x370, and raises the middle button by a y380 bottom margin. The
	 * training button is left unchanged.
	 */
	private void adjustVersionMargins() {
		if (ScreenUtils.isTablet(this)) {
			FrameLayout.LayoutParams primaryParams = (FrameLayout.LayoutParams) primaryVersion.getLayoutParams();
			FrameLayout.LayoutParams middleParams = (FrameLayout.LayoutParams) middleVersion.getLayoutParams();
			FrameLayout.LayoutParams higherEduParams = (FrameLayout.LayoutParams) higherEduVersion.getLayoutParams();
			primaryParams.leftMargin = (int)getResources().getDimension(R.dimen.x370);
			middleParams.bottomMargin = (int)getResources().getDimension(R.dimen.y380);
			higherEduParams.rightMargin = (int)getResources().getDimension(R.dimen.x370);
		}
	}

	private void adjustMargins() {
		adjustVersionMargins();
		adjustVolumeMargins();
	}

	@Override
	protected void initView() {
		backButton = (FrameLayout) findViewById(R.id.activityt_base_back);
		softPenTab = (FrameLayout) findViewById(R.id.tab_soft_pen);
		hardPenTab = (FrameLayout) findViewById(R.id.tab_hard_pen);
		contentContainer = (FrameLayout) findViewById(R.id.content_pen_sort);

		primaryVersion = (TextView) findViewById(R.id.primary_version);
		middleVersion = (TextView) findViewById(R.id.middle_version);
		higherEduVersion = (TextView) findViewById(R.id.higher_edu_version);
		trainingVersion = (TextView) findViewById(R.id.traning_version);
		lastVolume = (TextView) findViewById(R.id.last_volume);
		nextVolume = (TextView) findViewById(R.id.next_volume);

		// Sets the soft-pen state before any tab is tapped, so only child 0 is visible at first.
		showSoftPenTab();
		adjustMargins();
	}

	@Override
	protected void setListener() {
		super.setListener();
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The custom back view goes through onBackPressed, the same path as the system
				// back key.
				onBackPressed();
			}
		});
		softPenTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetTabs();
			}
		});
		hardPenTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showHardPenTab();
			}
		});
		// Inside these lambdas, this is the activity, which the navigator is given as the context.
		primaryVersion.setOnClickListener(view -> ActivityNavigator.openPrimaryLesson(this));
		middleVersion.setOnClickListener(view -> showToastMessage("功能正在研发中..."));
		higherEduVersion.setOnClickListener(view -> ActivityNavigator.openMicroList(this));
		trainingVersion.setOnClickListener(view -> ActivityNavigator.openTrainingList(this));
		// Each opens the hard-pen number list of its volume, as HardPenSortActivity does.
		lastVolume.setOnClickListener(view -> ActivityNavigator.openHardPenNumList(this, "last_volume"));
		nextVolume.setOnClickListener(view -> ActivityNavigator.openHardPenNumList(this, "next_volume"));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_soft_and_hard;
	}

	@Override
	public BaseView createPresenter() {
		// This screen has no presenter: it returns null, and attachPresenter below ignores its
		// argument.
		return null;
	}

	@Override
	public void attachPresenter(BaseView presenter) {

	}
}
