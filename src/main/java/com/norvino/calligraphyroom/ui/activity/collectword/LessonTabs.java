/*
 * Holds the same six fragment tabs over a LinearLayout's children as CollectWordTabs. It shows
 * edit state with an image that swaps between an edit drawable and a complete drawable, not with
 * button text. Child i is tagged i and selects tabs[i]. Clicking an unselected child highlights
 * it, dims the old one, reads the new fragment's collecting state, updates the image and notifies
 * the listener. The constructor clicks child 0 once the tabs exist, so a tab is selected before
 * the edit image is bound. Clicking the image toggles the selected fragment between collecting and
 * not collecting.
 */
package com.norvino.calligraphyroom.ui.activity.collectword;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.ui.fragment.collectword.DoufangFragment;
import com.norvino.calligraphyroom.ui.fragment.collectword.DuilianFragment;
import com.norvino.calligraphyroom.ui.fragment.collectword.HengpiFragment;
import com.norvino.calligraphyroom.ui.fragment.collectword.ShanmianFragment;
import com.norvino.calligraphyroom.ui.fragment.collectword.TuanshanFragment;
import com.norvino.calligraphyroom.ui.fragment.collectword.ZhongtangFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LessonTabs {
    /**
     * Index i matches child i of tabGroup.
     */
    private ArrayList<CollectWordTab> tabs;

    public interface LessonTabSelectListener {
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
     * -1 until the first click; hideTab ignores it.
     */
    private int selectedIndex = -1;
    /**
     * Copied from the selected fragment on each switch and flipped by clicks on the edit image.
     */
    private boolean editing;
    private CollectWordTab selectedTab;

    /**
     * Used to resolve the edit and complete drawables; it is taken from tabGroup's context.
     */
    private WeakReference<Context> contextRef;
    private LessonTabSelectListener listener;
    private ImageView editImage;


    public LessonTabs(LinearLayout tabGroup, LessonTabSelectListener listener, ImageView editImage) {
        tabs = new ArrayList<>();
        editing = false;
        this.tabGroup = tabGroup;
        this.contextRef = new WeakReference<Context>(tabGroup.getContext());
        this.listener = listener;
        this.editImage = editImage;
        bindTabClicks();
        createTabs();
        selectFirstTab();
        bindEditButton();
    }

    private void selectFirstTab() {
        // Runs after createTabs because the click handler indexes tabs.
        tabGroup.getChildAt(0).performClick();
    }


    private void bindTabClicks() {
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            tabGroup.getChildAt(i).setTag(i);
            tabGroup.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set above is the tab's position in both the layout and tabs.
                    int tabIndex = (Integer) v.getTag();
                    // Reselecting the current tab does nothing.
                    if (tabIndex != selectedIndex) {
                        showTab(tabIndex);
                        hideTab(selectedIndex);
                        selectedTab = tabs.get(tabIndex);

                        // The complete drawable marks a fragment that is already collecting; the
                        // edit drawable marks one that is not.
                        editing = selectedTab.getFragment().isCollecting();
                        if (editing) {
                            editImage.setImageDrawable(ContextCompat.getDrawable(contextRef.get(), R.drawable.selector_preview_lesson_complete));
                        } else {
                            editImage.setImageDrawable(ContextCompat.getDrawable(contextRef.get(), R.drawable.selector_preview_lesson_edit));
                        }
                        listener.onTabSelected(selectedTab);
                        // Set after hideTab so that the previous tab is the one deactivated.
                        selectedIndex = tabIndex;
                    }
                }
            });
        }
    }

    private void bindEditButton() {
        editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawable and the flag change together, then the selected fragment is told to
                // stop or start collecting. selectedTab is set by the initial click in the
                // constructor.
                if (editing) {
                    editImage.setImageDrawable(ContextCompat.getDrawable(contextRef.get(), R.drawable.selector_preview_lesson_edit));
                    editing = false;
                    selectedTab.getFragment().stopCollecting();
                } else {
                    editImage.setImageDrawable(ContextCompat.getDrawable(contextRef.get(), R.drawable.selector_preview_lesson_complete));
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


        // Child i is cast to TextView and becomes tab i's label. More than six children would run
        // past tabs, and any tab without a child keeps no label.
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            tabs.get(i).withIndex(i).withTabView(((TextView) tabGroup.getChildAt(i)));
        }
    }

    private void hideTab(int tabIndex) {
        // -1 stands for no previous tab.
        if (tabIndex != -1)
            tabs.get(tabIndex).deactivate();
    }

    /**
     * Highlights the label of the given tab; the index must be within tabs.
     */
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
