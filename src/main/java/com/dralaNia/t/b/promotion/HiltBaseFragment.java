package com.dralaNia.t.b.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dralaNia.ui.main.BaseMvpFragment;
import com.dralaNia.ui.main.MvpView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import e.a.c.b_2;
import e.a.c.c_2;
import e.a.c.d_2;

abstract class HiltBaseFragment<V extends MvpView> extends BaseMvpFragment<V>
    implements b_2 {
  private ContextWrapper context;

  private boolean injected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  HiltBaseFragment(int layoutId) {
    super(layoutId);
    injected = false;
  }

  private void ensureContext() {
    if (context == null) {
      context = FragmentComponentManager.createContextWrapper(super.J(), this);
      inject();
    }
  }

  @Override
  public void G0(Activity activity) {
    super.G0(activity);
    ContextWrapper wrapper = context;
    c_2.c(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
  }

  @Override
  public void H0(Context context) {
    super.H0(context);
    ensureContext();
  }

  @Override
  public Context J() {
    return context;
  }

  @Override
  public LayoutInflater T0(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.T0(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object h() {
    return getComponentManager().generatedComponent();
  }

  /** Returns the component manager, creating it on first use. */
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

  /** Creates a new component manager for injection. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Does the actual injection, can be called multiple times. */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PromotionInjector) h()).inject((PromotionFragment) d_2.a(this));
    }
  }
}
