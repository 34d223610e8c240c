package com.norvino.calligraphyroom.presenter2;

import com.norvino.calligraphyroom.presenter.ControlView;
import com.norvino.calligraphyroom.view.ClassDetailView;

/**
 * Only attaches itself to the view; loadMenu and onMenuItemClicked do nothing.
 */
public class SimplePresenter implements ControlView {
    public ClassDetailView view;

    public SimplePresenter(ClassDetailView view) {
        this.view = view;
        view.attachPresenter(this);
    }

    @Override
    public void loadMenu() {

    }

    @Override
    public void onMenuItemClicked(int progress) {

    }

}
