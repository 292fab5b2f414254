/*
 * Sets up Hilt dependency injection for ComicViewFragment. When either onAttach overload runs,
 * ensureInjected wraps the base context once and calls inject, which casts the generated component
 * to ComicViewInjectorTarget and injects this fragment. The component comes from a
 * FragmentComponentManager that is created lazily under a lock. getContext and the layout inflater
 * both hand out Hilt-wrapped contexts, so getContext returns null until the first attach.
 */
package com.dralaNia.t.a.comicdetail;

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

/** Base fragment that sets up Hilt injection for {@link ComicViewFragment}. */
abstract class HiltFragmentBase extends BaseFragment
    implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;
  /**
   * Volatile so the unlocked read in getComponentManager sees a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  HiltFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
  }

  // Wraps the base context once and injects the fragment.
  private void ensureInjected() {
    // A null wrapper marks the first attach; later attaches skip both wrapping and injection.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Once a wrapper exists, attaching to a different activity fails here instead of silently
    // reusing the old wrapper.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    ensureInjected();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureInjected();
  }

  @Override
  public Context getContext() {
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater so the views it inflates receive a Hilt-aware context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked under the lock so two racing threads still create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager that should be returned in {@link #getComponentManager()}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting so any later call does nothing.
      injected = true;
      ((ComicViewInjectorTarget) generatedComponent())
          .inject((ComicViewFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
