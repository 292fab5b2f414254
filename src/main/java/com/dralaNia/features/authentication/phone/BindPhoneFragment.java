/*
 * Runs the phone verification screen. After one-time injection it wires back, send-code and submit
 * on every start and starts LoadUserTask, then cancels both tasks on every stop. A submit shows
 * loading, binds the phone number and code through BindPhoneTask, hides loading when the task
 * finishes, and goes back on success. Errors from all three paths go to onEvent, which offers a
 * login when the server reports code "0000001".
 */
package com.dralaNia.features.authentication.phone;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.app.resources.FragmentComponent;
import com.app.resources.R;
import com.dralaNia.binding.VerifyBinding;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.authentication.PhoneNumberInput;
import com.dralaNia.features.authentication.PhoneVerifyView;
import com.dralaNia.features.authentication.task.BindPhoneTask;
import com.dralaNia.features.authentication.task.LoadUserTask;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.navigation.BaseFragment;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** Verifies the signed-in user's phone with an SMS code (the profile's VERIFICATION_OFF entry). */
public final class BindPhoneFragment extends BaseFragment implements ActionListener {
    BindPhoneTask bindPhoneTask;
    LoadUserTask loadUserTask;

    private final ViewSupplier<PhoneVerifyView> viewSupplier =
            new ViewSupplier<>(this, view -> new PhoneVerifyViewImpl(VerifyBinding.bind(view)));
    private FragmentNavigator router;

    public BindPhoneFragment() {
        super(R.layout.view_verify);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs only while bindPhoneTask is empty, so tasks set by
        // BindPhoneFragmentInjector are kept.
        if (bindPhoneTask == null) {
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
        PhoneVerifyView view = viewSupplier.get();
        view.setBackListener(router::back);
        // Sending a code uses the same BindPhoneTask as binding, so failures of either go to
        // onEvent.
        view.setCodeListener(phone -> bindPhoneTask.doOnError(this::onEvent).sendCode(phone));
        view.setSubmitListener(this::verify);
        // LoadUserTask is started again on every start, and its errors reach onEvent like those of
        // the binding.
        loadUserTask.onError(this::onEvent).start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both tasks are cancelled on every stop, matching the restart in onStart.
        bindPhoneTask.cancel();
        loadUserTask.cancel();
    }

    private void verify(PhoneNumberInput input) {
        PhoneVerifyView view = viewSupplier.get();
        view.showLoading();
        // hideLoading is tied to doOnFinish rather than to success or error. On success the screen
        // simply returns to the previous one.
        bindPhoneTask.doOnFinish(view::hideLoading)
                .doOnSuccess(user -> router.back())
                .doOnError(this::onEvent)
                .bind(input.phoneNumber, input.code);
    }

    private void openLogin() {
        // Opens the login through the router with AuthActivity's LoginRequest.
        router.navigate(new AuthActivity.LoginRequest());
    }

    @Override
    public void onEvent(ErrorInfo error) {
        PhoneVerifyView view = viewSupplier.get();
        // Three paths are registered. The server code "0000001", the same code
        // ErrorInfo.isUnauthorized checks, opens a dialog whose action leads to openLogin. A
        // string resource id goes to showPhoneError, and the error's own message goes to
        // showError.
        ResultRouter.withLogging(e -> view.showError(e.getMessage()))
                .setErrorHandler(res -> view.showPhoneError(getString(res)))
                .addHandler("0000001", e -> AlertDialogHelper.showLoginRequired(requireActivity(), this::openLogin))
                .accept(error);
    }

    /**
     * Parcelable description of this page. It creates a new BindPhoneFragment when navigated to
     * and is rebuilt through the private Parcel constructor.
     */
    public static final class Screen extends BaseScreen {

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
            super("手機驗證頁面");
        }

        @Override
        protected Fragment createFragment() {
            return new BindPhoneFragment();
        }

        private Screen(Parcel in) {
            super(in);
        }
    }
}
