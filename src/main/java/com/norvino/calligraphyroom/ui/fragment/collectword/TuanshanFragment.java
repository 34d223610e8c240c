/*
 * Collect-word tab for the TuanshanView template. It supplies that view and a capacity of 4, which
 * the presenter uses as its slot count and to decide when saving is allowed.
 */
package com.norvino.calligraphyroom.ui.fragment.collectword;

import android.content.Context;

import com.norvino.calligraphyroom.ui.activity.collectword.CollectWordView;
import com.norvino.calligraphyroom.ui.activity.collectword.TuanshanView;

/**
 * 团扇: four characters in a 2×2 grid.
 */
public class TuanshanFragment extends BaseCollectWordFragment {

    @Override
    protected CollectWordView createWordView(Context context) {
        return new TuanshanView(context);
    }

    @Override
    protected int getCapacity() {
        return 4;
    }
}
