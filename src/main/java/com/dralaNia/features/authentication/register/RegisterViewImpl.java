/*
 * Binds the registration layout to the register screen. It builds the toolbar, reads the four
 * register fields into a RegisterForm when the user submits, and shows or clears the single error
 * line. The register button doubles as a busy flag: clearMessage disables it, and showErrorText
 * and showMessage enable it again.
 */
package com.dralaNia.features.authentication.register;

import android.os.Bundle;

import androidx.core.util.Consumer;

import com.app.resources.R;
import com.dralaNia.binding.RegisterBinding;
import com.dralaNia.features.authentication.RegisterForm;
import com.dralaNia.features.authentication.RegisterView;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.listeners.EditorListeners;
import com.dralaNia.features.shared.listeners.ViewListeners;

final class RegisterViewImpl extends BasePresenter implements RegisterView {

    private final RegisterBinding binding;

    private final HeaderView toolbar;

    RegisterViewImpl(RegisterBinding binding) {
        super(binding);
        this.binding = binding;

        toolbar = new HeaderView(binding.toolbar);
        toolbar.setTitle(R.string.register_title);
        // The cancel menu is inflated once here; its click action is supplied later through
        // setNavigationAction.
        toolbar.inflateMenu(R.menu.menu_cancel);
    }

    private void collectInput(Consumer<RegisterForm> consumer) {
        // Fields are passed in the order account, nickname, password, confirm password, and are
        // read at submit time.
        consumer.accept(new RegisterForm(binding.textRegisterAccount.getText(),
                binding.textRegisterNickname.getText(), binding.textRegisterPassword.getText(), binding.textRegisterConfirmPassword.getText()));
    }

    @Override
    public void showErrorText(String message) {
        // Has the same effect as showMessage: the text is shown and the button is enabled again.
        binding.textRegisterError.setText(message);
        binding.buttonRegister.setEnabled(true);
    }

    @Override
    public void onUnbind(Bundle savedInstanceState) {
        toolbar.release();
        // Removes both submit triggers that setOnSubmit installed.
        binding.textRegisterConfirmPassword.setOnEditorActionListener(null);
        binding.buttonRegister.setOnClickListener(null);
    }

    @Override
    public void setNavigationAction(Runnable action) {
        toolbar.setOnMenuClick(action);
    }

    @Override
    public void setOnSubmit(Consumer<RegisterForm> consumer) {
        Runnable submitAction = () -> collectInput(consumer);
        // The keyboard action on the confirm-password field and a click on the button both submit
        // the same freshly read form.
        binding.textRegisterConfirmPassword.setOnEditorActionListener(EditorListeners.editorActionListener(view -> submitAction.run()));
        binding.buttonRegister.setOnClickListener(ViewListeners.clickListener(view -> submitAction.run()));
    }

    @Override
    public void showMessage(String message) {
        binding.textRegisterError.setText(message);
        binding.buttonRegister.setEnabled(true);
    }

    @Override
    public void clearMessage() {
        binding.textRegisterError.setText(null);
        // The button stays disabled until showErrorText or showMessage runs.
        binding.buttonRegister.setEnabled(false);
    }

    @Override
    public void onBind(Bundle outState) {
        // Attaches the toolbar built in the constructor; onUnbind releases it.
        toolbar.attach();
    }
}
