/*
 * Static setters that put a login task and a register task into a RegisterFragment's
 * package-visible fields, overwriting any earlier value.
 */
package com.dralaNia.features.authentication.register;

import com.dralaNia.features.authentication.task.LoginTask;
import com.dralaNia.features.authentication.task.RegisterTask;

public final class RegisterMembersInjector  {
  public static void injectLoginPresenter(RegisterFragment instance,
      LoginTask loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  public static void injectRegisterPresenter(RegisterFragment instance,
      RegisterTask registerPresenter) {
    instance.registerPresenter = registerPresenter;
  }
}
