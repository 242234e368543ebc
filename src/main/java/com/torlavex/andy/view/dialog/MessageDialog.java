/*
 * Builds and shows a dialog through a fluent Builder whose setters only store values. show()
 * creates a BaseDialog, fills the dialog_message_links views from those values and returns the
 * dialog already showing. Both buttons report to one OnListener, and autoDismiss decides whether
 * the dialog closes before the listener hears of the tap. Title, texts and cancelable are copied
 * into the views at show() time, but the click handlers read autoDismiss and listener from the
 * Builder at tap time, so later calls to those two setters still take effect.
 */
package com.torlavex.andy.view.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jx.base.BaseDialog;
import com.torlavex.andy.R;

/**
 * Message dialog: a title, a text followed by two clickable links, and confirm / cancel buttons.
 */
public final class MessageDialog {

    /**
     * Both methods receive the dialog, so a listener can dismiss it itself when autoDismiss is
     * false.
     */
    public interface OnListener {
        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private SpannableString link1;
        private SpannableString link2;
        private String confirm;
        private String cancel;
        /**
         * Both flags default to true: a bare Builder closes on either button and can be cancelled
         * with the back key.
         */
        private boolean autoDismiss = true;
        private boolean cancelable = true;
        private OnListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The links are stored as given; show() appends link1 and then link2 directly after the
         * message, so any spacing between them must be inside the strings.
         */
        public Builder setMessage(String message, SpannableString link1, SpannableString link2) {
            this.message = message;
            this.link1 = link1;
            this.link2 = link2;
            return this;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        /**
         * When true, each button closes the dialog before telling the listener.
         */
        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        public BaseDialog show() {
            final BaseDialog dialog = new BaseDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_links);
            // This flag only governs cancelling from outside the buttons; the two buttons close
            // the dialog through autoDismiss instead.
            dialog.setCancelable(cancelable);
            ((TextView) dialog.findViewById(R.id.message_dialog_title)).setText(title);
            TextView messageTv = dialog.findViewById(R.id.message_dialog_message);
            messageTv.setText(message);
            messageTv.append(link1);
            messageTv.append(link2);
            // the links only take taps with a movement method
            messageTv.setMovementMethod(LinkMovementMethod.getInstance());
            TextView confirmTv = dialog.findViewById(R.id.message_dialog_confirm);
            confirmTv.setText(confirm);
            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss runs first, so with autoDismiss set the dialog is already closing
                    // when onConfirm runs.
                    if (autoDismiss) dialog.dismiss();
                    if (listener != null) listener.onConfirm(dialog);
                }
            });
            TextView cancelTv = dialog.findViewById(R.id.message_dialog_cancel);
            cancelTv.setText(cancel);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as confirm; with autoDismiss false neither button closes the
                    // dialog on its own.
                    if (autoDismiss) dialog.dismiss();
                    if (listener != null) listener.onCancel(dialog);
                }
            });
            // The returned dialog lets the caller dismiss it later, for example from an OnListener
            // when autoDismiss is false.
            dialog.show();
            return dialog;
        }
    }
}
