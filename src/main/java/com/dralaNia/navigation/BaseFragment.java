/*
 * Fragment base whose getScreen returns the BaseScreen that BaseScreen.getFragment put in its
 * arguments.
 */
package com.dralaNia.navigation;

import androidx.fragment.app.Fragment;

/** A fragment opened from a BaseScreen. */
public abstract class BaseFragment extends Fragment {

    protected BaseFragment() {
    }

    protected BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Throws IllegalStateException when the fragment has no arguments.
     */
    public BaseScreen getScreen() {
        return requireArguments().getParcelable(BaseScreen.KEY_SCREEN);
    }
}
