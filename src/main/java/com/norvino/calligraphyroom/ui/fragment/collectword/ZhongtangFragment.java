/*
 * Collect-word tab for the ZhongTangView template. It supplies that view and a capacity of 2,
 * which the presenter uses as its slot count and to decide when saving is allowed.
 */
package com.norvino.calligraphyroom.ui.fragment.collectword;

import android.content.Context;

import com.norvino.calligraphyroom.ui.activity.collectword.CollectWordView;
import com.norvino.calligraphyroom.ui.activity.collectword.ZhongTangView;

/**
 * 中堂: two characters in a vertical strip.
 */
public class ZhongtangFragment extends BaseCollectWordFragment {

    @Override
    protected CollectWordView createWordView(Context context) {
        return new ZhongTangView(context);
    }

    @Override
    protected int getCapacity() {
        return 2;
    }
}
