/*
 * Lists primary-school lesson cards, filtered by a grade tab, a left-hand subject menu and a page
 * selector, while CourseFilterPresenter loads the data and calls back showSubjects, showCards and
 * showPages. initData only calls presenter.init. Each showSubjects call fills the left menu and
 * fires a click on row 0. That click sets the 1-based lesson index, highlights the row, resets the
 * page selector and asks the presenter for that subject. Grade tabs send a keyword, page taps send
 * a page index, and card taps open a preview of the tapped lesson. The CourseView getters report
 * the current grade, subject and card adapter.
 */
package com.norvino.calligraphyroom.ui.activity.course;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.DividerPageView;
import com.norvino.calligraphyroom.custom.GridSpacingItemDecoration;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.Lesson;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.course.CourseFilterPresenter;
import com.norvino.calligraphyroom.presenter.course.CourseFilterView;
import com.norvino.calligraphyroom.ui.CommonActivity;
import com.norvino.calligraphyroom.ui.adpter.BaseRecycleAdapter;
import com.norvino.calligraphyroom.ui.adpter.course.PreviewLessonAdapter;
import com.norvino.calligraphyroom.ui.adpter.course.PrimaryLessonAdapter;
import com.norvino.calligraphyroom.contract.course.CourseView;

import java.util.List;

public class PrimaryLessonActivity extends CommonActivity<CourseFilterView> implements CourseView {
	private GradeTabMenu tabMenu;
	private ListView leftListView;
	private LinearLayout tabWrapper;
	private RecyclerView recyclerView;
	private DividerPageView dividerPageView;
	/**
	 * Set only through attachPresenter, which casts what createPresenter built. It is null until
	 * then, and initData and every listener call it.
	 */
	private CourseFilterView presenter;

	private PrimaryLessonAdapter lessonAdapter;
	private PreviewLessonAdapter leftMenuAdapter;


	@Override
	public String getCourseName() {
		// Always gives the first grade tab's title, not the checked tab's. An empty grade list
		// throws IndexOutOfBoundsException.
		return tabMenu.getGrades().get(0).title;
	}

	@Override
	public String getCourseId() {
		// With no subjects loaded yet there is no id, so it returns null. Otherwise it gives the
		// first menu row's title.
		if (leftMenuAdapter.isEmpty()) {
			return null;
		}

		return leftMenuAdapter.getItem(0).title;
	}

	@Override
	public void showSubjects(List<PreviewLessonAdapter.PreviewLessonItem> courses) {
		leftMenuAdapter.replaceItems(courses);
		// Runs the item-click listener for row 0 as if it were tapped, so every new subject list
		// selects and loads its first subject with no user input.
		leftListView.performItemClick(null, 0, 0);
	}

	@Override
	protected void initView() {
		setTitle("小学课程课件");

		leftListView = (ListView) findViewById(R.id.left_lv);
		tabWrapper = (LinearLayout) findViewById(R.id.tab_wrapper);
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		lessonAdapter = new PrimaryLessonAdapter(R.layout.item_primary_lesson);
		recyclerView.setAdapter(lessonAdapter);

		// Four columns, the same span count the spacing decoration below is given. Both numbers
		// must change together.
		recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
		GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(
				4,
				(int) getResources().getDimension(R.dimen.x40),
				(int) getResources().getDimension(R.dimen.y42),
				false);
		recyclerView.addItemDecoration(spacingItemDecoration);

		dividerPageView = (DividerPageView) findViewById(R.id.divider_page_view);

		tabMenu = new GradeTabMenu(tabWrapper);
		leftMenuAdapter = new PreviewLessonAdapter(R.layout.item_primarylesson_leftmenu);
		leftListView.setAdapter(leftMenuAdapter);
	}

	@Override
	protected void initData() {
		super.initData();

		presenter.init();
	}

	@Override
	protected void setListener() {
		super.setListener();

		tabMenu.setOnTabCheckedListener(new GradeTabMenu.OnTabCheckedListener() {
			@Override
			public void onTabChecked(GradeTabMenu.GradeTab tab) {
				// The page selector goes back to its first page before the new keyword reloads, so
				// results start at the first page.
				dividerPageView.setDefaultCheckedPosition(0);
				presenter.setKeyword(tab.title);
			}
		});

		leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The lesson index is 1-based: row 0 sets 1 and row 2 sets 3.
				getLessonAdapter().setLessonIndex(position + 1);

				leftMenuAdapter.selectPosition(position);
				dividerPageView.setDefaultCheckedPosition(0);
				// Selection and page reset happen first, then the presenter reloads for the chosen
				// row.
				presenter.selectSchool(position);
			}
		});
		dividerPageView.setOnItemClickedListener(new BaseRecycleAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The page position goes to the presenter 0-based, with no offset added.
				presenter.setPageIndex(position);
			}
		});
		lessonAdapter.setOnItemClickedListener(new BaseRecycleAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Lesson entity = lessonAdapter.getItem(position);

				// Opens a preview of the card tapped at that position.
				ActivityNavigator.openPreviewLessonFromEntity(PrimaryLessonActivity.this, entity);
			}
		});
	}

	@Override
	public void showCards(List<Lesson> lessons) {
		lessonAdapter.replaceAll(lessons);
	}

	@Override
	public void attachPresenter(BaseView presenter) {
		this.presenter = (CourseFilterView) presenter;
	}

	@Override
	public CourseFilterView createPresenter() {
		return new CourseFilterPresenter(this);
	}

	@Override
	public void showPages(List<SelectableItem> pageItems) {
		dividerPageView.setItems(pageItems);
	}

	@Override
	public PrimaryLessonAdapter getLessonAdapter() {
		return lessonAdapter;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_primary_lesson_gs;
	}

	@Override
	protected boolean shouldShowBackButton() {
		return false;
	}
}
