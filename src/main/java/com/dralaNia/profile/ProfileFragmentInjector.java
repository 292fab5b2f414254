package com.dralaNia.profile;

import com.dralaNia.data.AppSettings;
import com.dralaNia.features.authentication.flow.LoginFlow;
import com.dralaNia.features.authentication.flow.LogoutFlow;

public final class ProfileFragmentInjector {
    public static void injectLoginFlow(ProfileFragment fragment, LoginFlow loginFlow) {
        fragment.loginFlow = loginFlow;
    }

    public static void injectLogoutFlow(ProfileFragment fragment, LogoutFlow logoutFlow) {
        fragment.logoutFlow = logoutFlow;
    }

    public static void injectSettings(ProfileFragment fragment, AppSettings settings) {
        fragment.settings = settings;
    }
}
