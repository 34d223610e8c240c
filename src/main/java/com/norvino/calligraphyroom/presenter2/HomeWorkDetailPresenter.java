/*
 * Shows the entries of one team in a side menu and the photo for whichever entry is picked.
 * loadStudents fills teams and the menu. onMenuItemClicked stores the index in position and
 * requests that entry's photo, passing the url given at construction as oldUrl.
 * reloadSelectedStudent repeats the request for the stored position, which defaults to 0.
 */
package com.norvino.calligraphyroom.presenter2;

import android.content.Context;

import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.HomeWorkTeam;
import com.norvino.calligraphyroom.data.model.HomeWorkTeamList;
import com.norvino.calligraphyroom.data.model.StudentInfoResponse;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.ItemListView;
import com.norvino.calligraphyroom.ui.activity.HomeWorkDetailActivity;
import com.norvino.calligraphyroom.view.HomeWorkDetailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeWorkDetailPresenter implements ItemListView {
	private HomeWorkDetailView view;
	/**
	 * Menu index i refers to teams.get(i). The list is refilled in place by loadStudents.
	 */
	private List<HomeWorkTeam> teams;
	/**
	 * Fixed for the presenter's lifetime and sent as oldUrl with every photo request.
	 */
	private String url;

	public HomeWorkDetailPresenter(HomeWorkDetailView view, String url) {
		this.view = view;
		view.setPresenter(this);
		teams = new ArrayList<>();
		this.url = url;
	}

	@Override
	public void loadStudents(String teamId) {
		Map<String, String> params = new HashMap<>();
		params.put("teamId", teamId);

		ActivityModuleCache.getInstance().getUserModule(HomeWorkDetailActivity.class)
				.fetchTeams(params, new ErrorHandlingCallback<HomeWorkTeamList>((Context) view) {
					@Override
					public void onSuccess(HomeWorkTeamList list) {
						if (list != null) {
							teams.clear();
							teams.addAll(list.getList());
							view.setMenuItems(convertItems(teams));
						}
					}
				});
	}

	@Override
	public void onMenuItemClicked(int index) {
		// The index is stored before the bounds check, so an out-of-range click is remembered and
		// reloadSelectedStudent then loads nothing.
		position = index;
		if (index < teams.size()) {
			// The entry's id is sent as the studentId parameter.
			loadStudentPhoto(teams.get(index).getId(), url);
		}
	}

	@Override
	public void loadStudentPhoto(String studentId, String oldUrl) {
		Map<String, String> params = new HashMap<>();
		params.put("studentId", studentId);
		params.put("oldUrl", oldUrl);

		ActivityModuleCache.getInstance().getUserModule(HomeWorkDetailActivity.class)
				.fetchStudentInfo(params, new ErrorHandlingCallback<StudentInfoResponse>((Context) view) {
					@Override
					public void onSuccess(StudentInfoResponse response) {
						if (response != null) {
							view.showImage(response.getPhoto());
						}
					}
				});
	}

	@Override
	public void loadMenu() {

	}

	@Override
	public void reloadSelectedStudent() {
		// Before any click, position is 0, so this reloads the first entry once teams has loaded.
		if (position < teams.size()) {
			loadStudentPhoto(teams.get(position).getId(), url);
		}
	}

	@Override
	public List<SelectableItem> convertItems(List<HomeWorkTeam> items) {
		List<SelectableItem> selectableItems = new ArrayList<>();
		SelectableItem item;
		if (items != null) {
			for (HomeWorkTeam content : items) {
				item = new SelectableItem();
				// Only the name is shown. Order is kept so menu indexes match teams.
				item.setText(content.getName());
				selectableItems.add(item);
			}
		}
		return selectableItems;
	}

	/**
	 * Declared here but initialised to 0 before any method runs, per normal Java field
	 * initialisation.
	 */
	private int position = 0;
}
