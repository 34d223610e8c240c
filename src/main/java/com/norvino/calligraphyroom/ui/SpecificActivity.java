/*
 * Sets up a presenter-based activity in onCreate: it asks for the presenter, sets getLayoutId as
 * content only when it is non-zero, then runs initView, setListener and initData. getPresenter
 * calls createPresenter on every call, and attachPresenter ignores what it receives.
 */
package com.norvino.calligraphyroom.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norvino.calligraphyroom.presenter.BaseView;

public class SpecificActivity<P extends BaseView> extends BaseActivity<P> {

    public final int initialSetting = 0;

    private void initContent() {
        getPresenter();
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initView();
        setListener();
        initData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
    }

    @Override
    public void attachPresenter(BaseView presenter) {
        
    }

    @Override
    public P getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }
}
