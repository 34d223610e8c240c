package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.contract.MvpView;
import com.norvino.calligraphyroom.presenter.ResultView;

/**
 * A screen that checks for a newer app version when it opens.
 */
public interface VersionView extends MvpView<ResultView> {
}
