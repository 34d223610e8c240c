/*
 * A `ListView2` bound to `SubjectView` that declares no methods of its own.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.contract.ListView2;
import com.norvino.calligraphyroom.presenter.SubjectView;

public interface SettingView extends ListView2<SubjectView> {
}
