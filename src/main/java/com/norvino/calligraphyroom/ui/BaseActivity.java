/*
 * Ties each activity into shared app services over its lifetime. On create it pushes itself onto
 * ActivityStack and passes a non-null launch intent to handleIntent; on destroy it cancels HTTP
 * requests by its class, removes its context dialog, pops itself from the stack, drops cached
 * modules for its class and marks itself destroyed. It also offers tag-based fragment switching,
 * delayed soft keyboard display, a single replaceable toast and the session user id. Subclasses
 * supply the layout and view setup, and decide when the empty initData and setListener hooks run.
 */
package com.norvino.calligraphyroom.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norvino.calligraphyroom.contract.MvpView;
import com.norvino.calligraphyroom.manager.ContextDialogManager;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.HttpUtils;
import com.norvino.calligraphyroom.presenter.BaseView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity<P extends BaseView> extends AppCompatActivity implements MvpView<P> {

    private Fragment currentFragment;
    /**
     * Set at the end of onDestroy; read only by isActivityGone below API 17.
     */
    private boolean destroyed = false;
    /**
     * Last toast shown, cancelled before the next so messages replace each other instead of
     * queueing.
     */
    private android.widget.Toast toast = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushActivity(this);
        Intent intent = this.getIntent();
        if (intent != null) {
            // Runs inside super.onCreate, so in the subclasses here it happens before their layout
            // is set and their views are found.
            handleIntent(intent);
        }
    }

    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests are matched by this activity's class, not by the instance.
        HttpUtils.getHttpClient().cancelByClass(this.getClass());
        ContextDialogManager.removeContextDialog(this);
        ActivityStack.getInstance().removeActivity(this);
        ActivityModuleCache.getInstance().removeActivityModules(this.getClass());
        destroyed = true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isDestroyedCompat() {
        // Reached only from isActivityGone on API 17 and up, where Activity.isDestroyed exists.
        return super.isDestroyed();
    }

    /**
     * Uses the framework's destroyed state on API 17+, otherwise the local flag or finishing state.
     */
    public boolean isActivityGone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyedCompat();
        } else {
            return super.isFinishing() || destroyed;
        }
    }

    protected int getScreenOrientation() {
        return 0;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initData(){

    }
    protected void setListener(){

    }

    /**
     * @param container
     * @param tag
     * @description Shows the fragment (or the one already added under the tag) in the container and hides all other fragments.
     */
    public void showFragment(Fragment fragment, int container, String tag) {
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment existingFragment = manager.findFragmentByTag(tag);
        // Adds the passed fragment only when nothing holds the tag yet and the instance is not
        // already attached.
        if (existingFragment == null && !fragment.isAdded()) {
            transaction.add(container, fragment, tag);
        }
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null) {
            // Hides every visible fragment, the target included; the show later in the same
            // transaction runs after the hide, so the target ends up shown.
            for (Fragment other : fragments) {
                if (!other.isHidden()) {
                    transaction.hide(other);
                }
            }
        }

        if (existingFragment == null) {
            transaction.show(fragment);
        } else {
            transaction.show(existingFragment);
        }
        // commit schedules the transaction rather than running it at once, and throws
        // IllegalStateException if called after the activity state is saved.
        transaction.commit();
    }

    // Shows the soft keyboard for the field after a 500 ms delay
    public void showSoftKeyboard(final EditText t) {
        Timer timer = new Timer();
        // The task runs on the Timer's own thread, not the UI thread. Each call starts a new Timer,
        // which the task cancels once it has run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The service is looked up through the field's own context, not this activity.
                InputMethodManager inputManager = (InputMethodManager) t.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null)
                    inputManager.showSoftInput(t, 0);
                timer.cancel();
            }
        }, 500);

    }

    public void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Does nothing when the input service is unavailable.
        if (null != imm)
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showToastRes(int resId) {
        if (toast != null) {
            // Drops a toast still on screen so only the newest one shows.
            toast.cancel();
        }
        toast = android.widget.Toast.makeText(this, resId, android.widget.Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void showToastMessage(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * @param tag
     * @description Removes the fragment added under the tag, if there is one.
     */
    public void removeFragment(String tag) {
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment oldFragment = manager.findFragmentByTag(tag);
        if (oldFragment != null) {
            transaction.remove(oldFragment).commit();
        }
    }

    @Override
    public String getSessionUserId() {
        UserSession session = UserSession.getInstance();
        // Assumes getUserInfo returns a non-null object; its id is read without a check.
        return session.getUserInfo(this).getId();
    }
}
