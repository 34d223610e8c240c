/*
 * Empty presenter contract that only extends BaseView.
 */
package com.norvino.calligraphyroom.presenter;

public interface MarkerView extends BaseView {
}
