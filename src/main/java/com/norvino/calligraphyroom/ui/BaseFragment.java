/*
 * Inflates getContentLayoutId into the fragment's root view and hands it to initView, then runs
 * setListener and initialize once the host activity is created. The host is kept as a BaseActivity
 * for toasts and the session user id. On destroy the fragment calls cancelAll on the shared HTTP
 * client.
 */
package com.norvino.calligraphyroom.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.network.HttpUtils;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach; null before the fragment is attached.
     */
    protected BaseActivity mActivity;

    protected abstract void initView(View rootView);

    /**
     * @description add listener for view
     */
    protected abstract void setListener();

    protected abstract void initialize();

    /**
     * @return the layout resource inflated as this fragment's view
     */
    protected abstract int getContentLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(getContentLayoutId(), container, false);
        // Runs before the view is attached to the container and before onActivityCreated, so views
        // exist but no listeners are set yet.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are set before initialize, and both run only after initView has found the
        // views.
        setListener();
        initialize();
    }

    /**
     * @param activity
     * @description the hosting context must be a BaseActivity
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Throws ClassCastException when the host is not a BaseActivity.
        mActivity = (BaseActivity) activity;
    }

    public void showToast(String string) {
        // Unlike BaseActivity, earlier toasts are not cancelled, so rapid calls queue one after
        // another.
        android.widget.Toast.makeText(mActivity, string, android.widget.Toast.LENGTH_SHORT).show();
    }

    // Shows the soft keyboard for the field after a 500 ms delay
    public void showSoftKeyboard(final EditText t) {
        Timer timer = new Timer();
        // The task runs on the Timer's background thread after 500 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) t.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null)
                    inputManager.showSoftInput(t, 0);
            }
        }, 500);

    }

    public void hideSoftKeyboard(EditText editText) {
        // getActivity returns null when the fragment is detached, so this must be called while
        // attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm)
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public String userId() {
        UserSession session = UserSession.getInstance();
        // Assumes getUserInfo returns a non-null object for the host activity.
        return session.getUserInfo(mActivity).getId();
    }

    /**
     * Cancel all current Requests
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpUtils.getHttpClient().cancelAll();
    }
}
