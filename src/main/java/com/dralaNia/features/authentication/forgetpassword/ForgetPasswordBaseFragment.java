/*
 * Hooks the forget-password fragment into Hilt injection. On the first attach, the fragment wraps
 * the platform context in a fragment-scoped wrapper. It then injects its members once, through the
 * component of a FragmentComponentManager that is created on first use. getContext returns that
 * same wrapper, and layout inflation uses a new wrapper around the default inflater.
 */
package com.dralaNia.features.authentication.forgetpassword;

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

abstract class ForgetPasswordBaseFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Stays null until the first onAttach, so getContext returns null before the fragment is
   * attached.
   */
  private ContextWrapper contextWrapper;
  /**
   * Volatile so that the double-checked creation under componentLock in getComponentManager is
   * seen by other threads.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  ForgetPasswordBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Only the first attach builds the wrapper and injects; later attaches keep the existing
   * wrapper.
   */
  private void ensureComponent() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectOnce();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A repeat attach must resolve to the same activity as the existing wrapper, or checkState
    // fails with this message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponent();
  }

  @Override
  public Context getContext() {
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects the fragment's members only on the first call.
  protected void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so a failing inject is not retried; the cast assumes
      // this is a ForgetPasswordFragment and the component implements ForgetPasswordInjector.
      injected = true;
      ((ForgetPasswordInjector) generatedComponent()).inject((ForgetPasswordFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
