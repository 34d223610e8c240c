/*
 * Builds a drawer screen in onCreate: it sets the drawer layout, adds status-bar padding when
 * needed, then runs initViews. initViews wires the toolbar, drawer, menu list and adapter, adds
 * toolbar content and the navigation header, inflates the subclass layout into the content frame,
 * runs the initView, initData and setListener hooks and finally asks the presenter to load the
 * menu. setMenuItems and setMenuItemsAndSelect replace the shared menuItems list and simulate a
 * click, so every selection goes through one click listener: adapter selection, the
 * onMenuItemSelected hook, then presenter.onMenuItemClicked. Sliding the drawer pads the content
 * by the visible menu width rather than covering it.
 */
package com.norvino.calligraphyroom.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.contract.ListView2;
import com.norvino.calligraphyroom.custom.CustomDrawerLayout;
import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.image.StatusBarUtils;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.presenter.ProgressView;
import com.norvino.calligraphyroom.ui.adpter.MenuItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity with a left drawer menu. The subclass layout from getLayoutId goes into the content
 * frame, and a menu click passes its position to the presenter's onMenuItemClicked.
 */
public class BaseDrawerActivity<P extends ProgressView> extends BaseActivity<P>
        implements ListView2<P> {

    /**
     * Handed to the adapter in initViews; the setMenuItems methods refill it in place rather than
     * reassigning it.
     */
    protected List<SelectableItem> menuItems = new ArrayList<>();
    protected MenuItemAdapter menuAdapter;
    protected View contentView;
    protected Toolbar toolbar;
    protected Button backButton;
    protected CustomDrawerLayout drawerLayout;
    /**
     * Set only by attachPresenter; initViews ends with loadMenu on it, so it must be attached
     * by then.
     */
    protected ProgressView presenter;
    protected ListView leftMenuList;
    protected FrameLayout naviHeader;
    protected FrameLayout naviFooter;
    private FrameLayout leftMenuButton;
    private FrameLayout toolbarContent;
    private TextView titleView;
    private RelativeLayout drawerContent;
    private LinearLayout drawerMenu;
    private FrameLayout contentWrapper;
    private FrameLayout contentFrame;

    protected void hideLeftMenuButton() {
        drawerContent.setPadding(0,0,0,0);
        leftMenuButton.setVisibility(View.GONE);
    }

    protected void addNaviHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.navi_header, naviHeader, false);
        TextView naviTitle = (TextView) header.findViewById(R.id.navi_header_title);
        naviHeader.addView(header);
        naviTitle.setText(getNaviTitle());
    }

    protected String getNaviTitle() {
        return null;
    }

    protected int getDrawerLockMode() {
        return DrawerLayout.LOCK_MODE_LOCKED_OPEN;
    }

    private void initViews() {
        // Called first, so an override can attach the presenter before listeners and loadMenu
        // use it.
        getPresenter();
        leftMenuButton = (FrameLayout) this.findViewById(R.id.left_menu_navi_btn);
        backButton = (Button) this.findViewById(R.id.back);
        toolbarContent = (FrameLayout) this.findViewById(R.id.toolbar_content);
        drawerContent = (RelativeLayout) this.findViewById(R.id.drawer_content_root);
        drawerMenu = (LinearLayout) this.findViewById(R.id.drawer_menu_oot);
        naviHeader = (FrameLayout) this.findViewById(R.id.navi_header);
        naviFooter = (FrameLayout) this.findViewById(R.id.navi_footer);

        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The listener reads drawerLayout only on click, so assigning it a few lines below is
        // enough.
        leftMenuButton.setOnClickListener(v -> {
            if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.openDrawer(Gravity.START);
            } else {
                drawerLayout.closeDrawer(Gravity.START);
            }
        });

        drawerLayout = (CustomDrawerLayout) this.findViewById(R.id.drawerlayout);

        // A transparent scrim leaves the content undimmed while the drawer is open.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        // By default the start drawer is locked open; subclasses change this through
        // getDrawerLockMode.
        drawerLayout.setDrawerLockMode(getDrawerLockMode(), Gravity.START);

        leftMenuList = (ListView) this.findViewById(R.id.left_menu);
        menuAdapter = new MenuItemAdapter(menuItems);
        // Position 0 is highlighted before any items exist, matching the first-item click
        // setMenuItems makes later.
        menuAdapter.setHighlightPosition(0);
        leftMenuList.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();

        // createToolbarContent also sets titleView, so setTitleMargin needs this line to have run;
        // setTitle checks for null instead.
        View customContent = createToolbarContent(toolbarContent);
        toolbarContent.addView(customContent);
        addNaviHeader();

        initToolbarContent();
        setupListeners();
        contentWrapper = (FrameLayout) this.findViewById(R.id.content_wrapper);
        contentFrame = (FrameLayout) this.findViewById(R.id.content);
        // Inflated with no parent, so layout params on the subclass layout's root are dropped; a
        // subclass must return a real id, since inflating the default 0 fails.
        contentView = LayoutInflater.from(this).inflate(this.getLayoutId(), null);
        contentFrame.addView(contentView);
        initView();
        initData();
        setListener();
        presenter.loadMenu();
    }

    protected void initToolbarContent() {
    }

    protected void onDrawerSlideOffset(View drawerView, float slideOffset) {
    }

    protected void onMenuItemSelected(int position) {

    }

    private void setupListeners() {
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Shift the content by the visible width of the menu
                drawerContent.setPadding((int) (slideOffset * drawerMenu.getMeasuredWidth()), 0, 0, 0);
                // The hook gets the hidden fraction: a drawer a quarter open passes 0.75.
                onDrawerSlideOffset(drawerView, 1 - slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // A clickable drawer consumes touches, so taps on the menu area don't fall through
                // to views beneath it.
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        leftMenuList.setOnItemClickListener((parent, view, position, id) -> {
            // Order is adapter selection, subclass hook, then presenter; the performItemClick
            // calls below run this same path.
            menuAdapter.setSelectedPosition(position);
            onMenuItemSelected(position);
            presenter.onMenuItemClicked(position);
        });
        backButton.setOnClickListener(v -> {
            // Finishes whatever is on top of ActivityStack, normally this activity.
            ActivityStack.getInstance().finishTopActivity();
        });
    }

    protected void selectFirstItem() {
        if (menuAdapter.getCount() > 0 ) {
            // Only scrolls the list and notifies the presenter; unlike a click it leaves the
            // adapter's selected position and onMenuItemSelected untouched.
            leftMenuList.setSelection(0);
            presenter.onMenuItemClicked(0);
        }
    }

    public <T extends View> T findContentView(int viewId) {
        return contentView.findViewById(viewId);
    }

    protected void setToolbarColor(int colorResId) {
        toolbar.setBackgroundColor(getResources().getColor(colorResId));
    }

    protected void setTitleMargin(int remaining) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        // Example: remaining 540 and a title width of 200 give a right margin of 440.
        int padding = remaining - (params.width / 2);
        params.rightMargin = padding;
    }

    public void setTitle(String title) {
        if (titleView != null) {
            this.titleView.setText(title);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedIntanceState) {
        super.onCreate(savedIntanceState);
        this.setContentView(R.layout.activity_drawer_base);
        if (StatusBarUtils.shouldLayoutBehindStatusBar(this)) {
            StatusBarUtils.applyStatusBarPadding(findViewById(android.R.id.content));
        }

        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                drawerLayout.openDrawer(Gravity.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    public P getPresenter() {
        // Returns whatever createPresenter gives on each call; nothing is kept here.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    public int getDrawerContentWidth() {
        // Measured width is 0 until the drawer menu has gone through a measure pass.
        return drawerMenu.getMeasuredWidth();
    }

    @Override
    public void selectMenuItem(int position) {
        // Positions at or beyond the current list size are ignored.
        if (position < menuItems.size()) {
            // A null view still fires the item-click listener from setupListeners, so selection
            // runs the full click path.
            leftMenuList.performItemClick(null, position, position);
        }
    }

    @Override
    public void setMenuItems(List<SelectableItem> items) {
        menuItems.clear();
        menuItems.addAll(items);
        menuAdapter.setItems(items);
        // A non-empty list always selects item 0 through the click path, so the presenter gets
        // onMenuItemClicked(0) after each refill.
        if (items.size() > 0 ) {
            leftMenuList.performItemClick(null, 0, 0);
        }
    }

    protected View createToolbarContent(ViewGroup parent) {
        View toolbarContent = LayoutInflater.from(this).inflate(R.layout.toolbar_content_base, parent, false);
        titleView = (TextView) toolbarContent.findViewById(R.id.title);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int titleWidth = params.width;
        // Example: a 1080 px screen and a 200 px title give a right margin of 540 - 100 = 440.
        int padding = (screenWidth / 2) - (titleWidth / 2);
        params.rightMargin = padding;
        titleView.setText("我是标题");
        return toolbarContent;
    }

    @Override
    public void setMenuItemsAndSelect(List<SelectableItem> items, int position) {
        menuItems.clear();
        menuItems.addAll(items);
        menuAdapter.setItems(items);
        // An out-of-range position still replaces the items but selects nothing.
        if (position < items.size()) {
            leftMenuList.performItemClick(null, position, position);
        }
    }

    @Override
    public void updateMenuItem(SelectableItem item, int position) {
        // List.set throws IndexOutOfBoundsException for a position outside the current list.
        menuItems.set(position, item);
        menuAdapter.setSelectedPosition(position);
    }

    @Override
    public void attachPresenter(BaseView presenter) {
        // Cast to ProgressView, so passing any other BaseView throws ClassCastException.
        this.presenter = (ProgressView) presenter;
    }
}
