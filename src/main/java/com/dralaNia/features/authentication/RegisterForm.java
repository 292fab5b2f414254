/*
 * Registration form values converted to Strings at construction, so later edits to the source text
 * do not alter them; any null argument throws NullPointerException.
 */
package com.dralaNia.features.authentication;

public final class RegisterForm {
    public final String account;
    public final String nickname;
    public final String password;
    public final String confirmPassword;

    public RegisterForm(CharSequence account, CharSequence nickname, CharSequence password, CharSequence confirmPassword) {
        this.account = account.toString();
        this.nickname = nickname.toString();
        this.password = password.toString();
        this.confirmPassword = confirmPassword.toString();
    }
}
