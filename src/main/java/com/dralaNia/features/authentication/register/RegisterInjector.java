/*
 * Contract a component implements to inject a RegisterFragment's members.
 */
package com.dralaNia.features.authentication.register;

public interface RegisterInjector {
  void inject(RegisterFragment registerFragment);
}
