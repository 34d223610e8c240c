/*
 * Lists training lesson briefs in a four-column grid, filtered by level, search text and page,
 * while TrainingListPresenter loads them and calls back showTrainingItems and showPages. The start
 * helpers launch the screen with a level constant, and handleIntent stores it in courseType.
 * initData fills a fixed three-row level menu and clicks the row whose level matches. Each row
 * click sets the header text, courseType, progress index and sort key, then resets paging. Search
 * and page taps send their values to the presenter. Tapping the header opens the profile for the
 * current level, and tapping a card opens its detail list.
 */
package com.norvino.calligraphyroom.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.DividerPageView;
import com.norvino.calligraphyroom.custom.GridSpacingItemDecoration;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.LessonBrief;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.course.TrainingListPresenter;
import com.norvino.calligraphyroom.presenter.course.TrainingListView;
import com.norvino.calligraphyroom.ui.CommonActivity;
import com.norvino.calligraphyroom.ui.adpter.course.CourseListAdapter2;
import com.norvino.calligraphyroom.ui.adpter.course.TrainingListAdapter;
import com.norvino.calligraphyroom.contract.course.TrainingView;

import java.util.ArrayList;
import java.util.List;

public class TrainingListActivity extends CommonActivity<TrainingListView> implements TrainingView {
	/**
	 * Intent extra key for the level. The three values below are the only ones the start helpers
	 * send, and they match the menu rows' note3 fields.
	 */
	public static final String COURSE_TYPE_KEY = "courseTypeKey";
	public static final String PRIMARY_COURSE = "primary_course";
	public static final String MIDDLE_COURSE = "middle_course";
	public static final String HIGHER_COURSE = "higher_course";

	private ListView leftListView;
	private TextView trainingTitleView;
	private ImageView backIcon;
	private EditText searchInput;

	private CourseListAdapter2 leftMenuAdapter;
	private TrainingListAdapter trainingAdapter;

	private RecyclerView recyclerView;
	private TrainingListView presenter;
	/**
	 * Starts as the intent's level, or null without the extra. Each left-menu click overwrites it,
	 * and the header listener reads the latest value.
	 */
	private String courseType;
	private DividerPageView dividerPageView;

	@Override
	public TrainingListAdapter getTrainingAdapter() {
		return trainingAdapter;
	}

	@Override
	protected void initView() {
		setTitle("校外进阶课程课件");
		trainingTitleView = (TextView) findViewById(R.id.training_title);
		leftListView = (ListView) findViewById(R.id.left_lv);
		leftMenuAdapter = new CourseListAdapter2(R.layout.item_trainlesson_leftmenu);
		leftListView.setAdapter(leftMenuAdapter);

		recyclerView = (RecyclerView) findContentView(R.id.recycler);
		// The adapter is given whatever courseType holds now. Later menu clicks reassign the field
		// but not the value already passed here.
		trainingAdapter = new TrainingListAdapter(R.layout.item_traning_list, courseType);
		recyclerView.setAdapter(trainingAdapter);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
		// The span count of 4 matches the GridLayoutManager above, and both must change together.
		GridSpacingItemDecoration spacingDecoration = new GridSpacingItemDecoration(4,
				(int) getResources().getDimension(R.dimen.x35),
				(int) getResources().getDimension(R.dimen.y2),
				false);
		recyclerView.addItemDecoration(spacingDecoration);


		dividerPageView = (DividerPageView) findContentView(R.id.dividerview);
		searchInput = (EditText) findContentView(R.id.search);
	}

	@Override
	protected void initData() {
		super.initData();
		// For each row, title becomes the presenter's sort key, note2 the header text and note3
		// the level constant that courseType takes.
		List<CourseListAdapter2.CourseItem> firstCourseData = new ArrayList<>();
		firstCourseData.add(new CourseListAdapter2.CourseItem("初级课程", "颜体入门", "101", "初级课程简介", PRIMARY_COURSE));
		firstCourseData.add(new CourseListAdapter2.CourseItem("中级课程", "颜体欧体进阶", "102", "中级课程简介", MIDDLE_COURSE));
		firstCourseData.add(new CourseListAdapter2.CourseItem("高级课程", "赵体进阶", "103", "高级课程简介", HIGHER_COURSE));
		leftMenuAdapter.replaceItems(firstCourseData);
		// A simulated click on the row of the level the screen was opened for (row 0 when none was
		// given) sets the header, courseType, progress index and sort key before any user input.
		int first = 0;
		// The last matching row wins. For example, MIDDLE_COURSE matches i = 1, so row 1 is
		// clicked. A null or unknown courseType matches nothing, so first stays 0.
		for (int i = 0; i < firstCourseData.size(); i++) {
			if (firstCourseData.get(i).note3.equals(courseType)) {
				first = i;
			}
		}
		leftListView.performItemClick(null, first, first);
	}


	@Override
	protected void setListener() {
		super.setListener();

		trainingTitleView.setOnClickListener(view -> ActivityNavigator.openTrainingProfile(this, courseType));
		// Page positions are 0-based and the presenter gets 1-based text: position 2 sends "3".
		dividerPageView.setOnItemClickedListener((view, position) -> presenter.setPageNo(String.valueOf(position + 1)));
		searchInput.setOnEditorActionListener((v, actionId, event) -> {
			// Only the keyboard's search action runs a search. Returning true consumes it, and
			// every other action is passed on with false.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				// Paging resets to the first page before the new search key reloads the list.
				dividerPageView.setDefaultCheckedPosition(0);
				presenter.setSearchKey(searchInput.getText().toString());
				return true;
			}
			return false;
		});
		trainingAdapter.setOnItemClickedListener((view, position) ->
				ActivityNavigator.openTrainingDetailList(this, trainingAdapter.getItem(position)));
		leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				leftMenuAdapter.selectPosition(position);
				// Progress index is the 1-based row number as text, "1" to "3" for the fixed menu.
				getTrainingAdapter().setProgressIndex(String.valueOf(position + 1));
				CourseListAdapter2.CourseItem entity = leftMenuAdapter.getItem(position);
				trainingTitleView.setText(entity.note2);
				courseType = entity.note3;

				// Paging is reset before the new sort key triggers a reload.
				dividerPageView.setDefaultCheckedPosition(0);
				presenter.setSortKey(entity.title);
			}
		});
	}

	/**
	 * Launches the list with the middle level selected.
	 */
	public static void startMiddleCourse(Context context) {
		Intent intent = new Intent(context, TrainingListActivity.class);
		intent.putExtra(COURSE_TYPE_KEY, MIDDLE_COURSE);
		context.startActivity(intent);
	}

	/**
	 * Launches the list with the primary level selected.
	 */
	public static void startPrimaryCourse(Context context) {
		Intent intent = new Intent(context, TrainingListActivity.class);
		intent.putExtra(COURSE_TYPE_KEY, PRIMARY_COURSE);
		context.startActivity(intent);
	}

	@Override
	public TrainingListView createPresenter() {
		return new TrainingListPresenter(this);
	}

	/**
	 * Launches the list with the higher level selected.
	 */
	public static void startHigherCourse(Context context) {
		Intent intent = new Intent(context, TrainingListActivity.class);
		intent.putExtra(COURSE_TYPE_KEY, HIGHER_COURSE);
		context.startActivity(intent);
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		// Null when no level was passed. initData then clicks row 0.
		courseType = intent.getStringExtra(COURSE_TYPE_KEY);
	}

	@Override
	public void showTrainingItems(List<LessonBrief> items) {
		trainingAdapter.replaceAll(items);
	}

	@Override
	public void attachPresenter(BaseView presenter) {
		this.presenter = (TrainingListView) presenter;
	}

	@Override
	public void showPages(List<SelectableItem> pageItems) {
		dividerPageView.setItems(pageItems);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_training_list;
	}

	@Override
	protected boolean shouldShowBackButton() {
		return false;
	}
}
