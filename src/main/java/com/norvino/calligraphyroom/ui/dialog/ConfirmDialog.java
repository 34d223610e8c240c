/*
 * Yes/no confirmation dialog whose message is set through setMessage or setMessageText. Cancel
 * always dismisses it, and Confirm calls the positive listener and then dismisses. Builder creates
 * one with the CommonDialog style and the given message.
 */
package com.norvino.calligraphyroom.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvino.calligraphyroom.R;

public class ConfirmDialog extends BaseDialog {
    private TextView messageText;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * Null until setOnPositiveClickListener is called.
     */
    private OnPositiveClickListener positiveListener;


    public void setMessage(String mesage) {
        messageText.setText(mesage);
    }

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void setupListeners() {
        cancelButton.setOnClickListener((view)->{
            dismiss();
        });

        confirmButton.setOnClickListener((view)->{
            // Without a listener, Confirm does nothing and the dialog stays open. The listener
            // receives the confirm button, so it can read the tag set by setConfirmTag.
            if(positiveListener!=null) {
                positiveListener.onClick(view);
                dismiss();
            }
        });
    }

    public void setOnPositiveClickListener(OnPositiveClickListener positiveClickListener) {
        this.positiveListener = positiveClickListener;
    }

    public ConfirmDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Stores a value on the confirm button for the positive listener to read with view.getTag().
     */
    public void setConfirmTag(Object tag) {
        confirmButton.setTag(tag);
    }
    protected ConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void initViews(View rootView) {
        messageText = rootView.findViewById(R.id.confirm_msg);
        confirmButton = rootView.findViewById(R.id.comfirm);
        cancelButton = rootView.findViewById(R.id.cancel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_confirm;
    }

    public void setMessageText(String message) {
        messageText.setText(message);
    }


    public interface OnPositiveClickListener{
        void onClick(View view);
    }
    public static class Builder{
        private String message;


        public Builder setMessage(String message){
            this.message = message;
            return this;
        }
        public ConfirmDialog build(Context context){
            // The views already exist when the constructor returns, because BaseDialog runs
            // initViews inside it, so setMessage can be called right away.
            ConfirmDialog dialog = new ConfirmDialog(context,R.style.CommonDialog);
            dialog.setMessage(message);
            return dialog;

        }
    }
}
