/*
 * Runs the promotion withdrawal form for the withdrawal id carried by PromotionWithdrawScreen.
 * onCreate reads the id and sets up navigation. onStart wires the back action and the submit
 * listener into the view. A submit sends the id and the form fields to WithdrawTask. Its callbacks
 * show and hide loading, show a success dialog whose confirm button returns to the previous page,
 * or pass errors to onEvent. onStop detaches the task's observers, so results arriving after stop
 * are no longer delivered to this fragment.
 */
package com.dralaNia.promotion.withdraw;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.PromotionWithdrawBinding;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.pages.promotion.PromotionWithdrawView;
import com.dralaNia.pages.promotion.WithdrawForm;
import com.dralaNia.task.WithdrawTask;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;

public final class PromotionWithdrawFragment extends HiltFragment implements ActionListener {

    /**
     * The error code that onEvent sends to the login prompt.
     */
    private static final String ERROR_NOT_LOGIN = "0000001";

    public static final class PromotionWithdrawScreen extends BaseScreen {

        /**
         * Written to and read from the Parcel, so the id survives with the screen.
         */
        public final int withdrawId;

        public PromotionWithdrawScreen(int withdrawId) {
            // The string passed up is the page name that the fragment gives to UmengObserver.
            super("\u63d0\u9818\u9801\u9762");
            this.withdrawId = withdrawId;
        }

        @Override
        protected Fragment createFragment() {
            return new PromotionWithdrawFragment();
        }

        @Override
        public void applyPopAnimation(FragmentTransaction transaction,
                                        boolean pushTransaction) {
            // Ignores pushTransaction: popping only slides this page out to the right.
            transaction.setCustomAnimations(0, R.anim.exit_to_right);
        }

        @Override
        public void applyPushAnimation(FragmentTransaction transaction,
                                         boolean pushTransaction) {
            transaction.setCustomAnimations(R.anim.enter_from_right, 0);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int is written after the base fields and must be read back in that order by the
            // Parcel constructor.
            super.writeToParcel(dest, flags);
            dest.writeInt(this.withdrawId);
        }

        public static final Parcelable.Creator<PromotionWithdrawScreen> CREATOR = new Parcelable.Creator<PromotionWithdrawScreen>() {
            @Override
            public PromotionWithdrawScreen createFromParcel(Parcel source) {
                return new PromotionWithdrawScreen(source);
            }

            @Override
            public PromotionWithdrawScreen[] newArray(int size) {
                return new PromotionWithdrawScreen[size];
            }
        };

        /**
         * Reads the base state first, then the id, matching writeToParcel.
         */
        protected PromotionWithdrawScreen(Parcel in) {
            super(in);
            this.withdrawId = in.readInt();
        }
    }

    WithdrawTask presenter;

    /**
     * Builds the form view from the fragment's inflated layout when get() is called.
     */
    private final ViewSupplier<PromotionWithdrawView> viewSupplier = new ViewSupplier<>(this, view -> new PromotionWithdrawViewImpl(PromotionWithdrawBinding.bind(view)));

    private FragmentNavigator navigator;

    private int withdrawId;

    public PromotionWithdrawFragment() {
        super(R.layout.view_promotion_withdraw);
    }

    private void goBack() {
        navigator.back();
    }

    private void onSubmit(WithdrawForm form) {
        // Uses the id copied from the screen in onCreate.
        requestWithdraw(this.withdrawId, form);
    }

    private void showLoading() {
        viewSupplier.get().setLoading(true);
    }

    private void hideLoading() {
        viewSupplier.get().setLoading(false);
    }

    private void showConfirm(String successMessage) {
        // Confirming the success dialog goes back to the previous page.
        viewSupplier.get().showDialog(successMessage, this::dismissAndReturn);
    }

    public void requestWithdraw(int id, WithdrawForm form) {
        // Fields are passed in a fixed order: qq, bank name, branch, account holder, account
        // number, province, city. Start and completion switch the loading state, which also locks
        // the submit button.
        presenter.setStartHandler(this::showLoading)
                .setCompletionHandler(this::hideLoading)
                .setResultCallback(this::showConfirm)
                .setErrorHandler(this::onEvent)
                .start(id, form.qq, form.bankName, form.bankBranch, form.bankUsername, form.bankAccount, form.province, form.city);
    }

    private void showErrorMessage(ErrorInfo info) {
        // The text is built as category.code.sN; for category "net", code "500" and server index 2
        // it reads "net.500.s2".
        viewSupplier.get().showMessage(info.getCategory() + "." + info.getCode() + ".s" + App.from(getContext()).getServerIndex());
    }

    private void showLoginPrompt(ErrorInfo info) {
        AlertDialogHelper.showLoginRequired(requireActivity(), this::openLogin);
    }

    /**
     * The Integer argument is ignored, and the view's fixed withdrawal error text is shown.
     */
    private void showWithdrawError(Integer messageRes) {
        viewSupplier.get().showWithdrawError();
    }

    private void dismissAndReturn() {
        navigator.back();
    }

    private void openLogin() {
        navigator.navigate(new AuthActivity.LoginRequest());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PromotionWithdrawScreen screen = (PromotionWithdrawScreen) getScreen();
        getLifecycle().addObserver(new UmengObserver(screen.getPageName()));

        navigator = FragmentNavigator.from(this);
        withdrawId = screen.withdrawId;
    }

    @Override
    public void onStart() {
        super.onStart();
        viewSupplier.get().setNavigationAction(this::goBack);
        viewSupplier.get().setSubmitListener(this::onSubmit);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches the task's callbacks, so a result arriving after stop no longer reaches a
        // stopped view.
        presenter.clearObservers();
    }

    @Override
    public void onEvent(ErrorInfo info) {
        // ERROR_NOT_LOGIN opens the login prompt; showWithdrawError is registered as the router's
        // error handler, and showErrorMessage is the fallback given to withLogging.
        ResultRouter.withLogging(this::showErrorMessage)
                .setErrorHandler(this::showWithdrawError)
                .addHandler(ERROR_NOT_LOGIN, this::showLoginPrompt)
                .accept(info);
    }
}
