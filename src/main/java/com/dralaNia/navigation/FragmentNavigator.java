package com.dralaNia.navigation;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** Moves between the screens of one activity, all shown in one container, and opens activities. */
public final class FragmentNavigator {
    private FragmentActivity activity;
    private final int containerId;

    private FragmentNavigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    // Shows the root screen in the container, unless the activity is restoring its screens.
    public static FragmentNavigator attach(FragmentActivity activity, int containerId, BaseScreen root) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentById(containerId) == null) {
            fragmentManager.beginTransaction().add(containerId, root.getFragment(), root.getPageName()).commit();
        }
        return new FragmentNavigator(activity, containerId);
    }

    // The navigator of the container that holds this fragment, or the screen it is a part of.
    public static FragmentNavigator from(Fragment fragment) {
        Fragment screen = fragment;
        while (screen.getParentFragment() != null) {
            screen = screen.getParentFragment();
        }
        return new FragmentNavigator(screen.requireActivity(), screen.getId());
    }

    // Opens a screen (BaseScreen) on top of the current one, or an activity (ActivityArgs).
    public void navigate(Parcelable destination) {
        if (destination instanceof ActivityArgs) {
            ActivityArgs args = (ActivityArgs) destination;
            activity.startActivity(args.createIntent(activity).putExtra(ActivityArgs.KEY_ARGS, args));
            return;
        }
        BaseScreen screen = (BaseScreen) destination;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        screen.applyPushAnimation(transaction, true);
        transaction.replace(containerId, screen.getFragment(), screen.getPageName())
                .addToBackStack(screen.getPageName())
                .commit();
    }

    // Shows a root screen in place of all the screens before it (the splash's hand-over, the bottom tabs).
    public void replace(BaseScreen root) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction().replace(containerId, root.getFragment(), root.getPageName()).commit();
    }

    // Shows the current screen again, from the start.
    public void reload() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        BaseScreen screen = ((BaseFragment) fragmentManager.findFragmentById(containerId)).getScreen();
        fragmentManager.beginTransaction().replace(containerId, screen.getFragment(), screen.getPageName()).commit();
    }

    // Goes back to the screen before; false when there is none.
    public boolean back() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() == 0) {
            return false;
        }
        fragmentManager.popBackStack();
        return true;
    }

    public void finish() {
        activity.finish();
    }

    public void release() {
        activity = null;
    }
}
