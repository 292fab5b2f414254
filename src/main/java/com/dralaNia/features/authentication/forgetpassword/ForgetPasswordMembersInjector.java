package com.dralaNia.features.authentication.forgetpassword;

import com.dralaNia.features.authentication.presenter.ResetPasswordPresenter;
import com.dralaNia.features.authentication.presenter.SendVerificationMailPresenter;

public final class ForgetPasswordMembersInjector  {
  public static void injectResetPasswordPresenter(ForgetPasswordFragment instance,
      ResetPasswordPresenter resetPasswordPresenter) {
    instance.resetPasswordPresenter = resetPasswordPresenter;
  }

  public static void injectSendMailPresenter(ForgetPasswordFragment instance,
      SendVerificationMailPresenter sendMailPresenter) {
    instance.sendMailPresenter = sendMailPresenter;
  }
}
