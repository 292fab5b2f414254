/*
 * Username and password converted to Strings when built; null arguments throw
 * NullPointerException.
 */
package com.dralaNia.features.authentication;

public final class LoginCredentials {

    public final String username;
    public final String password;

    public LoginCredentials(CharSequence username, CharSequence password) {
        this.username = username.toString();
        this.password = password.toString();
    }
}
