/*
 * Binds one study tab's view to a fragment and reports its selection to a TabManager through
 * java.util.Observable. Building an item registers the manager as observer and makes a click on
 * the tab view call select. select highlights the tab, notifies the manager with its status key,
 * and then asks the activity to show the fragment in the container under that key.
 */
package com.norvino.calligraphyroom.ui.activity.study;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.ui.BaseActivity;
import com.norvino.calligraphyroom.ui.fragment.StudyFragment;

import java.util.Observable;

public class TabItem extends Observable {

    private int containerId;
    private String statusKey;//"studyGif"
    private StudyFragment fragment;
    private View tabView;//对应的工具按钮
    private BaseActivity activity;
    private TabManager manager;

    /**
     * Only the Builder calls this. Manager and tabView must be non-null because register uses both
     * immediately.
     */
    private TabItem(TabManager manager, BaseActivity activity, StudyFragment fragment, int containerId, String statusKey, View tabView) {
        this.manager = manager;
        this.activity = activity;
        this.fragment = fragment;
        this.containerId = containerId;
        this.statusKey = statusKey;
        this.tabView = tabView;
        register();
    }

    private void register() {
        addObserver(manager);
        tabView.setOnClickListener((view) -> select());
    }

    private void notifyStatusChanged() {
        // Observable delivers notifications only after setChanged, so without this call the
        // manager would never hear of the selection.
        setChanged();
        notifyObservers(statusKey);
    }

    public StudyFragment getFragment() {
        return fragment;
    }

    public void select() {
        // The tab view must contain a TextView with id text; deselect relies on the same child.
        tabView.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_toptab_item2));
        ((TextView) tabView.findViewById(R.id.text)).setTextColor(ContextCompat.getColor(activity, R.color.common_red));
        // Notification comes before showFragment, so the manager deselects the other tabs and
        // releases video or removes the brush fragment before the new fragment is shown.
        notifyStatusChanged();
        showFragment();
    }

    public void deselect() {
        tabView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        ((TextView) tabView.findViewById(R.id.text)).setTextColor(ContextCompat.getColor(activity, R.color.common_text));
    }

    public void showFragment() {
        if (activity == null) {
            throw new IllegalStateException("设置Activity");
        }
        activity.showFragment(fragment, containerId, statusKey);
    }

    public void removeFragment() {
        if (activity == null) {
            throw new IllegalStateException("设置Activity");
        }
        activity.removeFragment(statusKey);
    }

    /**
     * statusKey must have been set on the Builder, since equals is called on it.
     */
    public boolean matchesStatus(String statusKey) {
        return this.statusKey.equals(statusKey);
    }

    public void setFragment(StudyFragment fragment) {
        this.fragment = fragment;
    }

    public static class Builder {
        private int containerId;
        private String statusKey;
        private StudyFragment fragment;
        private View tabView;
        private BaseActivity activity;
        private TabManager manager;

        public Builder setManager(TabManager manager) {
            this.manager = manager;
            return this;
        }

        public Builder setActivity(BaseActivity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setFragment(StudyFragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setContainerId(int containerId) {
            this.containerId = containerId;
            return this;
        }

        public Builder setStatusKey(String statusKey) {
            this.statusKey = statusKey;
            return this;
        }

        public Builder setTabView(View tabView) {
            this.tabView = tabView;
            return this;
        }

        /**
         * Fields never set keep null or 0 and are passed through as they are; the constructor
         * registers the item at once.
         */
        public TabItem build() {
            return new TabItem(manager, activity, fragment, containerId, statusKey, tabView);
        }
    }
}
