package com.norvino.calligraphyroom.presenter;

/**
 * View that shows plain text, or a message under a title.
 */
public interface TextInfoView extends BaseView {
    void showText(String text);
    void showMessageWithTitle(String title, String message);
}
