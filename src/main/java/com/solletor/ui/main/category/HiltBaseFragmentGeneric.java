/*
 * Base for a category MVP fragment that injects its own dependencies through a Hilt fragment
 * component. The first onAttach wraps the host context and injects once through
 * generatedComponent, which builds the component manager lazily under a lock. getContext returns
 * that wrapped context, so it is null until the first attach, while the layout inflater gets its
 * own wrapper.
 */
package com.solletor.ui.main.category;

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

abstract class HiltBaseFragmentGeneric<V extends LoginView> extends BaseMvpFragment<V> implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built instance.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Lets injectOnce skip injecting the fields again on a later attach.
   */
  private boolean injected = false;

  HiltBaseFragmentGeneric(int layoutId) {
    super(layoutId);
  }

  private void ensureContext() {
    // Only the first attach creates the wrapper and injects, and later attaches keep both.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectOnce();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Passes on the first attach, when there is no wrapper yet, or when the fragment is attached
    // again to the same activity, and fails the state check for a different activity.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context!"
        + " Hilt Fragments should not be retained.");
    ensureContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
  }

  @Override
  public Context getContext() {
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The second null check inside the lock stops two threads that both saw null from creating two
   * managers.
   */
  public final FragmentComponentManager componentManager() {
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

  /**
   * Assumes the concrete subclass is CategoryFragment and that the component implements
   * CategoryFragmentInjector.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((CategoryFragmentInjector) generatedComponent()).inject((CategoryFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
