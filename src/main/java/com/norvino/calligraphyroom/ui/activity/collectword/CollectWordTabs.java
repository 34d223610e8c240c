/*
 * Builds six fragment tabs over the children of a LinearLayout and keeps one selected at a time.
 * An edit button toggles the selected fragment's collecting mode. Child views and tabs pair by
 * position: child i gets tag i, and its click selects tabs[i]. The constructor binds clicks,
 * builds the tabs and then clicks child 0, so the first tab is selected and reported to the
 * listener before the edit button is bound. On every tab switch the editing flag is read again
 * from the new fragment, so each fragment keeps its own collecting state and the button text
 * follows it.
 */
package com.norvino.calligraphyroom.ui.activity.collectword;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvino.calligraphyroom.ui.fragment.collectword.DoufangFragment;
import com.norvino.calligraphyroom.ui.fragment.collectword.DuilianFragment;
import com.norvino.calligraphyroom.ui.fragment.collectword.HengpiFragment;
import com.norvino.calligraphyroom.ui.fragment.collectword.ShanmianFragment;
import com.norvino.calligraphyroom.ui.fragment.collectword.TuanshanFragment;
import com.norvino.calligraphyroom.ui.fragment.collectword.ZhongtangFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 创建的是一个Fragment的结构
 */

public class CollectWordTabs {
    /**
     * Index i matches child i of tabGroup.
     */
    private ArrayList<CollectWordTab> tabs;

    public interface TabSelectListener {
        void onTabSelected(CollectWordTab tab);
    }

    private final String tabCode1 = "1";
    private final String tabCode2 = "2";
    private final String tabCode3 = "3";
    private final String tabCode4 = "4";
    private final String tabCode5 = "5";
    private final String tabCode6 = "6";

    private final String doufangTag = "doufang_tag";
    private final String hengpiTag = "hengpi_tag";
    private final String tuanshanTag = "tuanshan_tag";
    private final String duilianTag = "duilian_tag";
    private final String shanmianTag = "shanmian_tag";
    private final String zhongtangTag = "zhongtang_tag";

    private LinearLayout tabGroup;
    /**
     * -1 means nothing is selected yet; hideTab skips it on the first click.
     */
    private int selectedIndex = -1;
    /**
     * Mirrors the selected fragment's isCollecting and decides what the next edit-button click
     * does.
     */
    private boolean editing;
    private CollectWordTab selectedTab;

    private WeakReference<Context> contextRef;
    private TabSelectListener listener;
    private Button editButton;


    public CollectWordTabs(LinearLayout tabGroup, TabSelectListener listener, Button editButton) {
        tabs = new ArrayList<>();
        editing = false;
        this.tabGroup = tabGroup;
        this.contextRef = new WeakReference<Context>(tabGroup.getContext());
        this.listener = listener;
        this.editButton = editButton;
        bindTabClicks();
        createTabs();
        selectFirstTab();
        bindEditButton();
    }

    private void selectFirstTab() {
        // Needs createTabs to have run first, since the click handler reads tabs.get(0).
        tabGroup.getChildAt(0).performClick();
    }


    private void bindTabClicks() {
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            tabGroup.getChildAt(i).setTag(i);
            tabGroup.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Integer tag set above is the tab's position in both the layout and tabs.
                    int tabIndex = (Integer) v.getTag();
                    // Clicking the tab that is already selected does nothing, so the listener is
                    // not told twice.
                    if (tabIndex != selectedIndex) {
                        showTab(tabIndex);
                        hideTab(selectedIndex);
                        selectedTab = tabs.get(tabIndex);

                        // 按所选Fragment的收藏状态设置按钮文字
                        editing = selectedTab.getFragment().isCollecting();
                        if (editing) {
                            editButton.setText("完成");
                        } else {
                            editButton.setText("编辑");
                        }
                        listener.onTabSelected(selectedTab);
                        // Updated last so that hideTab above still receives the previous index.
                        selectedIndex = tabIndex;
                    }
                }
            });
        }
    }

    private void bindEditButton() {
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and the text together, then tells the selected fragment to stop
                // or start collecting. "编辑" shows while not editing and "完成" while editing.
                if (editing) {
                    editButton.setText("编辑");
                    editing = false;
                    selectedTab.getFragment().stopCollecting();
                } else {
                    editButton.setText("完成");
                    editing = true;
                    selectedTab.getFragment().startCollecting();
                }
            }
        });
    }

    private void createTabs() {
        tabs.add(new CollectWordTab(new DoufangFragment(), doufangTag).withCode(tabCode1));
        tabs.add(new CollectWordTab(new HengpiFragment(), hengpiTag).withCode(tabCode2));
        tabs.add(new CollectWordTab(new TuanshanFragment(), tuanshanTag).withCode(tabCode3));
        tabs.add(new CollectWordTab(new DuilianFragment(), duilianTag).withCode(tabCode4));
        tabs.add(new CollectWordTab(new ShanmianFragment(), shanmianTag).withCode(tabCode5));
        tabs.add(new CollectWordTab(new ZhongtangFragment(), zhongtangTag).withCode(tabCode6));


        // Every child must be a TextView, and there must be no more children than the six tabs,
        // because child i is cast and paired with tabs.get(i).
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            tabs.get(i).withIndex(i).withTabView(((TextView) tabGroup.getChildAt(i)));
        }
    }

    /**
     * -1 stands for no previous tab.
     */
    private void hideTab(int tabIndex) {
        if (tabIndex != -1)
            tabs.get(tabIndex).deactivate();
    }

    private void showTab(int tabIndex) {
        CollectWordTab tab = tabs.get(tabIndex);
        tab.activate();
    }

    public CollectWordTab getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(CollectWordTab selectedTab) {
        this.selectedTab = selectedTab;
    }
}
