/*
 * Screen contract typed to TextInfoView through MvpView; it receives HkSubItem entries to present
 * as a list.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.contract.MvpView;
import com.norvino.calligraphyroom.data.model.HkSubItem;
import com.norvino.calligraphyroom.presenter.TextInfoView;

import java.util.List;

public interface HkSubListView extends MvpView<TextInfoView> {

    void presentItems(List<HkSubItem> items);
}
