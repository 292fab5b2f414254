package com.dralaNia.presentation.actions;

import android.os.Bundle;

// Default behaviours of the LoginView callbacks; all of them do nothing.
public final class BundleStateHelper {

    public static void saveState(LoginView view, Bundle out) {

    }

    public static void restoreState(LoginView view, Bundle savedInstanceState) {

    }

    public static void loadState(LoginView view, String theme) {

    }
}
