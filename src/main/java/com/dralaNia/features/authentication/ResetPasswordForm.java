/*
 * Holds the reset form's three entries as final Strings, converted once from the CharSequences the
 * view supplies. A null argument throws NullPointerException.
 */
package com.dralaNia.features.authentication;

public final class ResetPasswordForm {
    public final String verificationCode;
    public final String password;
    public final String confirmPassword;

    public ResetPasswordForm(CharSequence verificationCode, CharSequence password, CharSequence confirmPassword) {
        this.verificationCode = verificationCode.toString();
        this.password = password.toString();
        this.confirmPassword = confirmPassword.toString();
    }
}
