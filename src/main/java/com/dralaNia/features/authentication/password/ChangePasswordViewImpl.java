/*
 * Implements the change-password view over a generated binding. A submit, from either the confirm
 * field's editor action or the button, clears the error text, disables the button and passes both
 * field contents to the fragment's listener as a PasswordPair. Messages and errors share one text
 * slot and re-enable the button. Success opens a dialog that can only be closed by its logout
 * button, and unbinding releases the header and clears both listeners.
 */
package com.dralaNia.features.authentication.password;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.app.resources.R;
import com.dralaNia.binding.ChangePasswordBinding;
import com.dralaNia.features.authentication.ChangePasswordView;
import com.dralaNia.features.authentication.PasswordPair;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.listeners.EditorListeners;
import com.dralaNia.features.shared.listeners.ViewListeners;
import com.dralaNia.features.shared.widget.AlertDialogHelper;

final class ChangePasswordViewImpl extends BasePresenter implements ChangePasswordView {

    private final ChangePasswordBinding binding;
    private final HeaderView toolbar;

    ChangePasswordViewImpl(ChangePasswordBinding binding) {
        super(binding);
        this.binding = binding;
        toolbar = new HeaderView(binding.toolbarChangePassword);
        toolbar.setTitle(R.string.change_password_title);
    }

    private void onEditorAction(Consumer<PasswordPair> listener, TextView v) {
        submitPassword(listener);
    }

    private void onSubmitClick(Consumer<PasswordPair> listener, View v) {
        submitPassword(listener);
    }

    /**
     * Disabling the button first blocks repeated submits until showMessage runs; the Editable
     * objects are passed as they are, not turned into strings.
     */
    private void submitPassword(Consumer<PasswordPair> listener) {
        binding.textChangePasswordError.setText(null);
        binding.buttonChangePassword.setEnabled(false);
        Editable newPassword = binding.textNewPassword.getText();
        Editable confirmNewPassword = binding.textConfirmNewPassword.getText();
        listener.accept(new PasswordPair(newPassword, confirmNewPassword));
    }

    @Override
    public void showMessage(String message) {
        binding.textChangePasswordError.setText(message);
        binding.buttonChangePassword.setEnabled(true);
    }

    @Override
    public void onUnbind(Bundle state) {
        toolbar.release();
        // Clears the listeners set in setSubmitListener so they no longer call the fragment's
        // listener.
        binding.textConfirmNewPassword.setOnEditorActionListener(null);
        binding.buttonChangePassword.setOnClickListener(null);
    }

    @Override
    public void setBackListener(Runnable listener) {
        toolbar.setNavigationAction(listener);
    }

    @Override
    public void showError(String message) {
        // Errors use the same text slot and button re-enable as plain messages.
        showMessage(message);
    }

    @Override
    public void setSubmitListener(Consumer<PasswordPair> listener) {
        binding.textConfirmNewPassword.setOnEditorActionListener(EditorListeners.editorActionListener(v -> onEditorAction(listener, v)));
        binding.buttonChangePassword.setOnClickListener(ViewListeners.clickListener(v -> onSubmitClick(listener, v)));
    }

    @Override
    public void showSuccess(Runnable positive) {
        // Both cancel flags are off, so the dialog closes only through the positive button, which
        // the fragment uses to start logout.
        new AlertDialogHelper.Builder(context)
                .setTitle(R.string.change_password_dialog_title)
                .setMessage(R.string.change_password_dialog_success)
                .setPositiveButton(R.string.dialog_button_logout, positive)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }
}
