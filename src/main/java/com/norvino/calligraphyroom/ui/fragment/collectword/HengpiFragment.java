/*
 * Collect-word tab for the HengPiView template. It supplies that view and a capacity of 4, which
 * the presenter uses as its slot count and to decide when saving is allowed.
 */
package com.norvino.calligraphyroom.ui.fragment.collectword;

import android.content.Context;

import com.norvino.calligraphyroom.ui.activity.collectword.CollectWordView;
import com.norvino.calligraphyroom.ui.activity.collectword.HengPiView;

/**
 * 横批: four characters in one row.
 */
public class HengpiFragment extends BaseCollectWordFragment {

    @Override
    protected CollectWordView createWordView(Context context) {
        return new HengPiView(context);
    }

    @Override
    protected int getCapacity() {
        return 4;
    }
}
