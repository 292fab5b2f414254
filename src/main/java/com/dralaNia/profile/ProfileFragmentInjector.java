/*
 * Holds one static setter for each of ProfileFragment's package-private fields: loadUserTask,
 * logoutFlow and settings. It sits in the fragment's own package, which it needs in order to reach
 * those fields.
 */
package com.dralaNia.profile;

import com.dralaNia.data.AppSettings;
import com.dralaNia.features.authentication.presenter.LogoutPresenter;
import com.dralaNia.features.authentication.task.LoadUserTask;

public final class ProfileFragmentInjector {
    public static void injectLoadUserTask(ProfileFragment fragment, LoadUserTask loadUserTask) {
        fragment.loadUserTask = loadUserTask;
    }

    public static void injectLogoutFlow(ProfileFragment fragment, LogoutPresenter logoutFlow) {
        fragment.logoutFlow = logoutFlow;
    }

    public static void injectSettings(ProfileFragment fragment, AppSettings settings) {
        fragment.settings = settings;
    }
}
