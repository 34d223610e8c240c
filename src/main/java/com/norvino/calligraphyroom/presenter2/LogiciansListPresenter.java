/*
 * Lists videos filtered by a left-menu name, a search key and a page. reload fetches the names,
 * convertNames stores them in leftMenuItems and the menu gets matching items. Menu clicks, page
 * selection and title changes all update the one shared searchParams query, and query sends its
 * fields to fetchPage. fetchPage turns the response into the page-number row and the list of
 * CourseItems.
 */
package com.norvino.calligraphyroom.presenter2;

import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.CourseItem;
import com.norvino.calligraphyroom.data.model.LogicianVideo;
import com.norvino.calligraphyroom.data.model.LogiciansListResponse;
import com.norvino.calligraphyroom.model.query.PageQuery;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.WordPresenter;
import com.norvino.calligraphyroom.ui.activity.resource.LogiciansListActivity;
import com.norvino.calligraphyroom.view.LogiciansListView;

import java.util.ArrayList;
import java.util.List;

public class LogiciansListPresenter extends WordPresenter {
	private LogiciansListView view;
	/**
	 * Holds the raw names, so a menu anchor indexes straight into it.
	 */
	private List<String> leftMenuItems;
	/**
	 * One mutable query shared by all three triggers, so each change keeps the others' earlier
	 * values.
	 */
	private PageQuery searchParams;

	public LogiciansListPresenter(LogiciansListView view) {
		leftMenuItems = new ArrayList<>();
		this.view = view;
		view.setPresenter(this);
		searchParams = new PageQuery();
	}

	@Override
	public void fetchPage(String leftMenuValue, String key, String pageNo, String pageSize) {
		ActivityModuleCache.getInstance().getSchoolModule(LogiciansListActivity.class)
				.fetchVideos(leftMenuValue, key, pageNo, pageSize, new ErrorHandlingCallback<PagedResponse<LogicianVideo>>() {
					@Override
					public void onSuccess(PagedResponse<LogicianVideo> videoList) {
						// The server's page total is parsed as an integer and passed to the
						// inherited buildPageNumbers.
						view.showDividers(buildPageNumbers(Integer.valueOf(videoList.getPage().getPageTotal())));
						view.showCourses(convertWords(videoList.getList()));
					}
				});
	}

	@Override
	public void reload() {
		ActivityModuleCache.getInstance().getSchoolModule(LogiciansListActivity.class)
				.fetchLogicians(new ErrorHandlingCallback<LogiciansListResponse>() {
					@Override
					public void onSuccess(LogiciansListResponse response) {
						// The menu items come from convertNames, which also records the names used
						// by onMenuItemClicked.
						view.setMenuItems(convertNames(response.getList()));
					}
				});
	}

	@Override
	public void loadMenu() {
		reload();
	}

	@Override
	public List<SelectableItem> convertNames(List<String> response) {
		if (response != null) {
			// Names are appended without clearing, and onMenuItemClicked indexes into this
			// accumulated list.
			leftMenuItems.addAll(response);
			// This local list shadows the field: the field keeps the raw strings and this list
			// holds the SelectableItems for the view.
			List<SelectableItem> leftMenuItems = new ArrayList<>();
			SelectableItem item;
			for (String content : response) {
				item = new SelectableItem();
				item.setText(content);
				leftMenuItems.add(item);
			}
			return leftMenuItems;
		} else {
			// A null input gives null rather than an empty list.
			return null;
		}
	}

	@Override
	public List<CourseItem> convertWords(List<LogicianVideo> response) {
		if (response != null) {
			List<CourseItem> items = new ArrayList<>();
			CourseItem item;
			for (LogicianVideo content : response) {
				item = new CourseItem();
				item.setId(content.getId());
				item.setImgUrl(content.getHttpImg());
				item.setTitle1(content.getLogiciansVideoTitle());
				item.setTitle2(content.getLogiciansName());
				item.setTitle3(content.getLogiciansVideoIntroduce());
				item.setVideoUrl(content.getLogiciansVideoUrl());
				items.add(item);
			}
			return items;
		} else {
			return null;
		}
	}

	@Override
	public void onMenuItemClicked(int anchor) {
		// The anchor indexes leftMenuItems, so a click before reload has filled it throws
		// IndexOutOfBoundsException from ArrayList.get.
		query(searchParams.initialize()
				.setLeftMenuValue(leftMenuItems.get(anchor)));
	}

	@Override
	public void onPageSelected(int position) {
		// Page positions are zero-based and the query is one-based, so position 0 sends "1".
		query(searchParams.setPageNo(String.valueOf(position + 1)));
	}

	@Override
	public void onTitleChanged(String title) {
		// Only the key changes, so the current menu value and page number are sent along with it.
		query(searchParams.setSearchKey(title));
	}

	@Override
	public void query(PageQuery template) {
		fetchPage(template.getLeftMenuValue(), template.getSearchKey(), template.getPageNo(), template.getPageSize());
	}
}
