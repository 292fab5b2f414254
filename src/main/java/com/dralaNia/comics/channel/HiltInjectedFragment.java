package com.dralaNia.comics.channel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.comicapp.navigation.BaseFragment;

import dagger.hilt.android.internal.managers.f_2;

import e.a.c.b_2;
import e.a.c.c_2;
import e.a.c.d_2;

/** A hilt Fragment which can be injected via the {@literal Injector} custom base interface. */
abstract class HiltInjectedFragment extends BaseFragment implements b_2 {
  private ContextWrapper injectedContext;
  private volatile f_2 componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  HiltInjectedFragment() {
    super();
  }

  HiltInjectedFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureInjected() {
    if (injectedContext == null) {
      injectedContext = f_2.b(super.J(), this);
      inject();
    }
  }

  @Override
  public void G0(Activity activity) {
    super.G0(activity);
    ContextWrapper wrappedContext = injectedContext;
    c_2.c(
        wrappedContext == null || f_2.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureInjected();
  }

  @Override
  public void H0(Context context) {
    super.H0(context);
    ensureInjected();
  }

  @Override
  public Context J() {
    return injectedContext;
  }

  @Override
  public LayoutInflater T0(Bundle savedInstanceState) {
    // Make sure the ContextWrapper is attached for proper LayoutInflater set up.
    LayoutInflater original = super.T0(savedInstanceState);
    return LayoutInflater.from(f_2.c(original, this));
  }

  @Override
  public final Object h() {
    return getComponentManager().h();
  }

  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /** Injects the fragment's fields once, through the generated component. */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FragmentInjector) h()).injectFragment((ComicListFragment) d_2.a(this));
    }
  }
}
