package com.dralaNia.profile;

import com.dralaNia.data.AppSettings;
import com.dralaNia.features.authentication.presenter.LogoutPresenter;
import com.dralaNia.features.authentication.task.LoadUserTask;

public final class ProfileFragmentInjector {
    public static void injectLoginFlow(ProfileFragment fragment, LoadUserTask loginFlow) {
        fragment.loginFlow = loginFlow;
    }

    public static void injectLogoutFlow(ProfileFragment fragment, LogoutPresenter logoutFlow) {
        fragment.logoutFlow = logoutFlow;
    }

    public static void injectSettings(ProfileFragment fragment, AppSettings settings) {
        fragment.settings = settings;
    }
}
