/*
 * Login screen contract: an MvpView typed to DetailView that adds no methods of its own.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.contract.MvpView;
import com.norvino.calligraphyroom.presenter.DetailView;

public interface LoginView extends MvpView<DetailView> {
}
