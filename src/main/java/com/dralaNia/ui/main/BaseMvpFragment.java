/*
 * Makes each subclass expose a ViewSupplier for its LoginView-typed view and the PageId it belongs
 * to, on top of BaseFragment's layout handling.
 */
package com.dralaNia.ui.main;

import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.navigation.BaseFragment;
import com.dralaNia.presentation.actions.LoginView;

/** A tab root of the bottom navigation. */
public abstract class BaseMvpFragment<V extends LoginView> extends BaseFragment {

    protected BaseMvpFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    protected abstract ViewSupplier<V> getViewSupplier();

    protected abstract PageId getPageId();
}
