/*
 * Static setters for LoginFragment's five package-visible fields: the user session and the login,
 * send-code, quick-login and guest-login tasks. Each setter only assigns, so it must run before
 * the fragment uses the tasks. Once loginTask is set, the fragment's onAttach skips its own
 * component injection.
 */
package com.dralaNia.features.authentication.login;

import com.dralaNia.data.UserSession;
import com.dralaNia.features.authentication.task.GuestLoginTask;
import com.dralaNia.features.authentication.task.LoginTask;
import com.dralaNia.features.authentication.task.QuickLoginTask;
import com.dralaNia.features.authentication.task.SendCodeTask;

public final class LoginFragmentInjector {
    public static void injectSettingsStore(LoginFragment instance, UserSession settingsStore) {
        instance.settingsStore = settingsStore;
    }

    public static void injectLoginTask(LoginFragment instance, LoginTask loginTask) {
        instance.loginTask = loginTask;
    }

    public static void injectSendCodeTask(LoginFragment instance, SendCodeTask sendCodeTask) {
        instance.sendCodeTask = sendCodeTask;
    }

    public static void injectQuickLoginTask(LoginFragment instance, QuickLoginTask quickLoginTask) {
        instance.quickLoginTask = quickLoginTask;
    }

    public static void injectGuestLoginTask(LoginFragment instance, GuestLoginTask guestLoginTask) {
        instance.guestLoginTask = guestLoginTask;
    }
}
