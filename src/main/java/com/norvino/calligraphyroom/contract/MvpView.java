/*
 * The base view contract for the app's screens, covering presenter wiring, toast messages and the
 * session user id.
 */
package com.norvino.calligraphyroom.contract;

import com.norvino.calligraphyroom.presenter.BaseView;

/**
 * What every screen offers its presenter. A screen either returns its presenter from
 * getPresenter, or writes createPresenter; the presenter hands itself back through
 * attachPresenter, setPresenter or onPresenterAttached, which all end in attachPresenter.
 */
public interface MvpView<P extends BaseView> {

    /**
     * Calls createPresenter on every call, so when a screen overrides neither method the result is
     * always null.
     */
    default P getPresenter() {
        return createPresenter();
    }

    default P createPresenter() {
        return null;
    }

    void attachPresenter(BaseView presenter);

    default void setPresenter(BaseView presenter) {
        attachPresenter(presenter);
    }

    default void onPresenterAttached(BaseView presenter) {
        attachPresenter(presenter);
    }

    void showToastMessage(String message);

    String getSessionUserId();
}
