/*
 * A `ListView2` bound to `StyleView` with three extra callbacks. One redraws the header image, one
 * refreshes the lesson list in place, and one receives the page-number entries as `SelectableItem`
 * values.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.contract.ListView2;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.presenter.StyleView;

import java.util.List;

/**
 * Typeface screen: grades in the left menu, a grid of lessons and a row of page numbers.
 */
public interface TypeFaceView extends ListView2<StyleView> {

    void updateHeaderImage();

    void refreshList();

    void showPages(List<SelectableItem> pageItems);
}
