/*
 * Sells VIP time or points. onStart runs ProductGroupLoader and has PaymentView show the groups it
 * returns. Tapping a product opens PaymentView's sheet of payment methods, and choosing one calls
 * pay. pay runs PaymentCreator, and the URL it returns is opened as a WebScreen. Both workers
 * report loading, finish and errors to the same view and to onEvent. onStop clears the observers
 * of both.
 */
package com.dralaNia.ui.purchase.pay;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.app.resources.FragmentComponent;
import com.app.resources.R;
import com.dralaNia.binding.PaymentBinding;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.PaymentMethod;
import com.dralaNia.navigation.BaseFragment;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.navigation.WebScreen;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.purchase.PaymentCreator;
import com.dralaNia.purchase.ProductGroupLoader;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** Buys VIP or points with money: a product, a way to pay, then the payment's page. */
public final class PaymentFragment extends BaseFragment implements ActionListener {
    UserSession settingsStore;
    /**
     * onAttach treats a null value here as "not injected yet".
     */
    ProductGroupLoader productGroupLoader;
    PaymentCreator paymentCreator;

    /**
     * Wraps the fragment's view in a PaymentView; onStart, pay and onEvent all reach the view
     * through get().
     */
    private final ViewSupplier<PaymentView> viewSupplier =
            new ViewSupplier<>(this, view -> new PaymentView(PaymentBinding.bind(view)));
    /**
     * Set once in onCreate. The back, login and web navigations all use it, so none of them may
     * run before onCreate.
     */
    private FragmentNavigator navigator;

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
            super("購買頁面");
        }

        @Override
        protected Fragment createFragment() {
            return new PaymentFragment();
        }

        private Screen(Parcel in) {
            super(in);
        }
    }

    public PaymentFragment() {
        super(R.layout.view_payment);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injects only when productGroupLoader is still null, so fields that were already assigned
        // are not replaced.
        if (productGroupLoader == null) {
            ((FragmentComponent) new FragmentComponentManager(this).generatedComponent()).inject(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
        navigator = FragmentNavigator.from(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        PaymentView view = viewSupplier.get();
        view.setOnBackClick(navigator::back);
        // A product tap opens the sheet for that product, and the method chosen there goes to pay.
        // The listeners are set again on every start.
        view.setOnProductClick(product -> view.showPaymentMethods(product, this::pay));
        // The callbacks are set before execute, and this runs on every onStart, so the product
        // groups reload each time the page becomes visible.
        productGroupLoader.setOnLoading(() -> view.setLoading(true))
                .setOnFinished(() -> view.setLoading(false))
                .setGroupsCallback(view::showGroups)
                .setOnError(this::onEvent)
                .execute();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the callbacks registered in onStart and pay. The loader's callbacks come back on
        // the next onStart, but the creator's are set again only by the next pay.
        productGroupLoader.clearObservers();
        paymentCreator.clearObservers();
    }

    @Override
    public void onEvent(ErrorInfo info) {
        // By default an error's message appears inside the payment view rather than in a dialog.
        // The code "0000001" opens the login-required dialog, which leads to the login request.
        ResultRouter.withLogging(error -> viewSupplier.get().showMessage(error.getMessage()))
                .addHandler("0000001", error -> AlertDialogHelper.showLoginRequired(requireActivity(),
                        () -> navigator.navigate(new AuthActivity.LoginRequest())))
                .accept(info);
    }

    // The payment is made on its page; the server adds the points or the VIP days once it is paid.
    private void pay(PaymentMethod method) {
        PaymentView view = viewSupplier.get();
        // The token callback receives a URL and navigates to a WebScreen for it. The loading
        // callbacks drive the same progress bar that product loading uses.
        paymentCreator.setOnLoading(() -> view.setLoading(true))
                .setOnFinished(() -> view.setLoading(false))
                .setTokenCallback(url -> navigator.navigate(new WebScreen(url)))
                .setOnError(this::onEvent)
                .execute(method);
    }
}
