/*
 * Keeps the list of study tabs and, as observer of each, reacts when one is selected. It deselects
 * the others, remembers the choice, sets up or releases video playback, and removes the brush
 * fragment when leaving that tab.
 */
package com.norvino.calligraphyroom.ui.activity.study;

import com.norvino.calligraphyroom.ui.fragment.StudyVideoFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class TabManager implements Observer {
    public static final String KEY_GIF = "studyGif";
    public static final String KEY_VIDEO = "studyVideo";
    public static final String KEY_BRUSH = "studyBrush";
    public static final String KEY_PHOTO = "studyPhoto";
    private TabItem selectedTab;
    private TabItem previousTab;   //记录上次记录做清理对象
    private List<TabItem> tabs = new ArrayList<>();

    public void addTab(TabItem tabItem) {
        // The same item added twice is kept once.
        if (!tabs.contains(tabItem)) {
            tabs.add(tabItem);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // arg is the status key sent by the selected TabItem.
        String statusKey = (String) arg;//"studyGif"
        TabItem videoTab = null;
        TabItem brushTab = null;
        for (TabItem tab : tabs) {
            if (!tab.matchesStatus(statusKey)) {//回调设置没有被选中的tab状态
                tab.deselect();
            } else {
                selectedTab = tab;
            }
            if (tab.matchesStatus(KEY_VIDEO)) {
                videoTab = tab;
            }

            if (tab.matchesStatus(KEY_BRUSH)) {
                brushTab = tab;
            }
        }

        // Video is released only when moving from the video tab to another: video then gif
        // releases, while gif then photo does nothing. The video tab's fragment must be a
        // StudyVideoFragment or the cast fails.
        if (!KEY_VIDEO.equals(statusKey) && videoTab != null
                && previousTab != null
                && previousTab.matchesStatus(KEY_VIDEO)) {
            //离开视频tab时清理视频
            StudyVideoFragment videoFragment = (StudyVideoFragment) videoTab.getFragment();
            videoFragment.releaseAllVideos();
        } else if (KEY_VIDEO.equals(statusKey) && videoTab != null) {
            StudyVideoFragment videoFragment = (StudyVideoFragment) videoTab.getFragment();
            videoFragment.setupVideoPlayer();
        }

        if (!KEY_BRUSH.equals(statusKey) && brushTab != null
                && previousTab != null
                && previousTab.matchesStatus(KEY_BRUSH)) {
            brushTab.removeFragment();
        }
        // Stored last so the next update compares against this selection.
        previousTab = selectedTab;
    }

    public void selectTab(String statusKey) {
        for (TabItem t : tabs) {
            // An unknown key selects nothing; every tab with a matching key is selected.
            if (t.matchesStatus(statusKey)) {
                t.select();    //如果Select的Key对应  那么这个tab就被选中,并回调更新订阅的内容
            }
        }
    }
}
