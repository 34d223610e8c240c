/*
 * Soft-pen version menu with four buttons and no presenter. The primary button opens word sorting,
 * the middle button only shows an in-development toast, the higher-education button opens
 * SoftPenHigherEduActivity and the training button opens training sorting. On tablets, initView
 * moves three of the buttons inward before the listeners are attached.
 */
package com.norvino.calligraphyroom.ui.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.image.ScreenUtils;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.ui.CommonActivity;

public class SoftPenSortActivity extends CommonActivity {
	private TextView primaryVersion;
	private TextView middleVersion;
	private TextView higherEduVersion;
	private TextView trainingVersion;

	/**
	 * Only on tablets: sets a left margin on the primary button, a bottom margin on the middle
	 * button and a right margin on the higher-education button. It changes their FrameLayout
	 * params in place and leaves the training button unchanged.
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

	@Override
	protected void initView() {
		setTitle("毛笔");
		primaryVersion = (TextView) findViewById(R.id.primary_version);
		middleVersion = (TextView) findViewById(R.id.middle_version);
		higherEduVersion = (TextView) findViewById(R.id.higher_edu_version);
		trainingVersion = (TextView) findViewById(R.id.traning_version);
		// Runs after all four views are found, since it reads the layout params of three of them.
		adjustVersionMargins();
	}

	@Override
	protected void setListener() {
		super.setListener();

		primaryVersion.setOnClickListener(view -> ActivityNavigator.openWordSort(this));
		middleVersion.setOnClickListener(view -> showToastMessage("功能正在研发中..."));
		higherEduVersion.setOnClickListener(view -> ActivityNavigator.openSoftPenHigherEdu(this));
		trainingVersion.setOnClickListener(view -> ActivityNavigator.openTrainingSort(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_soft_sort;
	}

	@Override
	public BaseView createPresenter() {
		return null;
	}

	@Override
	public void attachPresenter(BaseView presenter) {

	}
}
