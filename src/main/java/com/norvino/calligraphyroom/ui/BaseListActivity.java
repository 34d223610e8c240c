/*
 * Concrete raw-typed BaseActivity with no presenter, layout id 0 and empty view setup;
 * attachPresenter discards what it is given.
 */
package com.norvino.calligraphyroom.ui;

import com.norvino.calligraphyroom.presenter.BaseView;

public class BaseListActivity extends BaseActivity {
    @Override
    public BaseView getPresenter() {
        return null;
    }

    @Override
    public void attachPresenter(BaseView presenter) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }
}
