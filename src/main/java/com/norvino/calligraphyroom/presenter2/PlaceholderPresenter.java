/*
 * Creates a presenter that registers itself with its PlaceholderView when constructed and keeps
 * the view, adding no behaviour of its own.
 */
package com.norvino.calligraphyroom.presenter2;

import com.norvino.calligraphyroom.presenter.MarkerView;
import com.norvino.calligraphyroom.view.PlaceholderView;

public class PlaceholderPresenter implements MarkerView {

    private PlaceholderView view;

    public PlaceholderPresenter(PlaceholderView view) {
        this.view = view;
        view.setPresenter(this);
    }
}
