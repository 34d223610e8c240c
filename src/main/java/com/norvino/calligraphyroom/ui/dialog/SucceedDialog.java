/*
 * Dialog that shows a message with a close icon that dismisses it; Builder creates it with the
 * CommonDialog style and sets the message.
 */
package com.norvino.calligraphyroom.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;

public class SucceedDialog extends BaseDialog {

    private TextView messageView;
    private ImageView closeButton;

    public SucceedDialog(@NonNull Context context) {
        super(context);
    }

    public void setMessage(String message) {
        // Writes straight to the view found in initViews, so initViews must have run first.
        messageView.setText(message);
    }

    @Override
    protected void setupListeners() {
        closeButton.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_succeed;
    }

    public SucceedDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initViews(View root) {
        messageView = root.findViewById(R.id.msg);
        closeButton = root.findViewById(R.id.close);
    }

    protected SucceedDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds the message until build, so one builder can make several dialogs with the same text,
     * each needing its own show().
     */
    public static class Builder {

        private String message;

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public SucceedDialog build(Context context) {
            // Always uses R.style.CommonDialog. The message is null if message() was never called.
            SucceedDialog dialog = new SucceedDialog(context, R.style.CommonDialog);
            dialog.setMessage(message);
            return dialog;
        }
    }

}
