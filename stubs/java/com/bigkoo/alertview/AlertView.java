// Stand-in for the AlertView library (com.bigkoo:alertview): a dialog with a title, a message and
// a row (Alert) or column (ActionSheet) of buttons, built with AlertView.Builder.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {

    public static final int CANCEL_POSITION = 0;

    public enum Style {
        ActionSheet,
        Alert
    }

    private final Dialog dialog;

    public AlertView(String title, String message, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setPadding(0, padding / 2, 0, padding / 2);
            root.addView(messageView);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(style == Style.Alert ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        root.addView(buttons);
        // Positions as the callers count them: the cancel button is 0, then the destructive buttons
        // and then the other buttons.
        int position = cancel != null ? 1 : 0;
        if (destructive != null) {
            for (String text : destructive) {
                addButton(buttons, text, Color.RED, position++, style, onItemClickListener);
            }
        }
        if (others != null) {
            for (String text : others) {
                addButton(buttons, text, Color.BLACK, position++, style, onItemClickListener);
            }
        }
        if (cancel != null) {
            // In an Alert the cancel button comes first in the row, in an ActionSheet last.
            Button cancelButton = addButton(buttons, cancel, Color.GRAY, CANCEL_POSITION, style, onItemClickListener);
            if (style == Style.Alert) {
                buttons.removeView(cancelButton);
                buttons.addView(cancelButton, 0);
            }
        }
        dialog.setContentView(root);
    }

    private Button addButton(LinearLayout parent, String text, int color, final int position, Style style,
                             final OnItemClickListener listener) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onItemClick(AlertView.this, position);
            }
        });
        if (style == Style.Alert) {
            parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        } else {
            parent.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return button;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder {
        private Context context;
        private Style style = Style.Alert;
        private String title;
        private String message;
        private String cancel;
        private String[] destructive;
        private String[] others;
        private OnItemClickListener onItemClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelText(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setDestructive(String... destructive) {
            this.destructive = destructive;
            return this;
        }

        public Builder setOthers(String[] others) {
            this.others = others;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public AlertView build() {
            return new AlertView(title, message, cancel, destructive, others, context, style, onItemClickListener);
        }
    }
}
