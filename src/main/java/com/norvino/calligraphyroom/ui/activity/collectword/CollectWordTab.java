/*
 * Pairs one collect-word fragment with its tab label view, a tag string and a code, and switches
 * the label's look when the tab is selected or left. The with methods set a field and return the
 * same object for chaining. withTabView must run before activate or deactivate, because both read
 * the label and its context.
 */
package com.norvino.calligraphyroom.ui.activity.collectword;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.ui.fragment.collectword.BaseCollectWordFragment;

public class CollectWordTab<F extends BaseCollectWordFragment> {
    private F fragment;
    private TextView tabView;
    private String tag;
    private int index;
    private String code;

    public CollectWordTab(F fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    public CollectWordTab withIndex(int index) {
        this.index = index;
        return this;
    }

    public CollectWordTab withTabView(TextView tabView) {
        this.tabView = tabView;
        return this;
    }

    public CollectWordTab withCode(String code) {
        this.code = code;
        return this;
    }

    public F getFragment() {
        return fragment;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Selected look: shaped background and white text.
     */
    public void activate() {
        tabView.setBackgroundResource(R.drawable.shape_collect_word_tab);
        tabView.setTextColor(ContextCompat.getColor(tabView.getContext(), R.color.white));
    }

    /**
     * Clearing the background and using black text undoes what activate set.
     */
    public void deactivate() {
        tabView.setBackground(null);
        tabView.setTextColor(ContextCompat.getColor(tabView.getContext(), R.color.black));
    }

    public void setFragment(F fragment) {
        this.fragment = fragment;
    }

    public String getCode() {
        return code;
    }
}
