/*
 * Runs the guest-binding screen. It injects its two tasks once on attach, wires the view's back,
 * send-code and submit actions on every start, and cancels both tasks on every stop. A submit
 * passes the account, the code and both passwords to BindAccountTask; on success it shows a
 * confirmation and returns to the previous screen. Errors go through ResultRouter: send-code
 * errors reach showCodeError and all others reach showError.
 */
package com.dralaNia.features.authentication.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.app.resources.FragmentComponent;
import com.app.resources.R;
import com.dralaNia.binding.ResetPasswordBinding;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.ForgotPasswordForm;
import com.dralaNia.features.authentication.ForgotPasswordView;
import com.dralaNia.features.authentication.task.BindAccountTask;
import com.dralaNia.features.authentication.task.SendCodeTask;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.navigation.BaseFragment;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** Binds the guest user to a real account (the profile's ACCOUNT entry, shown to guests). */
public final class BindAccountFragment extends BaseFragment implements ActionListener {
    /**
     * Package-visible so that BindAccountFragmentInjector, in the same package, can assign it. The
     * tasks are used from onStart on.
     */
    SendCodeTask sendCodeTask;
    BindAccountTask bindAccountTask;

    /**
     * Wraps the inflated layout in a BindAccountViewImpl. Every method here asks this supplier for
     * the view with get() instead of keeping its own reference.
     */
    private final ViewSupplier<ForgotPasswordView> viewSupplier =
            new ViewSupplier<>(this, view -> new BindAccountViewImpl(ResetPasswordBinding.bind(view)));
    private FragmentNavigator router;

    public BindAccountFragment() {
        super(R.layout.view_forget_password);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs only while bindAccountTask is still empty, so a fragment attached again,
        // or one already filled by the injector, keeps its tasks.
        if (bindAccountTask == null) {
            ((FragmentComponent) new FragmentComponentManager(this).generatedComponent()).inject(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports this page to UmengObserver under the page name of getScreen(). For this
        // fragment, that is the name given in Screen's constructor.
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
        router = FragmentNavigator.from(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ForgotPasswordView view = viewSupplier.get();
        view.setBackListener(router::back);
        // Each send first tells the task to report failures to onCodeError. Send-code errors
        // therefore reach showCodeError, not the general error text.
        view.setCodeListener(account -> sendCodeTask.doOnError(this::onCodeError).send(account));
        view.setSubmitListener(this::bind);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both tasks are cancelled on every stop, and the listeners are wired again on the next
        // onStart.
        sendCodeTask.cancel();
        bindAccountTask.cancel();
    }

    /**
     * On success the view shows its confirmation and the router pops back; any error goes to
     * onEvent. The four form fields are passed in this order: account, code, new password,
     * confirmation.
     */
    private void bind(ForgotPasswordForm form) {
        bindAccountTask.doOnSuccess(user -> {
            viewSupplier.get().showSuccess();
            router.back();
        }).doOnError(this::onEvent).bind(form.account, form.code, form.newPassword, form.confirmPassword);
    }

    /**
     * ResultRouter is given two ways to present a failure: the error's own message, or a string
     * resource id resolved with getString. Both end in showCodeError, and ResultRouter decides
     * which one applies.
     */
    private void onCodeError(ErrorInfo error) {
        ForgotPasswordView view = viewSupplier.get();
        ResultRouter.withLogging(e -> view.showCodeError(e.getMessage()))
                .setErrorHandler(res -> view.showCodeError(getString(res)))
                .accept(error);
    }

    /**
     * Routes errors the same way as onCodeError, but into showError. It also serves as the
     * ActionListener callback and handles every bind failure.
     */
    @Override
    public void onEvent(ErrorInfo error) {
        ForgotPasswordView view = viewSupplier.get();
        ResultRouter.withLogging(e -> view.showError(e.getMessage()))
                .setErrorHandler(res -> view.showError(getString(res)))
                .accept(error);
    }

    /**
     * Parcelable description of this page. It carries the page name and creates a new
     * BindAccountFragment when navigated to.
     */
    public static final class Screen extends BaseScreen {

        /**
         * Rebuilds a Screen through the private Parcel constructor, so that BaseScreen reads its
         * own state back from the parcel.
         */
        public static final Parcelable.Creator<Screen> CREATOR = new Parcelable.Creator<Screen>() {
            @Override
            public Screen createFromParcel(Parcel source) {
                return new Screen(source);
            }

            @Override
            public Screen[] newArray(int size) {
                return new Screen[size];
            }
        };

        public Screen() {
            super("綁定帳號頁面");
        }

        @Override
        protected Fragment createFragment() {
            return new BindAccountFragment();
        }

        private Screen(Parcel in) {
            super(in);
        }
    }
}
