/*
 * Shows a fixed layout titled from a string resource with surrounding whitespace trimmed, and has
 * no presenter or data.
 */
package com.norvino.calligraphyroom.ui.activity.course;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.ui.CommonActivity;

public class SoftPenHigherEduActivity extends CommonActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_softpen_higeredu;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.higheredu_version_single_line).trim());
    }

    @Override
    public BaseView createPresenter() {
        return null;
    }

    @Override
    public void attachPresenter(BaseView presenter) {

    }
}
