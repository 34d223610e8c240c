package com.norvino.calligraphyroom.presenter;

import com.norvino.calligraphyroom.data.model.SumResult;

/**
 * View that shows a SumResult or an empty state, with loading and keyboard control.
 */
public interface MainView extends BaseView {
    void showResult(final SumResult result);

    void showEmpty();
    void showTriple(String str1, String str2, String str3);
    void showLoading();
    void dismiss();
    void hideKeyboard();
}
