/*
 * View contract bound to `MainView` that receives the online count as a ready-made string and the
 * `Member` records to list.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.contract.MvpView;
import com.norvino.calligraphyroom.data.model.Member;
import com.norvino.calligraphyroom.presenter.MainView;

import java.util.List;

public interface RecordOnlineView extends MvpView<MainView> {

    void showOnlineCount(String onlineCount);

    void showRecords(List<Member> data);
}
