/*
 * Keeps a process-wide registry of live BaseActivity instances in a static stack, in the order
 * they were pushed. BaseActivity pushes itself on create and removes itself on destroy, and the
 * finish methods pick activities by exact class or by top position, then both remove and finish
 * them. The stack is created lazily on the first push, so every method except pushActivity uses it
 * without a null check and relies on a push having happened; currentActivity throws its own
 * NullPointerException instead.
 */
package com.norvino.calligraphyroom.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

public final class ActivityStack {
    /**
     * Static, so all callers share one stack; null until the first pushActivity.
     */
    private static Stack<BaseActivity> activities;
    private static final ActivityStack INSTANCE = new ActivityStack();

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void pushActivity(BaseActivity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    public void removeActivity(BaseActivity activity) {
        if (activities.contains(activity) && activity != null) {
            activities.remove(activity);
        }
    }

    public void finishAllExcept(Class<?> cls) {
        // Iterate over a copy, finishActivity removes from the stack
        for (BaseActivity activity : new ArrayList<>(activities)) {
            // Exact class match, so a subclass of cls is finished too.
            if (!(activity.getClass().equals(cls))) {
                finishActivity(activity);
            }
        }
    }

    public int size() {
        return activities.size();
    }

    public Activity currentActivity() {
        if (activities == null) {
            throw new NullPointerException("ServiceOrGoodsActivity stack is Null");
        }
        // An empty stack gives null, while a stack never created throws above.
        if (activities.isEmpty()) {
            return null;
        }
        return activities.lastElement();
    }

    public void finishTopActivity() {
        // Stack.lastElement throws NoSuchElementException when the stack is empty.
        BaseActivity activity = activities.lastElement();
        finishActivity(activity);
    }

    public Activity findActivity(Class<?> clas) {
        Activity activity = null;
        for (BaseActivity candidate : activities) {
            // Scans from the bottom, so the oldest activity of that exact class wins; null when
            // none matches.
            if (candidate.getClass().equals(clas)) {
                activity = candidate;
                break;
            }
        }
        return activity;
    }

    public void finishAll() {
        // Calls finish directly instead of finishActivity, so the stack is not changed while
        // indexing; clear then drops every entry at once.
        for (int i = 0, size = activities.size(); i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    public void finishAllOf(Class<?> cls) {
        // Iterate over a copy, finishActivity removes from the stack
        for (BaseActivity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removing before finishing keeps the stack in step before onDestroy runs; the later
            // removeActivity then finds nothing to remove.
            activities.remove(activity);
            activity.finish();
        }
    }

    public void exitApp() {

        try {
            finishAll();
            // Finishes every tracked activity, then exits with status 0; any exception along the
            // way exits with -1 instead.
            Runtime.getRuntime().exit(0);
        } catch (Exception e) {
            Runtime.getRuntime().exit(-1);
        }
    }
}
