/*
 * Shows the collect-word share layout with no views wired up. Because BaseDialog makes it
 * non-cancelable, it closes only when the caller calls dismiss.
 */
package com.norvino.calligraphyroom.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.norvino.calligraphyroom.R;

public class CollectWordShareDialog extends BaseDialog {


    public CollectWordShareDialog(@NonNull Context context) {
        super(context);
    }

    public CollectWordShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_collectword_share;
    }

    @Override
    protected void initViews(View rootView) {

    }
}
