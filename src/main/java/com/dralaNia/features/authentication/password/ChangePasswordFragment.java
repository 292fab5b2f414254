/*
 * Runs the change-password screen: on start the fragment wires the view's back and submit
 * listeners, sends each submitted pair to the password presenter, and on success shows a dialog
 * whose button starts the logout presenter, after which it navigates to the login request and then
 * back. Password errors go through onEvent, which routes them to an inline message, a
 * login-required dialog or a coded message. Both presenters are cancelled on stop. The nested
 * screen class creates the fragment, supplies its slide animations and can be rebuilt from a
 * Parcel.
 */
package com.dralaNia.features.authentication.password;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.ChangePasswordBinding;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.authentication.ChangePasswordView;
import com.dralaNia.features.authentication.PasswordPair;
import com.dralaNia.features.authentication.presenter.LogoutPresenter;
import com.dralaNia.features.authentication.presenter.PasswordPresenter;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;

public final class ChangePasswordFragment extends HiltFragmentBase implements ActionListener {

    PasswordPresenter passwordPresenter;

    LogoutPresenter logoutPresenter;

    private FragmentNavigator navigator;
    /**
     * Builds the view by binding the root inflated from the layout given to the super constructor,
     * so that layout must hold the binding's views.
     */
    private final ViewSupplier<ChangePasswordView> view = new ViewSupplier<ChangePasswordView>(this,
            root -> new ChangePasswordViewImpl(ChangePasswordBinding.bind(root)));

    public ChangePasswordFragment() {
        super(R.layout.view_change_password);
    }

    private void openLogin() {
        navigator.navigate(new AuthActivity.LoginRequest());
    }

    private void goBack() {
        navigator.back();
    }

    private void showErrorCode(ErrorInfo error) {
        // Joins category, code and server index; for example category net, code 12 and server 2
        // give net.12.s2. It shares the inline text slot, which also re-enables submit.
        view.get().showMessage(error.getCategory() + "." + error.getCode() + ".s" + App.from(getContext()).getServerIndex());
    }

    private void showError(Integer messageRes) {
        view.get().showError(getString(messageRes));
    }

    private void showLogoutDialog(ErrorInfo error) {
        AlertDialogHelper.showLoginRequired(requireActivity(), this::openLogin);
    }

    private void exitAfterLogout() {
        navigator.navigate(new AuthActivity.LoginRequest());
        navigator.back();
    }

    private void showSuccessDialog() {
        view.get().showSuccess(new Runnable() {
            @Override
            public void run() {
                logout();
            }
        });
    }

    public void logout() {
        logoutPresenter.onSuccess(new Runnable() {
            @Override
            public void run() {
                exitAfterLogout();
            }
        }).execute();
    }

    /**
     * The view has already disabled the button; only an error reaching showMessage turns it back
     * on, while success leads to the logout dialog instead.
     */
    public void submitPasswordChange(PasswordPair pair) {
        passwordPresenter.onSuccess(new Runnable() {
            @Override
            public void run() {
                showSuccessDialog();
            }
        }).onError(this::onEvent)
                .execute(pair.newPassword, pair.confirmPassword);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
        navigator = FragmentNavigator.from(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        view.get().setBackListener(new Runnable() {
            @Override
            public void run() {
                goBack();
            }
        });
        view.get().setSubmitListener(this::submitPasswordChange);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels both presenters' pending work when the fragment stops; the listeners are set
        // again on the next onStart.
        passwordPresenter.cancel();
        logoutPresenter.cancel();
    }

    @Override
    public void onEvent(ErrorInfo error) {
        // Errors matching the 0000001 key open the login-required dialog; other errors go either
        // to the message-resource handler or to the coded-message handler, as ResultRouter
        // decides.
        ResultRouter.withLogging(this::showErrorCode)
                .setErrorHandler(this::showError)
                .addHandler("0000001", this::showLogoutDialog)
                .accept(error);
    }

    public static final class ChangePasswordScreen extends BaseScreen {

        /**
         * Rebuilds screens through the Parcel constructor so navigation state can be restored.
         */
        public static final Parcelable.Creator<ChangePasswordScreen> CREATOR = new Parcelable.Creator<ChangePasswordScreen>() {
            @Override
            public ChangePasswordScreen createFromParcel(Parcel parcel) {
                return new ChangePasswordScreen(parcel);
            }

            @Override
            public ChangePasswordScreen[] newArray(int i) {
                return new ChangePasswordScreen[i];
            }
        };

        public ChangePasswordScreen() {
            super("修改密碼頁面");
        }

        @Override
        protected Fragment createFragment() {
            return new ChangePasswordFragment();
        }

        @Override
        public void applyPopAnimation(FragmentTransaction tx, boolean move) {
            // Zero means no animation, so a pop animates only the exiting fragment to the right.
            tx.setCustomAnimations(0, R.anim.exit_to_right);
        }

        @Override
        public void applyPushAnimation(FragmentTransaction tx, boolean move) {
            tx.setCustomAnimations(R.anim.enter_from_right, 0);
        }

        protected ChangePasswordScreen(Parcel in) {
            super(in);
        }
    }
}
