/*
 * Offers two hard-pen video volumes as text buttons, and tapping one opens that volume's lesson
 * grid under the name "last_volume" or "next_volume". On tablets both buttons are pushed inward by
 * a fixed margin. The screen uses no presenter.
 */
package com.norvino.calligraphyroom.ui.activity.hard;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.image.ScreenUtils;
import com.norvino.calligraphyroom.ui.CommonActivity;

public class HardPenSortActivity extends CommonActivity {


    private TextView lastVolumeView;
    private TextView nextVolumeView;

    private void adjustVolumeMargins() {

        // Phones keep the margins from the layout. Only when ScreenUtils.isTablet reports a tablet
        // are the first button's left margin and the second button's right margin replaced.
        if (ScreenUtils.isTablet(this)) {
            FrameLayout.LayoutParams lastVolumeLayoutParams = (FrameLayout.LayoutParams) lastVolumeView.getLayoutParams();
            FrameLayout.LayoutParams nextVolumeLayoutParams = (FrameLayout.LayoutParams) nextVolumeView.getLayoutParams();
            lastVolumeLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.x375);
            nextVolumeLayoutParams.rightMargin = (int) getResources().getDimension(R.dimen.x375);
        }
    }


    @Override
    protected void initView() {

        setTitle("硬笔视频");
        lastVolumeView = (TextView) findViewById(R.id.last_volume);
        nextVolumeView = (TextView) findViewById(R.id.next_volume);
        adjustVolumeMargins();

    }

    @Override
    protected void setListener() {
        super.setListener();

        // These names must match the values HardPenNumListActivity compares when it chooses its
        // header image.
        lastVolumeView.setOnClickListener(v -> ActivityNavigator.openHardPenNumList(this, "last_volume"));
        nextVolumeView.setOnClickListener(v -> ActivityNavigator.openHardPenNumList(this, "next_volume"));

    }

    @Override
    public BaseView getPresenter() {
        return null;
    }

    @Override
    public void attachPresenter(BaseView presenter) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hard_sort;
    }
}
