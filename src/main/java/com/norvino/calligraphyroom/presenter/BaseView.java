/*
 * Empty root type that the presenter contracts here extend, directly or through ProgressView.
 */
package com.norvino.calligraphyroom.presenter;

public interface BaseView {
}
