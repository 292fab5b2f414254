/*
 * Binds the reset-password layout and turns fragment calls into UI state. Submit triggers read the
 * inputs into a ResetPasswordForm or a CharSequence. Status methods set error text and switch the
 * e-mail and reset controls on or off through two enable helpers. Together they form a small flow:
 * a send disables the e-mail controls, a sent mail enables the reset controls, and a reset failure
 * returns the user to the e-mail step. onUnbind removes the submit listeners.
 */
package com.dralaNia.features.authentication.forgetpassword;

import android.os.Bundle;

import androidx.core.util.Consumer;

import com.app.resources.R;
import com.dralaNia.binding.ResetPasswordBinding;
import com.dralaNia.features.authentication.ForgetPasswordView;
import com.dralaNia.features.authentication.ResetPasswordForm;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.listeners.EditorListeners;
import com.dralaNia.features.shared.listeners.ViewListeners;
import com.dralaNia.features.shared.widget.AlertDialogHelper;

final class ForgetPasswordViewImpl extends BasePresenter implements ForgetPasswordView {

    private final ResetPasswordBinding binding;

    /**
     * The title and cancel menu are set once in the constructor; onBind attaches the toolbar and
     * onUnbind releases it.
     */
    private final HeaderView toolbar;

    ForgetPasswordViewImpl(ResetPasswordBinding binding) {
        super(binding);
        this.binding = binding;

        toolbar = new HeaderView(binding.toolbar);
        toolbar.setTitle(R.string.reset_password_title);
        toolbar.inflateMenu(R.menu.menu_cancel);
    }

    /**
     * The fields are read when the user submits, so the form holds their contents at that moment.
     */
    private void collectInput(Consumer<ResetPasswordForm> consumer) {
        consumer.accept(new ResetPasswordForm(binding.verificationInput.getText(), binding.passwordInput.getText(), binding.confirmPasswordInput.getText()));
    }

    private void collectEmail(Consumer<CharSequence> consumer) {
        consumer.accept(binding.emailInput.getText());
    }

    /**
     * The three reset inputs and the reset button change together, so in this class they are
     * always enabled or disabled as one group.
     */
    private void setResetFieldsEnabled(boolean enabled){
        binding.verificationInput.setEnabled(enabled);
        binding.passwordInput.setEnabled(enabled);
        binding.confirmPasswordInput.setEnabled(enabled);
        binding.resetButton.setEnabled(enabled);
    }

    private void setEmailFieldEnabled(boolean enabled){
        binding.emailInput.setEnabled(enabled);
        binding.sendEmailImage.setEnabled(enabled);
    }

    @Override
    public void onUnbind(Bundle savedInstanceState) {
        toolbar.release();
        // Clears the four listeners set by the two submit setters; the menu action from
        // setNavigationAction is not cleared here.
        binding.emailInput.setOnEditorActionListener(null);
        binding.sendEmailImage.setOnClickListener(null);
        binding.confirmPasswordInput.setOnEditorActionListener(null);
        binding.resetButton.setOnClickListener(null);
    }

    @Override
    public void setNavigationAction(Runnable action) {
        toolbar.setOnMenuClick(action);
    }

    @Override
    public void setSubmitListenerForEmail(Consumer<CharSequence> consumer) {
        // The keyboard action and the send icon run the same action, which reads the field again
        // on each run.
        Runnable submitAction = () -> collectEmail(consumer);
        binding.emailInput.setOnEditorActionListener(EditorListeners.editorActionListener(view -> submitAction.run()));
        binding.sendEmailImage.setOnClickListener(ViewListeners.clickListener(view -> submitAction.run()));
    }

    @Override
    public void clearEmailField() {
        // Disabling the field and icon stops a second send from the UI until showEmailError or
        // showEmailText enables them again.
        setEmailFieldEnabled(false);
        binding.errorEmailText.setText(null);
    }

    @Override
    public void setSubmitListener(Consumer<ResetPasswordForm> consumer) {
        Runnable submitAction = () -> collectInput(consumer);
        binding.confirmPasswordInput.setOnEditorActionListener(EditorListeners.editorActionListener(view -> submitAction.run()));
        binding.resetButton.setOnClickListener(ViewListeners.clickListener(view -> submitAction.run()));
    }

    @Override
    public void showResetSuccessDialog(Runnable action) {
        new AlertDialogHelper.Builder(context)
                .setTitle(R.string.reset_password_title)
                .setMessage(R.string.reset_password_dialog_reset_password_success)
                .setPositiveButton(R.string.dialog_button_confirm, action)
                .show();
    }

    @Override
    public void resetFields() {
        setResetFieldsEnabled(false);
        // Clears the previous reset error when a new attempt starts.
        binding.errorOtherText.setText(null);
    }

    @Override
    public void showEmailText(String message) {
        binding.errorEmailText.setText(message);
        setEmailFieldEnabled(true);
    }

    @Override
    public void showEmailSentDialog() {
        // Enables the reset step before showing the dialog, while the e-mail controls stay as
        // clearEmailField left them.
        setResetFieldsEnabled(true);
        new AlertDialogHelper.Builder(context)
                .setTitle(R.string.reset_password_title)
                .setMessage(R.string.reset_password_dialog_send_verification_mail_success)
                .setCloseButton(R.string.dialog_button_confirm)
                .show();
    }

    @Override
    public void showEmailError(String message) {
        setEmailFieldEnabled(true);
        binding.errorEmailText.setText(message);
    }

    @Override
    public void showResetErrorText(String message) {
        binding.errorOtherText.setText(message);
        // Unlike showResetFailure, this re-enables the reset controls so the user can correct the
        // form and submit again.
        setResetFieldsEnabled(true);
    }

    @Override
    public void showResetFailure(String message) {
        // Returns to the e-mail step: the e-mail controls are on and the reset controls stay off
        // until another mail is sent or showResetErrorText runs.
        setEmailFieldEnabled(true);
        setResetFieldsEnabled(false);
        binding.errorOtherText.setText(message);
    }

    @Override
    public void onBind(Bundle outState) {
        toolbar.attach();
    }

}
