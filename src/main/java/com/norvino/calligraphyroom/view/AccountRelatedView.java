package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.contract.MvpView;
import com.norvino.calligraphyroom.presenter.DialogView;

/**
 * Register and reset-password screen.
 */
public interface AccountRelatedView extends MvpView<DialogView> {
}
