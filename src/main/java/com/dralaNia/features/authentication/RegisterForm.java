package com.dralaNia.features.authentication;

public final class RegisterForm {

    public final String username;
    public final String password;
    public final String confirmPassword;

    public RegisterForm(CharSequence username, CharSequence password, CharSequence confirmPassword) {
        this.username = username.toString();
        this.password = password.toString();
        this.confirmPassword = confirmPassword.toString();
    }
}
