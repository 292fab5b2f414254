/*
 * Declares one injection entry point that takes a ChangePasswordFragment.
 */
package com.dralaNia.features.authentication.password;

public interface ChangePasswordInjector {

    void inject(ChangePasswordFragment fragment);
}
