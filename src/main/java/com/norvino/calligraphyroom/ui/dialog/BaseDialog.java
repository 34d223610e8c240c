/*
 * Base for the app's dialogs. Every constructor stores the context and runs initDialog. That makes
 * the dialog non-cancelable, inflates the subclass layout, and then calls initViews,
 * setupListeners and onInitCompleted in that order.
 */
package com.norvino.calligraphyroom.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;

public abstract class BaseDialog extends Dialog {

    protected Context context;


    public BaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initDialog();
    }


    /**
     * Runs inside the superclass constructor, so a subclass's own constructor body and field
     * initializers have not run yet. Fields assigned in initViews must not carry initializers,
     * because those would run afterwards and overwrite them.
     */
    public void initDialog() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(getLayoutId());
        Window window = getWindow();
        initViews(window.getDecorView().findViewById(android.R.id.content));
        setupListeners();
        onInitCompleted();
    }

    protected void setupListeners() {

    }

    protected void onInitCompleted() {

    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        initDialog();
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initDialog();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View rootView);
}
