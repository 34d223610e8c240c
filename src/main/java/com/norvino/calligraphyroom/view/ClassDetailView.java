/*
 * Class detail screen contract: a ListView2 typed to ControlView.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.contract.ListView2;
import com.norvino.calligraphyroom.presenter.ControlView;

public interface ClassDetailView extends ListView2<ControlView> {
}
