package com.dralaNia.features.shared.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialog;

import com.app.resources.R;
import com.dralaNia.binding.DialogTemplateBinding;

/** The app's dialogs, built on the dialog_template layout. */
public final class AlertDialogHelper {
    private final Dialog dialog;

    private AlertDialogHelper(Dialog dialog) {
        this.dialog = dialog;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    // A message with a button that closes it.
    public static AlertDialogHelper show(Context context, String message) {
        // The button only closes the dialog.
        return new Builder(context).setMessage(message).setCloseButton(R.string.dialog_button_confirm).show();
    }

    public static AlertDialogHelper show(Context context, String title, String message, Runnable onOk) {
        return new Builder(context).setTitle(title).setMessage(message).setPositiveButton(R.string.dialog_button_confirm, onOk)
                .show();
    }

    // Tells that the screen needs a signed-in user, and offers to log in.
    public static AlertDialogHelper showLoginRequired(Activity activity, Runnable onLogin) {
        // Cancel only closes the dialog; onLogin runs after the dialog is dismissed.
        return new Builder(activity).setTitle(R.string.dialog_title).setMessage(R.string.dialog_login_required)
                .setNegativeButton(R.string.dialog_button_cancel)
                .setPositiveButton(R.string.dialog_button_login, onLogin).show();
    }

    public static final class Builder {
        private final Dialog dialog;
        private final DialogTemplateBinding binding;

        /**
         * A builder holds one dialog and one inflated layout, so it builds a single dialog.
         */
        public Builder(Context context) {
            dialog = new AppCompatDialog(context);
            // Inflated without a parent; create makes it the dialog's content.
            binding = DialogTemplateBinding.inflate(LayoutInflater.from(context));
        }

        public Builder setTitle(int titleId) {
            return setTitle(dialog.getContext().getString(titleId));
        }

        /**
         * Only the parts that are set are made visible; the rest keep the layout's own visibility.
         */
        public Builder setTitle(String title) {
            binding.dialogTitle.setText(title);
            binding.dialogTitle.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setMessage(String message) {
            binding.dialogMessage.setText(message);
            binding.dialogMessage.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(dialog.getContext().getString(messageId));
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder setView(View view) {
            binding.dialogContainer.addView(view);
            return this;
        }

        public Builder setPositiveButton(int textId, Runnable action) {
            return setButton(binding.dialogPositiveButton, textId, action);
        }

        public Builder setNeutralButton(int textId, Runnable action) {
            return setButton(binding.dialogNeutralButton, textId, action);
        }

        public Builder setNegativeButton(int textId, Runnable action) {
            return setButton(binding.dialogNegativeButton, textId, action);
        }

        // A button that only closes the dialog.
        public Builder setNegativeButton(int textId) {
            return setNegativeButton(textId, () -> {});
        }

        public Builder setCloseButton(int textId) {
            return setNegativeButton(textId);
        }

        public Builder setOnCancelListener(Runnable action) {
            dialog.setOnCancelListener(d -> action.run());
            return this;
        }

        /**
         * The helper wraps this same dialog, so its dismiss closes the one shown.
         */
        public AlertDialogHelper show() {
            create().show();
            return new AlertDialogHelper(dialog);
        }

        // The dialog, not shown yet (a pop-up fragment shows it).
        public Dialog create() {
            dialog.setContentView(binding.getRoot());
            return dialog;
        }

        private Builder setButton(Button button, int textId, Runnable action) {
            // Each button is made visible only when set; setting it again replaces its text and
            // action.
            button.setText(textId);
            button.setVisibility(View.VISIBLE);
            // The dialog is dismissed before the action runs, so the action runs with this dialog
            // already closing.
            button.setOnClickListener(v -> {
                dialog.dismiss();
                action.run();
            });
            return this;
        }
    }
}
