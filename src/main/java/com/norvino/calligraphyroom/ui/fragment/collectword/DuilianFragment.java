/*
 * Collect-word tab for the DuilianView template. It supplies that view and a capacity of 8, which
 * the presenter uses as its slot count and to decide when saving is allowed.
 */
package com.norvino.calligraphyroom.ui.fragment.collectword;

import android.content.Context;

import com.norvino.calligraphyroom.ui.activity.collectword.CollectWordView;
import com.norvino.calligraphyroom.ui.activity.collectword.DuilianView;

/**
 * 对联: two columns of four characters.
 */
public class DuilianFragment extends BaseCollectWordFragment {

    @Override
    protected CollectWordView createWordView(Context context) {
        return new DuilianView(context);
    }

    @Override
    protected int getCapacity() {
        return 8;
    }
}
