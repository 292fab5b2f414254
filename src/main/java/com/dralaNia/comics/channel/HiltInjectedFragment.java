/*
 * Wraps the fragment's context in a Hilt component context on first attach and, in that same step,
 * runs field injection once through the component. The component manager is created lazily with
 * double-checked locking, and generatedComponent() delegates to it. Layout inflaters are rebuilt
 * on a wrapped context so inflated views also reach the component.
 */
package com.dralaNia.comics.channel;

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

/** A hilt Fragment which can be injected via the {@literal Injector} custom base interface. */
abstract class HiltInjectedFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Null until the first onAttach; once set, it is the value getContext() returns and the sign
   * that injection has already run.
   */
  private ContextWrapper injectedContext;
  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  HiltInjectedFragment() {
    super();
  }

  HiltInjectedFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The null check makes later attaches reuse the first wrapper and skip injection; inject() also
   * guards with its own flag.
   */
  private void ensureInjected() {
    if (injectedContext == null) {
      injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = injectedContext;
    // A repeat attach passes only when the existing wrapper resolves to the same activity; any
    // other activity makes checkState throw.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureInjected();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureInjected();
  }

  @Override
  public Context getContext() {
    // Returns the wrapper rather than the raw context, and null before any attach.
    return injectedContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Make sure the ContextWrapper is attached for proper LayoutInflater set up.
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(original, this));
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

  /** Injects the fragment's fields once, through the generated component. */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectFragment((ComicListFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
