/*
 * Static setters that put a reset-password task and an account-check task into a
 * ForgetPasswordFragment's package-visible fields; each call overwrites any earlier value without
 * a null check.
 */
package com.dralaNia.features.authentication.forgetpassword;

import com.dralaNia.features.authentication.task.ResetPasswordTask;
import com.dralaNia.features.authentication.task.CheckAccountTask;

public final class ForgetPasswordMembersInjector  {
  public static void injectResetPasswordPresenter(ForgetPasswordFragment instance,
      ResetPasswordTask resetPasswordPresenter) {
    instance.resetPasswordPresenter = resetPasswordPresenter;
  }

  public static void injectSendMailPresenter(ForgetPasswordFragment instance,
      CheckAccountTask sendMailPresenter) {
    instance.sendMailPresenter = sendMailPresenter;
  }
}
