/*
 * Builds screens on a shared title-bar layout: onCreate sets activity_base, adds status-bar
 * padding when the back button is enabled and the status bar calls for it, then fills the layout.
 * initContentViews finds the container, back area and title bar, lets subclasses add title-bar
 * content, inflates the subclass layout into the container and runs initView, getPresenter,
 * setListener and initData in that order. The back area finishes the top activity of
 * ActivityStack.
 */
package com.norvino.calligraphyroom.ui;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.image.StatusBarUtils;
import com.norvino.calligraphyroom.presenter.BaseView;

public abstract class CommonActivity<P extends BaseView> extends BaseActivity<P> {

    private ViewGroup contentContainer;
    private FrameLayout backLayout;
    private FrameLayout titleBar;
    private TextView titleView;

    protected boolean shouldShowBackButton() {
        return true;
    }

    private void applyStatusBarPadding() {
        if (StatusBarUtils.shouldLayoutBehindStatusBar(this)) {
            StatusBarUtils.applyStatusBarPadding(findViewById(android.R.id.content));
        }
    }

    protected <T extends View> T findContentView(int id) {
        return this.contentContainer.findViewById(id);
    }

    protected void setTitle(String title) {
        // titleView is found in initContentViews, so calling this earlier throws
        // NullPointerException.
        this.titleView.setText(title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_base);

        // Status-bar padding is applied only when shouldShowBackButton is true.
        if (shouldShowBackButton()) {
            applyStatusBarPadding();
        }

        initContentViews();
    }

    /**
     * Subclasses overriding this must call through to super.
     */
    @CallSuper
    @Override
    protected void setListener() {
        super.setListener();
        backLayout.setOnClickListener(v -> ActivityStack.getInstance().finishTopActivity());
    }

    protected void initContentViews() {
        // Each view here is found after setContentView in onCreate, so initContentViews must not
        // run before it.
        contentContainer = (ViewGroup) findViewById(R.id.activity_base_content);
        backLayout = (FrameLayout) findViewById(R.id.activityt_base_back);
        titleBar = (FrameLayout) findViewById(R.id.activity_common_title_bar);
        addTitleBarContent();
        titleView = (TextView) findViewById(R.id.activity_base_title);

        // Inflated with no parent, so layout params on the subclass layout's root are dropped.
        View contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        contentContainer.addView(contentView);

        // Order: views, presenter, listeners, data. setListener needs the backLayout found above.
        initView();
        getPresenter();
        setListener();
        initData();
    }

    protected void addTitleBarContent() {
        View content = createTitleBarContent(titleBar);
        if (content != null) {
            titleBar.addView(createTitleBarContent(titleBar));
        }
    }

    /**
     * Subclasses may return a view to add to the title bar; null adds nothing.
     */
    protected View createTitleBarContent(FrameLayout parent) {
        return null;
    }
}
