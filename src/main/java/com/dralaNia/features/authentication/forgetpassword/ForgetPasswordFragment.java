/*
 * Drives a two-step password reset screen. The user first submits an e-mail address, and the send
 * task reports back the address, which is kept so that a later form submit can call the reset task
 * with it. View events reach the fragment through listeners installed in onStart. Each task's
 * start, success and error callbacks update the view that viewSupplier provides, and both tasks
 * are cancelled in onStop. Errors go through showResult, whose flag picks the e-mail or the reset
 * error area, and the nested screen class creates the fragment and sets its bottom slide
 * animations.
 */
package com.dralaNia.features.authentication.forgetpassword;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.R;
import com.dralaNia.binding.ResetPasswordBinding;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.ForgetPasswordView;
import com.dralaNia.features.authentication.ResetPasswordForm;
import com.dralaNia.features.authentication.task.ResetPasswordTask;
import com.dralaNia.features.authentication.task.CheckAccountTask;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ActionDispatcher;
import com.dralaNia.presentation.actions.ResultRouter;

public final class ForgetPasswordFragment extends ForgetPasswordBaseFragment implements ActionListener {
    /**
     * Neither task is assigned in this class; both must be set before the first submit or onStop,
     * which call them directly.
     */
    CheckAccountTask sendMailPresenter;

    ResetPasswordTask resetPasswordPresenter;
    /**
     * Set only by onEmailSent, so it stays null until a send succeeds and then holds the latest
     * address the send task reported.
     */
    private String email;

    /**
     * Wraps the layout's ResetPasswordBinding in ForgetPasswordViewImpl; every view update below
     * goes through get().
     */
    private final ViewSupplier<ForgetPasswordView> viewSupplier =
            new ViewSupplier<>(this, view -> new ForgetPasswordViewImpl(ResetPasswordBinding.bind(view)));
    private FragmentNavigator router;

    public ForgetPasswordFragment() {
        super(R.layout.view_forget_password);
    }

    private void onCancel() {
        router.back();
    }

    /**
     * The screen is left only when the user confirms the success dialog, not as soon as the reset
     * succeeds.
     */
    private void onResetDone() {
        viewSupplier.get().showResetSuccessDialog(this::onResetFinished);
    }

    /**
     * Stores the address passed back by the task rather than re-reading the field, and the dialog
     * call also enables the reset fields.
     */
    private void onEmailSent(String email) {
        this.email = email;
        viewSupplier.get().showEmailSentDialog();
    }

    /**
     * Flag true routes the error to the e-mail area, whose display methods re-enable the e-mail
     * controls.
     */
    private void showEmailError(ErrorInfo errorInfo) {
        showResult(errorInfo, true);
    }

    private void showSendMailError(ErrorInfo errorInfo) {
          viewSupplier.get().showEmailError(errorInfo.getMessage());
    }

    /**
     * Resource-id variant handed to ResultRouter as its error handler; the id is turned into text
     * here.
     */
    private void showSendMailErrorRes(Integer messageRes) {
        viewSupplier.get().showEmailText(getString(messageRes));
    }

    private void showResetFailure(ErrorInfo errorInfo) {
        viewSupplier.get().showResetFailure(errorInfo.getMessage());
    }

    /**
     * Resource-id counterpart of showResetFailure, but it keeps the user on the reset step instead
     * of returning to the e-mail step.
     */
    private void showResetErrorRes(Integer messageRes) {
        viewSupplier.get().showResetErrorText(getString(messageRes));
    }

    private void onResetFinished() {
        router.back();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle()
        .addObserver(new UmengObserver(getScreen().getPageName()));
        // Built once per creation; onCancel and onResetFinished use it, so they depend on onCreate
        // having run.
        router = FragmentNavigator.from(this);
    }

    /**
     * Chains start, success and error callbacks on the send task before send. On start the e-mail
     * controls are disabled and the old e-mail error is cleared.
     */
    public void sendResetEmail(String email) {
        sendMailPresenter
                .doOnStart(this::clearEmailForm)
                .doOnSuccess(this::onEmailSent)
                .doOnError(this::showEmailError)
                .send(email);
    }

    private void clearEmailForm() {
        viewSupplier.get().clearEmailField();
    }

    private void onResetSubmit(ResetPasswordForm form) {
        resetPassword(email, form);
    }

    /**
     * Reached from both the keyboard action on the e-mail field and a click on the send icon.
     */
    private void onEmailInput(CharSequence input) {
        sendResetEmail(input.toString());
    }

    private void onResetStarted() {
        viewSupplier.get().resetFields();
    }

    private void showResetError(ErrorInfo errorInfo) {
        showResult(errorInfo, false);
    }

    /**
     * Uses the same callback chain as sendResetEmail; on start the reset controls are disabled,
     * and the stored address is sent with the three form values.
     */
    public void resetPassword(String email, ResetPasswordForm form) {
        resetPasswordPresenter
                .doOnStart(this::onResetStarted)
                .doOnSuccess(this::onResetDone)
                .doOnError(this::showResetError)
                .resetPassword(email, form.verificationCode, form.password, form.confirmPassword);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Installed on each start; the view removes the submit listeners again in onUnbind.
        viewSupplier.get().setNavigationAction(() -> onCancel());
        viewSupplier.get().setSubmitListenerForEmail(this::onEmailInput);
        viewSupplier.get().setSubmitListener(form -> onResetSubmit(form));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both tasks are cancelled on every stop, whether or not a request is running.
        sendMailPresenter.cancel();
        resetPasswordPresenter.cancel();
    }

    // Shows the error next to the e-mail field or next to the reset fields.
    public void showResult(ErrorInfo errorInfo , boolean isSendingEmailError){
        // In both branches ResultRouter gets one handler taking the ErrorInfo and one taking a
        // string resource id; only the target area differs.
        if(isSendingEmailError)
            ResultRouter.withLogging(error -> showSendMailError(error))
                    .setErrorHandler(this::showSendMailErrorRes)
                    .accept(errorInfo);
        else
            ResultRouter.withLogging(error -> showResetFailure(error))
                    .setErrorHandler(this::showResetErrorRes)
                    .accept(errorInfo);
    }

    @Override
    public void onEvent(ErrorInfo errorInfo) {
        // Errors arriving as events go to ActionDispatcher with this fragment instead of through
        // showResult.
        ActionDispatcher.dispatch(this, errorInfo);
    }

    /**
     * Parcelable descriptor of this screen: CREATOR rebuilds it from a Parcel through the
     * protected constructor, and createFragment makes a new fragment on each call.
     */
    public static final class ForgetPasswordScreen extends BaseScreen {

        public static final Parcelable.Creator<ForgetPasswordScreen> CREATOR
                = new Parcelable.Creator<ForgetPasswordScreen>() {
            @Override
            public ForgetPasswordScreen createFromParcel(Parcel source) {
                return new ForgetPasswordScreen(source);
            }

            @Override
            public ForgetPasswordScreen[] newArray(int size) {
                return new ForgetPasswordScreen[size];
            }
        };

        public ForgetPasswordScreen() {
            super("忘記密碼頁面");
        }

        @Override
        protected Fragment createFragment() {
            return new ForgetPasswordFragment();
        }

        @Override
        public void applyPopAnimation(FragmentTransaction transaction, boolean forward) {
            // A resource id of 0 means no animation, so popping only slides the leaving page down
            // and pushing only slides the new page up from the bottom.
            transaction.setCustomAnimations(0, R.anim.exit_to_bottom);
        }

        @Override
        public void applyPushAnimation(FragmentTransaction transaction, boolean forward) {
            transaction.setCustomAnimations(R.anim.enter_from_bottom, 0);
        }

        protected ForgetPasswordScreen(Parcel in) {
            super(in);
        }
    }
}
