/*
 * Injection entry point that fills an AuthActivity's dependencies; HiltActivityBase calls it once.
 */
package com.dralaNia.features.authentication;

public interface AuthActivityInjector {

    void inject(AuthActivity activity);
}
