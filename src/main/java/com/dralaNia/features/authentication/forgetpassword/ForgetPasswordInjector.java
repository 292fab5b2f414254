/*
 * Contract a component implements to inject a ForgetPasswordFragment's members.
 */
package com.dralaNia.features.authentication.forgetpassword;

public interface ForgetPasswordInjector {
  void inject(ForgetPasswordFragment forgetPasswordFragment);
}
