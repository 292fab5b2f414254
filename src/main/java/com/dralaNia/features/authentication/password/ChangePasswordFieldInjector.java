/*
 * Static setters that place presenters into the fragment's fields; each call overwrites whatever
 * value the field held, so the fields must be reachable from this package.
 */
package com.dralaNia.features.authentication.password;

import com.dralaNia.features.authentication.presenter.LogoutPresenter;
import com.dralaNia.features.authentication.presenter.PasswordPresenter;

public final class ChangePasswordFieldInjector {

    public static void injectLogoutPresenter(ChangePasswordFragment instance, LogoutPresenter logoutPresenter) {
        instance.logoutPresenter = logoutPresenter;
    }

    public static void injectPasswordPresenter(ChangePasswordFragment instance, PasswordPresenter passwordPresenter) {
        instance.passwordPresenter = passwordPresenter;
    }
}
