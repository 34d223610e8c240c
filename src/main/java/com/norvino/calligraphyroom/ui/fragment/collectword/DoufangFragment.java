/*
 * Collect-word tab for the DoufangView template. It supplies that view and a capacity of 4, which
 * the presenter uses as its slot count and to decide when saving is allowed.
 */
package com.norvino.calligraphyroom.ui.fragment.collectword;

import android.content.Context;

import com.norvino.calligraphyroom.ui.activity.collectword.CollectWordView;
import com.norvino.calligraphyroom.ui.activity.collectword.DoufangView;

/**
 * 斗方: four characters in a square.
 */
public class DoufangFragment extends BaseCollectWordFragment {

    @Override
    protected CollectWordView createWordView(Context context) {
        return new DoufangView(context);
    }

    @Override
    protected int getCapacity() {
        return 4;
    }
}
