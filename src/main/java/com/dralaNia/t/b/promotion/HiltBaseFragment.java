/*
 * Base for a layout-backed MVP fragment that sets up Hilt field injection. On attach it wraps the
 * host context and injects once through a lazily built FragmentComponentManager. The component is
 * cast to PromotionInjector and the fragment to PromotionFragment, so concrete subclasses must be
 * PromotionFragment.
 */
package com.dralaNia.t.b.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dralaNia.ui.main.BaseMvpFragment;
import com.dralaNia.presentation.actions.LoginView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltBaseFragment<V extends LoginView> extends BaseMvpFragment<V>
    implements GeneratedComponentManager<Object> {
  /**
   * Hilt wrapper around the host context; getContext returns it, so it is null before the first
   * attach.
   */
  private ContextWrapper context;

  /**
   * Both onAttach overloads reach inject, so this flag keeps the fields from being injected twice.
   */
  private boolean injected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  HiltBaseFragment(int layoutId) {
    super(layoutId);
    injected = false;
  }

  private void ensureContext() {
    if (context == null) {
      // The wrapper is created before inject, because injection runs only once the fragment is
      // attached.
      context = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = context;
    // A wrapper left from an earlier attach must point to this same activity, otherwise the
    // fragment was retained across hosts.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this inflater also see the Hilt-wrapped context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /** Returns the component manager, creating it on first use. */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates a new component manager for injection. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Does the actual injection, can be called multiple times. */
  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so a nested call does not inject again.
      injected = true;
      ((PromotionInjector) generatedComponent()).inject((PromotionFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
