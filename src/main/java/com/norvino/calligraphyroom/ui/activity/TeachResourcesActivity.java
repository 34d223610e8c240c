/*
 * Shows a menu of eight image tiles for teaching resources. initView finds each tile, and
 * setListener gives each one a click that opens its list screen through ActivityNavigator, with
 * this activity as the context. The yanbian tile only shows a toast. No presenter is used.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.widget.ImageView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.ui.CommonActivity;

public class TeachResourcesActivity extends CommonActivity {

	/**
	 * There is one field per tile, and each is assigned in initView from the
	 * activity_teach_resources layout.
	 */
	private ImageView zikuView;
	private ImageView beitieView;
	private ImageView teacherView;
	private ImageView microView;
	private ImageView storyView;
	private ImageView shiluView;
	private ImageView changshiView;
	private ImageView yanbianView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_teach_resources;
	}

	@Override
	protected void initView() {

		// The title comes from a string resource, so it follows the app's language resources.
		setTitle(getString(R.string.activity_home_word_txt));
		zikuView = (ImageView) findViewById(R.id.teach_reources_ziku);
		beitieView = (ImageView) findViewById(R.id.teach_resources_beitie);
		teacherView = (ImageView) findViewById(R.id.teach_resources_teacher);
		microView = (ImageView) findViewById(R.id.teach_resources_micro);
		storyView = (ImageView) findViewById(R.id.teach_resources_story);
		shiluView = (ImageView) findViewById(R.id.teach_resources_shilu);
		changshiView = (ImageView) findViewById(R.id.teach_resources_changshi);
		yanbianView = (ImageView) findViewById(R.id.teach_resources_yanbian);
	}

	@Override
	protected void setListener() {
		// Every view here must have been found in initView. An unset one throws
		// NullPointerException when its listener is attached.
		super.setListener();

		zikuView.setOnClickListener(view -> {

			// The word list is the only target that gets an extra argument, the mode string
			// "normal".
			ActivityNavigator.openWordList(this, "normal");
		});

		beitieView.setOnClickListener(view -> {

			ActivityNavigator.openBeitieList(this);
		});

		microView.setOnClickListener(view -> {
			ActivityNavigator.openMicroList(this);
		});

		teacherView.setOnClickListener(view -> {
			ActivityNavigator.openLogiciansList(this);
		});

		shiluView.setOnClickListener(view -> {
			ActivityNavigator.openRealTimeList(this);
		});

		storyView.setOnClickListener(view -> {
			ActivityNavigator.openStoryList(this);
		});

		changshiView.setOnClickListener(view -> {
			ActivityNavigator.openShufaCs(this);
		});

		// This tile has no target screen, so a click only shows the in-development toast.
		yanbianView.setOnClickListener(view -> showToastMessage("功能正在研发中..."));
	}

	@Override
	public void attachPresenter(BaseView presenter) {

	}

	@Override
	public BaseView createPresenter() {
		// No presenter is used, and attachPresenter ignores its argument.
		return null;
	}
}
