/*
 * Contract typed to ItemListView; it adds one call that shows a student's photo by its url.
 */
package com.norvino.calligraphyroom.view;

import com.norvino.calligraphyroom.contract.ListView2;
import com.norvino.calligraphyroom.presenter.ItemListView;

/**
 * Homework detail screen: the students in the left menu and the chosen student's photo.
 */
public interface HomeWorkDetailView extends ListView2<ItemListView> {

    void showImage(String photoUrl);
}
