/*
 * Runs the registration screen. On start, the view gets a back action and a submit handler. A
 * submit runs RegisterTask and clears the message while loading; once registration succeeds, it
 * logs in through LoginTask with the form's account and password and finishes through
 * FragmentNavigator. Failures from either task go to onEvent, which routes them through
 * ResultRouter to an error-text or string-resource display. Both tasks are cancelled in onStop,
 * and the nested RegisterScreen builds the fragment and sets its enter and exit animation
 * resources.
 */
package com.dralaNia.features.authentication.register;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.R;
import com.dralaNia.binding.RegisterBinding;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.RegisterForm;
import com.dralaNia.features.authentication.RegisterView;
import com.dralaNia.features.authentication.task.LoginTask;
import com.dralaNia.features.authentication.task.RegisterTask;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.model.User;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;

public final class RegisterFragment extends RegisterBaseFragment implements ActionListener {
  /**
   * Package-visible so RegisterMembersInjector can set it; it must be set before the onStart
   * handlers or onStop run.
   */
  RegisterTask registerPresenter;
  LoginTask loginPresenter;

  /**
   * Supplies a RegisterViewImpl built from a RegisterBinding of the fragment's view.
   */
  private final ViewSupplier<RegisterView> viewSupplier =
      new ViewSupplier<>(this, view -> new RegisterViewImpl(RegisterBinding.bind(view)));
  /**
   * Assigned in onCreate; onLoginSuccess and onCancel depend on it.
   */
  private FragmentNavigator router;

  public RegisterFragment() {
      super(R.layout.view_register);
  }

  private void loginWithForm(RegisterForm form) {
      login(form.account, form.password);
  }

  private void showError(ErrorInfo errorInfo) {
      viewSupplier.get().showErrorText(errorInfo.getMessage());
  }

  private void showErrorResource(Integer resId) {
      viewSupplier.get().showMessage(getString(resId));
  }

  private void onLoginSuccess(User user) {
      router.finish();
  }

  private void onCancel() {
      router.back();
  }

  private void clearForm() {
      viewSupplier.get().clearMessage();
  }

  /**
   * A success finishes the navigator without using the returned User; errors go to onEvent.
   */
  public void login(String account, String password) {
      loginPresenter
              .doOnSuccess(user -> onLoginSuccess(user))
              .doOnError(this::onEvent)
              .login(account, password);
  }

  // Registers the account, then logs in with the same account and password.
  public void onSubmit(RegisterForm registerForm) {
      // Login runs only after doOnRegistered fires and reuses the form's account and password; the
      // loading step clears the previous message.
      registerPresenter
              .doOnLoading(() -> clearForm())
              .doOnRegistered(() -> loginWithForm(registerForm))
              .doOnFailure(this::onEvent)
              .register(registerForm.account, registerForm.nickname, registerForm.password, registerForm.confirmPassword);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      getLifecycle()
              .addObserver(new UmengObserver(getScreen().getPageName()));
      router = FragmentNavigator.from(this);
  }

  @Override
  public void onStart() {
      super.onStart();
      // Handlers are attached in onStart, which pairs with the task cancellation in onStop.
      viewSupplier.get().setNavigationAction(() -> onCancel());
      viewSupplier.get().setOnSubmit(form -> onSubmit(form));
  }

  @Override
  public void onStop() {
      super.onStop();
      // Cancels both tasks when the fragment stops.
      registerPresenter.cancel();
      loginPresenter.cancel();
  }


    @Override
    public void onEvent(ErrorInfo errorInfo) {
        // Logs the error, then routes it to showError for its message text or to showErrorResource
        // for a string resource id.
        ResultRouter.withLogging(error -> showError(error))
                .setErrorHandler(this::showErrorResource)
                .accept(errorInfo);
    }

    public static final class RegisterScreen extends BaseScreen {

        /**
         * Rebuilds a screen from a Parcel through the protected constructor.
         */
        public static final Parcelable.Creator<RegisterScreen> CREATOR
                = new Parcelable.Creator<RegisterScreen>() {
            @Override
            public RegisterScreen createFromParcel(Parcel source) {
                return new RegisterScreen(source);
            }

            @Override
            public RegisterScreen[] newArray(int size) {
                return new RegisterScreen[size];
            }
        };

        public RegisterScreen() {
            // Page name handed to BaseScreen.
            super("註冊頁面");
        }

        @Override
        protected Fragment createFragment() {
            return new RegisterFragment();
        }

        @Override
        public void applyPopAnimation(FragmentTransaction transaction, boolean forward) {
            // Pop sets only an exit animation and push only an enter animation, with 0 meaning
            // none for the other slot; the forward flag is not used.
            transaction.setCustomAnimations(0, R.anim.exit_to_bottom);
        }

        @Override
        public void applyPushAnimation(FragmentTransaction transaction, boolean forward) {
            transaction.setCustomAnimations(R.anim.enter_from_bottom, 0);

        }

        protected RegisterScreen(Parcel in) {
            super(in);
        }
    }
}
