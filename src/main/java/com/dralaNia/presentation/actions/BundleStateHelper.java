package com.dralaNia.presentation.actions;

import android.os.Bundle;

// Default behaviours of the MvpView callbacks; all of them do nothing.
public final class BundleStateHelper {

    public static void saveState(MvpView view, Bundle out) {

    }

    public static void restoreState(MvpView view, Bundle savedInstanceState) {

    }

    public static void loadState(MvpView view, String theme) {

    }
}
