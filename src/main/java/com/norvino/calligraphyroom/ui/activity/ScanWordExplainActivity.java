/*
 * Explains the scan feature; the got-it button clears the first-use flag in UserPrefs and then
 * leaves the screen.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.widget.Button;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.manager.UserPrefs;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.ui.CommonActivity;

/**
 * 扫一扫说明页面
 */
public class ScanWordExplainActivity extends CommonActivity {

	private Button gotItButton;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_scanword_explain;
	}

	@Override
	protected void initView() {

		setTitle("扫一扫说明页");
		gotItButton = (Button) findContentView(R.id.got_it);
	}

	@Override
	protected void setListener() {
		super.setListener();

		gotItButton.setOnClickListener(view -> {
			// The flag is written before onBackPressed, so it is stored even though the screen
			// closes right after.
			UserPrefs.setFirstUse(this, false);
			onBackPressed();
		});
	}

	@Override
	public void attachPresenter(BaseView presenter) {

	}

	@Override
	public BaseView createPresenter() {
		// This screen has no presenter, and attachPresenter ignores its argument.
		return null;
	}
}
