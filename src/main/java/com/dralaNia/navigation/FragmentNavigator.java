package com.dralaNia.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** Moves between the screens of one activity, all shown in one container. */
public final class FragmentNavigator {
    private FragmentManager fragmentManager;
    private final int containerId;

    private FragmentNavigator(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    // Shows the root screen in the container, unless the activity is restoring its screens.
    public static FragmentNavigator attach(FragmentActivity activity, int containerId, BaseScreen root) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentById(containerId) == null) {
            fragmentManager.beginTransaction().add(containerId, root.getFragment(), root.getName()).commit();
        }
        return new FragmentNavigator(fragmentManager, containerId);
    }

    // The navigator of the container that holds this fragment, or the screen it is a part of.
    public static FragmentNavigator from(Fragment fragment) {
        Fragment screen = fragment;
        while (screen.getParentFragment() != null) {
            screen = screen.getParentFragment();
        }
        return new FragmentNavigator(screen.getParentFragmentManager(), screen.getId());
    }

    public boolean navigateBack() {
        if (fragmentManager.getBackStackEntryCount() == 0) {
            return false;
        }
        fragmentManager.popBackStack();
        return true;
    }

    public void release() {
        fragmentManager = null;
    }
}
