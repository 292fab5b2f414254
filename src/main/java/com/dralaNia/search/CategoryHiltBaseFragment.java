/*
 * Gives the category search fragment a Hilt-aware context and a lazily created component, and
 * injects it on first attach. Either onAttach overload builds the context wrapper and then
 * triggers injection. getContext hands out that wrapper, and the layout inflater is rebuilt over
 * the same kind of wrapper so inflated views also reach the component.
 */
package com.dralaNia.search;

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

/**
 * Hilt base of {@link CategoryMovieSearchFragment}: wraps the fragment's context and injects
 * the fragment once when it is attached.
 */
abstract class CategoryHiltBaseFragment extends BaseFragment
    implements GeneratedComponentManager<Object> {
  private ContextWrapper hiltContext;
  /**
   * Volatile so a manager built by one thread inside the lock is seen fully constructed by threads
   * that read it without locking.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Keeps injection to one run per instance, even when both onAttach overloads reach
   * initContextWrapper.
   */
  private boolean injected = false;

  CategoryHiltBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (hiltContext == null) {
      // Built only while hiltContext is null, so later attaches reuse the first wrapper; injection
      // follows once a context exists.
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectIfNeeded();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On a repeat attach the wrapper already refers to an activity, and the check fails if the new
    // activity is a different one.
    Preconditions.checkState(hiltContext == null
        || FragmentComponentManager.findActivity(hiltContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
  }

  @Override
  public Context getContext() {
    // Null until the first onAttach has built the wrapper.
    return hiltContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // The second null check under the lock stops two threads that both saw null from each
      // creating a manager.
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
   * Injects the fragment through the generated component if it has not been injected yet.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // Set before inject is called, so a nested call back into this method does not inject a
      // second time.
      injected = true;
      ((CategoryMovieSearchFragmentEntryPoint) generatedComponent()).inject((CategoryMovieSearchFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
