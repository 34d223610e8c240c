package com.norvino.calligraphyroom.presenter;

/**
 * View that reports progress as a percentage and can hide its loading indicator.
 */
public interface ProgressView extends BaseView {
     void showProgress(int percent);
     void hideLoading();
}
