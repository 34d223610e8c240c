/*
 * Collect-word tab for the ShanmianView template. It supplies that view and a capacity of 2, which
 * the presenter uses as its slot count and to decide when saving is allowed.
 */
package com.norvino.calligraphyroom.ui.fragment.collectword;

import android.content.Context;

import com.norvino.calligraphyroom.ui.activity.collectword.CollectWordView;
import com.norvino.calligraphyroom.ui.activity.collectword.ShanmianView;

/**
 * 扇面: two characters side by side.
 */
public class ShanmianFragment extends BaseCollectWordFragment {

    @Override
    protected CollectWordView createWordView(Context context) {
        return new ShanmianView(context);
    }

    @Override
    protected int getCapacity() {
        return 2;
    }
}
