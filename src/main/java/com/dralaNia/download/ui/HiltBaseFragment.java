/*
 * Fragment base that gives the fragment a Hilt context wrapper and field injection. On first
 * attach it wraps the host context through FragmentComponentManager and injects once via the
 * generated component. That component comes from a component manager created lazily on first use.
 * getContext and inflated layouts both use the wrapped context, so views and callers see the
 * Hilt-aware context rather than the raw one.
 */
package com.dralaNia.download.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dralaNia.navigation.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {

  private ContextWrapper contextWrapper;

  // Created lazily under componentLock so that only one manager exists.
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  HiltBaseFragment(int layoutResId) {
    super(layoutResId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Injection runs right after the wrapper exists, so injected fields are ready by the end of
      // onAttach. A second call, as when both onAttach overloads run for one attach, finds the
      // wrapper set and does nothing.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A fragment reattached to a different activity than the one its wrapper was built on fails
    // this check, since the wrapper is never rebuilt.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
  }

  @Override
  public Context getContext() {
    // Returns null until the first onAttach creates the wrapper.
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager =
              createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the Fragment if it wasn't already injected.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
      // The cast lets only a DownloadFragment pass; any other subclass fails here with
      // ClassCastException.
      DownloadFragment downloadFragment = (DownloadFragment) UnsafeCasts.unsafeCast(this);
      fragmentInjector.injectFragment(downloadFragment);
    }
  }
}
