/*
 * Drawer screen that supplies its layout and a fixed navigation title, with a SimplePresenter
 * stored as its ControlView; initView only defers to the base class and initData does nothing.
 */
package com.norvino.calligraphyroom.ui.activity;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.ControlView;
import com.norvino.calligraphyroom.presenter2.SimplePresenter;
import com.norvino.calligraphyroom.ui.BaseDrawerActivity;
import com.norvino.calligraphyroom.view.ClassDetailView;

public class ClassDetailActivity extends BaseDrawerActivity<ControlView> implements ClassDetailView {

    @Override
    public ControlView getPresenter() {
        return new SimplePresenter(this);
    }

    @Override
    public void attachPresenter(BaseView presenter) {
        // The presenter passed in must be a ControlView, or the cast throws.
        this.presenter = (ControlView) presenter;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classdetail;
    }

    @Override
    protected String getNaviTitle() {
        // The title is a fixed string and is not taken from any class data.
        return "三年级一班";
    }


}
