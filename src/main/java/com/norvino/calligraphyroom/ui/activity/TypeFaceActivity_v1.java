/*
 * Lists the characters of one typeface, picked by the "wordType" extra, as a grid split into
 * numbered pages. The grade is chosen from the drawer menu, and a search text can narrow the list.
 * Every load goes through the presenter's loadLessons with the current menu index, a one-based
 * page number as text, the typeface and the trimmed search text. The presenter owns the grid
 * adapter and calls back refreshList, showPages and updateHeaderImage. The activity keeps only the
 * menu index, the typeface and the grid's starting margins.
 */
package com.norvino.calligraphyroom.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.DividerPageView;
import com.norvino.calligraphyroom.custom.MyGridView;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.ProgressView;
import com.norvino.calligraphyroom.presenter.StyleView;
import com.norvino.calligraphyroom.presenter2.TypefacePresenter;
import com.norvino.calligraphyroom.view.TypeFaceView;
import com.norvino.calligraphyroom.ui.BaseDrawerActivity;
import com.norvino.calligraphyroom.ui.adpter.BaseRecycleAdapter;
import com.norvino.calligraphyroom.ui.adpter.TypefaceGridAdapter;

import java.util.List;

public class TypeFaceActivity_v1 extends BaseDrawerActivity<StyleView> implements TypeFaceView, BaseRecycleAdapter.OnItemClickListener {

	private TextView titleText;
	private MyGridView gridView;
	private DividerPageView dividerPage;
	private TypefaceGridAdapter wordAdapter;
	private EditText searchEdit;
	private int pageIndex;
	private int wordType;
	private ImageView headerImg;
	/**
	 * These are the grid's margins as laid out, read once in initView so that drawer offsets are
	 * added to fixed bases.
	 */
	private int leftMargin;
	private int rightMargin;

	@Override
	protected void addNaviHeader() {

		View header = LayoutInflater.from(this).inflate(R.layout.navi_header_typeface, naviHeader, false);
		headerImg = (ImageView) header.findViewById(R.id.header_img);
		naviHeader.addView(header);
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);

		wordType = getIntent().getIntExtra("wordType", -1);
	}

	@Override
	public void updateHeaderImage() {

		// A wordType equal to none of the four constants leaves the header image unchanged.
		if (wordType == WordSortActivity.REQ_OU) {
			headerImg.setImageResource(R.mipmap.word_ou);
		} else if (wordType == WordSortActivity.REQ_YAN) {
			headerImg.setImageResource(R.mipmap.word_yan);
		} else if (wordType == WordSortActivity.REQ_LIU) {
			headerImg.setImageResource(R.mipmap.word_liu);
		} else if (wordType == WordSortActivity.REQ_ZHAO) {
			headerImg.setImageResource(R.mipmap.word_zhao);
		}
	}

	@Override
	protected void onMenuItemSelected(int index) {

		// The search text is cleared before it is read below, so a menu change always loads page 1
		// with an empty query, and the page strip goes back to its first item.
		searchEdit.setText("");
		pageIndex = index;
		dividerPage.setDefaultCheckedPosition(0);
		((StyleView) presenter).loadLessons(pageIndex, "1", String.valueOf(wordType), searchEdit.getText().toString().trim());
		((StyleView) presenter).showGradeTitle(titleText, wordType, index);
	}

	@Override
	protected void initView() {
		super.initView();

		// headerImg is assigned only in addNaviHeader, so that method must have run before this
		// call.
		updateHeaderImage();

		searchEdit = (EditText) findViewById(R.id.search);
		Drawable searchIcon = getResources().getDrawable(R.mipmap.icon_search);
		// setCompoundDrawables draws with the bounds already set on a drawable, so the icon is
		// first sized to x15 by y15.
		searchIcon.setBounds(0, 0,
				(int) getResources().getDimension(R.dimen.x15),
				(int) getResources().getDimension(R.dimen.y15));
		searchEdit.setCompoundDrawables(null, null, searchIcon, null);

		titleText = (TextView) findViewById(R.id.typeface_title);
		gridView = findContentView(R.id.gridview);
		dividerPage = findContentView(R.id.dividerpage);
		dividerPage.setOnItemClickedListener(this);

		LinearLayout.LayoutParams gridViewParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
		leftMargin = gridViewParams.leftMargin;
		rightMargin = gridViewParams.rightMargin;
	}

	@Override
	protected void initData() {
		super.initData();

		// The adapter comes from the presenter, which keeps the list data; refreshList only tells
		// the adapter to redraw.
		wordAdapter = ((StyleView) presenter).getStrokeAdapter();
		gridView.setAdapter(wordAdapter);
		wordAdapter.notifyChanged();
	}

	@Override
	protected void setListener() {

		searchEdit.setOnEditorActionListener((view, actionId, event) -> {

			boolean done = false;
			// Only the search action is consumed and returns true. Other actions return false and
			// get their default handling.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {

				dividerPage.setDefaultCheckedPosition(0);
				((StyleView) presenter).loadLessons(pageIndex, "1", String.valueOf(wordType), searchEdit.getText().toString().trim());
				done = true;
			}

			return done;
		});

		gridView.setOnItemClickedListener(index -> {
			((StyleView) presenter).openLesson(index);
		});
	}

	@Override
	protected View createToolbarContent(ViewGroup toolbar) {
		return LayoutInflater.from(this).inflate(R.layout.title_search, toolbar, false);
	}

	@Override
	public StyleView createPresenter() {

		return new TypefacePresenter(this);
	}

	@Override
	protected void onDrawerSlideOffset(View drawerView, float slideOffset) {
		LinearLayout.LayoutParams gridViewParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
		// The revealed drawer width is split across both sides, so a width of 300 at offset 0.5
		// adds 75 to each base margin. Starting from the saved bases keeps repeated slide events
		// from adding up.
		gridViewParams.leftMargin = (int) (leftMargin + (getDrawerContentWidth() * slideOffset) / 2);
		gridViewParams.rightMargin = (int) (rightMargin + (getDrawerContentWidth() * slideOffset) / 2);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_typeface_v1;
	}

	@Override
	public void refreshList() {
		wordAdapter.notifyChanged();
	}

	@Override
	public void showPages(List<SelectableItem> data) {

		dividerPage.setItems(data);
	}

	/**
	 * position is zero-based while pages are one-based, so position 2 loads page "3" for the
	 * current menu index, typeface and search text.
	 */
	@Override
	public void onItemClick(View view, int position) {

		((StyleView) presenter).loadLessons(pageIndex, String.valueOf(position + 1), String.valueOf(wordType), searchEdit.getText().toString().trim());
	}

	@Override
	public void setPresenter(BaseView presenter) {

		this.presenter = (ProgressView) presenter;
	}
}
