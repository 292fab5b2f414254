/*
 * Controls the login screen. After one-time injection it wires the view's listeners on every start
 * and cancels its four tasks on every stop. A login goes to QuickLoginTask when the form is in
 * phone mode and to LoginTask otherwise. The SMS button sends a code through SendCodeTask, and the
 * guest button logs in through GuestLoginTask. Every successful login ends in the router's finish,
 * and every error is shown in the form's single error text.
 */
package com.dralaNia.features.authentication.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.FragmentComponent;
import com.app.resources.R;
import com.dralaNia.binding.LoginBinding;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.LoginCredentials;
import com.dralaNia.features.authentication.LoginView;
import com.dralaNia.features.authentication.forgetpassword.ForgetPasswordFragment;
import com.dralaNia.features.authentication.register.RegisterFragment;
import com.dralaNia.features.authentication.task.GuestLoginTask;
import com.dralaNia.features.authentication.task.LoginTask;
import com.dralaNia.features.authentication.task.QuickLoginTask;
import com.dralaNia.features.authentication.task.SendCodeTask;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.model.User;
import com.dralaNia.navigation.BaseFragment;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The login screen of AuthActivity: account and password, phone and SMS code, or a guest account. */
public final class LoginFragment extends BaseFragment implements ActionListener {
    UserSession settingsStore;
    LoginTask loginTask;
    SendCodeTask sendCodeTask;
    QuickLoginTask quickLoginTask;
    GuestLoginTask guestLoginTask;

    private final ViewSupplier<LoginView> viewSupplier =
            new ViewSupplier<>(this, view -> new LoginViewImpl(LoginBinding.bind(view)));
    private FragmentNavigator router;
    /**
     * Mirrors the view's mode: false means account login, true means phone login. It is flipped
     * only by the view's mode-change callback and is never read back from the view.
     */
    private boolean phoneLogin;

    public LoginFragment() {
        super(R.layout.view_login);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs only while loginTask is empty, so fields already set by
        // LoginFragmentInjector are kept.
        if (loginTask == null) {
            ((FragmentComponent) new FragmentComponentManager(this).generatedComponent()).inject(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
        router = FragmentNavigator.from(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        LoginView view = viewSupplier.get();
        view.setLoginListener(this::login);
        view.setUsernameListener(this::sendCode);
        // The view runs this only when the SMS button's visibility actually changes, so the flag
        // follows the mode. Example: tapping phone login from account mode flips false to true,
        // and tapping it again flips nothing.
        view.setPhoneLoginListener(() -> phoneLogin = !phoneLogin);
        view.setGuestLoginListener(this::loginAsGuest);
        view.setRegisterListener(() -> router.navigate(new RegisterFragment.RegisterScreen()));
        view.setForgotPasswordListener(() -> router.navigate(new ForgetPasswordFragment.ForgetPasswordScreen()));
        view.setExitListener(router::finish);
        // Tapping the error text clears it.
        view.setRetryListener(view::clearErrors);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        phoneLogin = false; // the form is built anew with the view, in the account login
    }

    @Override
    public void onStop() {
        super.onStop();
        // All four tasks are cancelled on every stop, whichever one is running.
        loginTask.cancel();
        sendCodeTask.cancel();
        quickLoginTask.cancel();
        guestLoginTask.cancel();
    }

    private void login(LoginCredentials credentials) {
        // Old errors are cleared and the login button is disabled before the request. onEvent
        // re-enables the button, while a successful login leaves it disabled as the router
        // finishes.
        viewSupplier.get().clearErrors();
        viewSupplier.get().showLoading();
        // The same two fields carry either an account and password or a phone number and SMS code,
        // and this flag picks the task that reads them. Example: after switching to phone mode,
        // the entry "0912..." and a code go to quickLoginTask.
        if (phoneLogin) {
            quickLoginTask.doOnSuccess(this::onLoggedIn).doOnError(this::onEvent)
                    .login(credentials.username, credentials.password);
        } else {
            loginTask.doOnSuccess(this::onLoggedIn).doOnError(this::onEvent)
                    .login(credentials.username, credentials.password);
        }
    }

    private void sendCode(CharSequence phone) {
        viewSupplier.get().clearErrors();
        // A sent code needs no reaction, so success is a no-op. Failures go to onEvent, which also
        // re-enables the login button.
        sendCodeTask.doOnSuccess(() -> {}).doOnError(this::onEvent).send(phone);
    }

    private void loginAsGuest() {
        // Guest login takes no input; the login button stays disabled while the request runs.
        viewSupplier.get().showLoading();
        guestLoginTask.doOnSuccess(this::onLoggedIn).doOnError(this::onEvent).login();
    }

    private void onLoggedIn(User user) {
        // The returned User is not used here; the router's finish is the only reaction.
        router.finish();
    }

    @Override
    public void onEvent(ErrorInfo error) {
        LoginView view = viewSupplier.get();
        // hideLoading comes first, so the login button is usable again whatever the error. The
        // message or resolved resource string then goes to the error text.
        view.hideLoading();
        ResultRouter.withLogging(e -> view.showError(e.getMessage()))
                .setErrorHandler(res -> view.showError(getString(res)))
                .accept(error);
    }

    /**
     * Parcelable description of the login page. It creates a new LoginFragment when navigated to
     * and is rebuilt through the private Parcel constructor.
     */
    public static final class LoginScreen extends BaseScreen {

        public static final Parcelable.Creator<LoginScreen> CREATOR = new Parcelable.Creator<LoginScreen>() {
            @Override
            public LoginScreen createFromParcel(Parcel source) {
                return new LoginScreen(source);
            }

            @Override
            public LoginScreen[] newArray(int size) {
                return new LoginScreen[size];
            }
        };

        public LoginScreen() {
            super("登入頁面");
        }

        @Override
        protected Fragment createFragment() {
            return new LoginFragment();
        }

        @Override
        public void applyPushAnimation(FragmentTransaction transaction, boolean enter) {
            // Only the entering fragment animates, sliding in from the bottom; the 0 means no
            // animation for the leaving fragment. The enter flag is not consulted.
            transaction.setCustomAnimations(R.anim.enter_from_bottom, 0);
        }

        private LoginScreen(Parcel in) {
            super(in);
        }
    }
}
