// Stand-in for the AlertView library (com.bigkoo:alertview): the click callback of an AlertView.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /**
     * @param o        the AlertView that was clicked
     * @param position -1 for the cancel button; otherwise the index of the button, counting the
     *                 destructive buttons first and then the other buttons
     */
    void onItemClick(Object o, int position);
}
