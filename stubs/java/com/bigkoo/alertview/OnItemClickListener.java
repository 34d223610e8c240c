// Stand-in for the AlertView library (com.bigkoo:alertview): the click callback of an AlertView.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /**
     * @param o        the AlertView that was clicked
     * @param position 0 for the cancel button; the destructive buttons, then the other buttons,
     *                 count on from there (from 0 when there is no cancel button)
     */
    void onItemClick(Object o, int position);
}
