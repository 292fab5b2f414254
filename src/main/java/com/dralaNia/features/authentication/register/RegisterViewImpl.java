package com.dralaNia.features.authentication.register;

import android.os.Bundle;

import c.g.j.a;

import com.app.resources.R;
import com.dralaNia.binding.RegisterBinding;
import com.dralaNia.features.authentication.RegisterForm;
import com.dralaNia.features.authentication.RegisterView;
import com.dralaNia.features.shared.BaseView;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.listeners.EditorActionListeners;
import com.dralaNia.features.shared.listeners.ViewListeners;

final class RegisterViewImpl extends BaseView implements RegisterView {

    private final RegisterBinding binding;

    private final HeaderView toolbar;

    RegisterViewImpl(RegisterBinding binding) {
        super(binding);
        this.binding = binding;

        toolbar = new HeaderView(binding.toolbar);
        toolbar.setTitle(R.string.register_title);
        toolbar.inflateMenu(R.menu.menu_cancel);
    }

    private void collectInput(a consumer) {
        consumer.a(new RegisterForm(binding.textRegisterAccount.getText(),
                binding.textRegisterNickname.getText(), binding.textRegisterPassword.getText(), binding.textRegisterConfirmPassword.getText()));
    }

    @Override
    public void showErrorText(String message) {
        binding.textRegisterError.setText(message);
        binding.buttonRegister.setEnabled(true);
    }

    @Override
    public void onUnbind(Bundle savedInstanceState) {
        toolbar.unbind();
        binding.textRegisterConfirmPassword.setOnEditorActionListener(null);
        binding.buttonRegister.setOnClickListener(null);
    }

    @Override
    public void setNavigationAction(Runnable action) {
        toolbar.setOnMenuClick(action);
    }

    @Override
    public void setOnSubmit(a<RegisterForm> consumer) {
        Runnable submitAction = () -> collectInput(consumer);
        binding.textRegisterConfirmPassword.setOnEditorActionListener(EditorActionListeners.onAction(view -> submitAction.run()));
        binding.buttonRegister.setOnClickListener(ViewListeners.onClick(view -> submitAction.run()));
    }

    @Override
    public void showMessage(String message) {
        binding.textRegisterError.setText(message);
        binding.buttonRegister.setEnabled(true);
    }

    @Override
    public void clearMessage() {
        binding.textRegisterError.setText(null);
        binding.buttonRegister.setEnabled(false);
    }

    @Override
    public void onBind(Bundle outState) {
        toolbar.bind();
    }
}
