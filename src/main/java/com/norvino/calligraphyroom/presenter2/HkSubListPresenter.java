/*
 * Loads the submissions of one homework for a chosen way and hands them to the view, and sends a
 * delete request for a homework. Both requests go through the user module and share the
 * "homeWorkId" key.
 */
package com.norvino.calligraphyroom.presenter2;

import android.content.Context;

import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.model.HkSubItemList;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.TextInfoView;
import com.norvino.calligraphyroom.ui.activity.HkSubListActivity;
import com.norvino.calligraphyroom.view.HkSubListView;

import java.util.HashMap;
import java.util.Map;

public class HkSubListPresenter implements TextInfoView {
	private HkSubListView view;

	public HkSubListPresenter(HkSubListView view) {
		this.view = view;
		view.setPresenter(this);
	}

	@Override
	public void loadSubmissions(String homeworkId, String way) {
		Map<String, String> params = new HashMap<>();
		params.put("way", way);
		// The key is spelled "homeWorkId" in both requests here.
		params.put("homeWorkId", homeworkId);

		ActivityModuleCache.getInstance().getUserModule(HkSubListActivity.class)
				.fetchSubList(params, new ErrorHandlingCallback<HkSubItemList>((Context) view) {
					@Override
					public void onSuccess(HkSubItemList list) {
						if (list != null) {
							// Items reach the view only on a non-null response, so a null one
							// leaves the old display.
							view.presentItems(list.getList());
						}
					}
				});
	}

	@Override
	public void deleteHomework(String id) {
		Map<String, String> params = new HashMap<>();
		params.put("homeWorkId", id);

		ActivityModuleCache.getInstance().getUserModule(HkSubListActivity.class)
				.deleteHomeWork(params, new ErrorHandlingCallback<BaseResponse>((HkSubListActivity) view) {
					@Override
					public void onSuccess(BaseResponse response) {

					}
				});
	}
}
