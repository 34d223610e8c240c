/*
 * Manages a team's homework list, shown 8 per page with a row of page numbers. It also creates
 * homework either from a lesson or from a set of word ids, and searches lessons. homeWorks is
 * shared with the adapter and refilled by loadHomeworkPage, which also rebuilds the page numbers
 * from the server's total. The presenter is the adapter's delete listener: onDelete uses
 * currentPage, totalPages and the remaining count to decide which page to reload. Successful
 * creation makes the view reload page one.
 */
package com.norvino.calligraphyroom.presenter2;

import android.content.Context;
import android.widget.Toast;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.ClassJob;
import com.norvino.calligraphyroom.data.model.HomeWorkItemList;
import com.norvino.calligraphyroom.data.model.JobList;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.HomeWorkView;
import com.norvino.calligraphyroom.ui.activity.HomeWorkListActivity;
import com.norvino.calligraphyroom.ui.adpter.HomeWorkListAdapter;
import com.norvino.calligraphyroom.image.ToastUtils;
import com.norvino.calligraphyroom.view.HomeWorkListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeWorkListPresenter implements HomeWorkView, HomeWorkListAdapter.HomeWorkDeleteListener {
	private HomeWorkListView view;
	/**
	 * getHomeWorkAdapter passes this instance to the adapter, so it is only cleared and refilled,
	 * never replaced.
	 */
	private List<ClassJob> homeWorks;
	private List<SelectableItem> pageItems;

	/**
	 * totalPages comes from the last page response. currentPage comes from the last page number
	 * that parsed as an integer.
	 */
	private int totalPages;
	private int currentPage;
	private String teamId;

	public HomeWorkListPresenter(HomeWorkListView view, String teamId) {
		homeWorks = new ArrayList<>();
		pageItems = new ArrayList<>();
		this.view = view;
		view.setPresenter(this);
		this.teamId = teamId;
	}

	@Override
	public void createHomeworkFromLesson(String lessonId, String name, String teamId) {
		// The values are Objects because the word variant sends a String array.
		Map<String, Object> params = new HashMap<>();
		// The lesson variant sends way "1" with a single lessonId; the word variant sends "0" with
		// sfLessonIds.
		params.put("way", "1");
		params.put("lessonId", lessonId);
		params.put("name", name);
		params.put("teamId", teamId);

		ActivityModuleCache.getInstance().getUserModule(HomeWorkListActivity.class)
				.submitHomeWork(params, new ErrorHandlingCallback<BaseResponse>((Context) view) {
					@Override
					public void onSuccess(BaseResponse response) {
						Toast.makeText((Context) view, response.getTip(), Toast.LENGTH_SHORT).show();
						view.loadFirstPage();
					}
				});
	}

	@Override
	public void createHomeworkFromWords(String[] wordIds, String name, String teamId) {
		Map<String, Object> params = new HashMap<>();
		params.put("way", "0");
		params.put("sfLessonIds", wordIds);
		params.put("name", name);
		params.put("teamId", teamId);

		ActivityModuleCache.getInstance().getUserModule(HomeWorkListActivity.class)
				.submitHomeWork(params, new ErrorHandlingCallback<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse response) {
						Toast.makeText((Context) view, response.getTip(), Toast.LENGTH_SHORT).show();
						view.loadFirstPage();
					}
				});
	}

	@Override
	public HomeWorkListAdapter getHomeWorkAdapter() {
		return new HomeWorkListAdapter((Context) view, homeWorks, R.layout.item_homework_list, this);
	}

	@Override
	public void searchLessons(String courseName) {
		Map<String, String> params = new HashMap<>();
		params.put("name", courseName);

		// Results go straight to the view and do not change homeWorks or the page state.
		ActivityModuleCache.getInstance().getTrainingModule(HomeWorkListActivity.class)
				.searchHomeWorks(params, new ErrorHandlingCallback<HomeWorkItemList>() {
					@Override
					public void onSuccess(HomeWorkItemList response) {
						if (response != null) {
							view.showHomeWorks(response.getList());
						}
					}
				});
	}

	@Override
	public void loadHomeworkPage(String teamId, String pageNo) {
		// When pageNo is not numeric, only a toast is shown: currentPage keeps its old value and
		// the request still goes out with the raw pageNo.
		try {
			currentPage = Integer.parseInt(pageNo);
		} catch (NumberFormatException e) {
			ToastUtils.show("页数传递错误");
		}
		Map<String, String> params = new HashMap<>();
		params.put("teamId", teamId);
		params.put("PageNo", pageNo);
		// This page size must match the 8 used in onDelete.
		params.put("PageSize", "8");
		params.put("studentId", "");

		ActivityModuleCache.getInstance().getUserModule(HomeWorkListActivity.class)
				.fetchHomeWorks(params, new ErrorHandlingCallback<JobList>((Context) view) {
					@Override
					public void onSuccess(JobList response) {
						if (response != null) {
							// The page row is rebuilt before the list so both reflect the same
							// response.
							showPageNumbers(Integer.parseInt(response.getPage().getPageTotal()));
							homeWorks.clear();
							homeWorks.addAll(response.getList());
							view.refreshList();
						}
					}
				});
	}

	@Override
	public void showPageNumbers(int pageCount) {
		totalPages = pageCount;
		pageItems.clear();
		// Pages are numbered from 1, for example a count of 3 gives "1", "2", "3". A count of 0
		// gives an empty row.
		for (int i = 1; i <= pageCount; i++) {
			SelectableItem item = new SelectableItem();
			item.setText(String.valueOf(i));
			pageItems.add(item);
		}
		view.showPages(pageItems);
	}

	@Override
	public void onDelete() {
		// pages hold 8 items each
		int remain = homeWorks.size() % 8;
		// Reloads happen only when homeWorks.size() is a multiple of 8. On the last page, for
		// example page 3 of 3 with 0 left, page 2 is loaded; Math.max keeps page 1 of 1 at 1. On
		// an earlier page the same page is reloaded. Any nonzero remainder triggers no reload.
		if (currentPage == totalPages && remain == 0) {
			loadHomeworkPage(teamId, String.valueOf(Math.max(currentPage - 1, 1)));
		} else if (currentPage < totalPages && remain == 0) {
			loadHomeworkPage(teamId, String.valueOf(currentPage));
		}
	}
}
