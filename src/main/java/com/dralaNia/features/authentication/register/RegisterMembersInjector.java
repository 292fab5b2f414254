package com.dralaNia.features.authentication.register;

import com.dralaNia.features.authentication.presenter.LoginPresenter;
import com.dralaNia.features.authentication.presenter.RegisterPresenter;

public final class RegisterMembersInjector  {
  public static void injectLoginPresenter(RegisterFragment instance,
      LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  public static void injectRegisterPresenter(RegisterFragment instance,
      RegisterPresenter registerPresenter) {
    instance.registerPresenter = registerPresenter;
  }
}
