/*
 * Wires Hilt dependency injection into a fragment base class: on either onAttach overload the host
 * context is wrapped in a Hilt context wrapper, then injection runs once. The generated component
 * comes from a lazily created FragmentComponentManager and is cast to ComicChannelInjector, with
 * this fragment cast to ComicChannelFragment. The same wrapper is what getContext returns, and
 * layout inflation uses a freshly wrapped inflater.
 */
package com.dralaNia.comic.channel;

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

/**
 * Provides Hilt DI into fragments.
 */
abstract class BaseHiltFragment<V extends LoginView> extends BaseMvpFragment<V>
    implements GeneratedComponentManager<Object> {

  private ContextWrapper contextWrapper;
  /**
   * Volatile so the unlocked read in getComponentManager sees a fully built manager created by
   * another thread.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  BaseHiltFragment(int layoutId) {
    super(layoutId);
  }

  // Lazy-initializes the context wrapper and injects once
  private void injectIfNeeded() {
    if (contextWrapper == null) {
      // The wrapper must exist before injectOnce, and setting it here makes later attaches skip
      // injection.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectOnce();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes on the first attach because the wrapper is still null; fails on a later attach to a
    // different activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
  }

  @Override
  public Context getContext() {
    // Null until the first onAttach builds the wrapper.
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Create the original layout inflater and return a newly-wrapping one.
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the {@link FragmentComponentManager}.
   */
  public final FragmentComponentManager getComponentManager() {
    // The second null check inside the lock stops two threads from both creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates a new component manager. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Injects this fragment's dependencies once. */
  protected void injectOnce() {
    // The flag keeps injection to one call even if injectOnce is invoked again.
    if (!injected) {
      injected = true;
      ((ComicChannelInjector) generatedComponent()).inject((ComicChannelFragment) UnsafeCasts.unsafeCast(this));
    }
  }

}
