/*
 * Immutable snapshot of the password-reset form; each field is converted to a String at
 * construction, and a null argument throws NullPointerException from toString.
 */
package com.dralaNia.features.authentication;

public final class ForgotPasswordForm {

    public final String account;
    public final String code;
    public final String newPassword;
    public final String confirmPassword;

    public ForgotPasswordForm(CharSequence account, CharSequence code, CharSequence newPassword, CharSequence confirmPassword) {
        this.account = account.toString();
        this.code = code.toString();
        this.newPassword = newPassword.toString();
        this.confirmPassword = confirmPassword.toString();
    }
}
