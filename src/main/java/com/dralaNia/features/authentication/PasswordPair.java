/*
 * New and confirming password, converted to Strings at construction; any comparison between them
 * is left to callers.
 */
package com.dralaNia.features.authentication;

public final class PasswordPair {

    public final String newPassword;
    public final String confirmPassword;

    public PasswordPair(CharSequence newPassword, CharSequence confirmPassword) {
        this.newPassword = newPassword.toString();
        this.confirmPassword = confirmPassword.toString();
    }
}
