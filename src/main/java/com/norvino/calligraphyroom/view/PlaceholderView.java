/*
 * An MvpView typed to MarkerView that declares no methods beyond those it inherits.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.contract.MvpView;
import com.norvino.calligraphyroom.presenter.MarkerView;

public interface PlaceholderView extends MvpView<MarkerView> {
}
