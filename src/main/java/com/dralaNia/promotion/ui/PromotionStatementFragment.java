/*
 * Loads promotion reports and shows them as tabbed pages, with a loading indicator, back
 * navigation and error handling. onStart wires the back button and runs loadReports, which
 * registers start, completion, result and error handlers on the statementFlow task and then starts
 * it. onStop clears those observers again. Errors pass through onEvent, which chooses between a
 * login-required dialog and an alert carrying the error code. PromotionStatementKey creates the
 * fragment and sets its enter and exit animations.
 */
package com.dralaNia.promotion.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.binding.StatementFragmentBinding;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.model.PromotionReport;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.app.screens.promotion.PromotionStatementContract;
import com.dralaNia.task.PromotionReportTask;

import java.util.List;

public final class PromotionStatementFragment extends HiltInjectedFragment implements ActionListener {

    private final ViewSupplier<PromotionStatementContract> viewSupplier;

    private FragmentNavigator router;

    /**
     * This field is never assigned in this class. It must be set from outside before onStart,
     * because loadReports and onStop both dereference it.
     */
    PromotionReportTask statementFlow;

    public PromotionStatementFragment() {
        super(R.layout.view_promotion_statement);
        viewSupplier = new ViewSupplier<>(this, this::createView);
    }

    private void openAuth() {
        router.navigate(new AuthActivity.LoginRequest());
    }

    private void goBack() {
        router.back();
    }

    private void showErrorCode(ErrorInfo error) {
        // The alert text joins category, code and server index; for example, category NET, code 42
        // and server index 2 give NET.42.s2.
        viewSupplier.get().showAlert(error.getCategory() + "." + error.getCode() + ".s" + App.from(getContext()).getServerIndex());
    }

    private void showLoginRequired(ErrorInfo error) {
        AlertDialogHelper.showLoginRequired(requireActivity(), this::openAuth);
    }

    private void showLoading() {
        viewSupplier.get().setLoading(true);
    }

    private void hideLoading() {
        viewSupplier.get().setLoading(false);
    }

    private void showReports(List<PromotionReport> promotions) {
        viewSupplier.get().showReports(promotions);
    }

    private PromotionStatementContract createView(View view) {
        // Uses the child fragment manager, so the pages the presenter's adapter creates belong to
        // this fragment.
        return new PromotionStatementPresenter(getChildFragmentManager(), StatementFragmentBinding.bind(view));
    }

    /**
     * Handlers are set before start so that the task's first callbacks already reach the view. The
     * method is public and can be called again to reload, and each call registers the handlers
     * again.
     */
    public void loadReports() {
        statementFlow.setStartHandler(() -> showLoading())
                .setCompletionHandler(() -> hideLoading())
                .setPromotionsCallback(promotions -> showReports(promotions))
                .setErrorHandler(this::onEvent)
                .start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches an observer, built with the screen's page name, that follows this fragment's
        // lifecycle.
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
        router = FragmentNavigator.from(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        viewSupplier.get().setOnBackClick(() -> goBack());
        // Runs on every start and registers again the observers that onStop cleared.
        loadReports();
    }

    @Override
    public void onStop() {
        super.onStop();
        statementFlow.clearObservers();
    }

    @Override
    public void onEvent(ErrorInfo error) {
        // The lambda given to withLogging shows the coded alert. A handler added under "0000001"
        // shows the login-required dialog instead, with openAuth as its action.
        ResultRouter.withLogging(event -> showErrorCode(event))
                .addHandler("0000001", event -> showLoginRequired(event))
                .accept(error);
    }

    public static final class PromotionStatementKey extends BaseScreen {

        public PromotionStatementKey() {
            super("兌換頁面");
        }

        @Override
        protected Fragment createFragment() {
            return new PromotionStatementFragment();
        }

        @Override
        public void applyPushAnimation(FragmentTransaction fragmentTransaction, boolean forward) {
            // setCustomAnimations takes enter and then exit. Going forward, this screen fades in
            // with no exit animation; going back, it slides out to the right.
            if (forward) {
                fragmentTransaction.setCustomAnimations(R.anim.enter_fade, 0);
            } else {
                fragmentTransaction.setCustomAnimations(0, R.anim.exit_to_right);
            }
        }

        @Override
        public void applyPopAnimation(FragmentTransaction fragmentTransaction, boolean forward) {
            // Pops mirror pushes: going forward it slides in from the right, and going back it
            // fades out.
            if (forward) {
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, 0);
            } else {
                fragmentTransaction.setCustomAnimations(0, R.anim.exit_fade);
            }
        }

        protected PromotionStatementKey(Parcel in) {
            super(in);
        }

        public static final Parcelable.Creator<PromotionStatementKey> CREATOR = new Parcelable.Creator<PromotionStatementKey>() {
            @Override
            public PromotionStatementKey createFromParcel(Parcel source) {
                return new PromotionStatementKey(source);
            }

            @Override
            public PromotionStatementKey[] newArray(int size) {
                return new PromotionStatementKey[size];
            }
        };
    }
}
