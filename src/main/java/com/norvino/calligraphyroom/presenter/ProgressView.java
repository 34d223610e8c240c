package com.norvino.calligraphyroom.presenter;

/**
 * Presenter of a drawer screen: loads the left menu and acts on a clicked menu row.
 */
public interface ProgressView extends BaseView {
     void onMenuItemClicked(int position);
     void loadMenu();
}
