package com.dralaNia.ui.purchase.history;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.resources.FragmentComponent;
import com.app.resources.R;
import com.dralaNia.binding.PaymentHistoryBinding;
import com.dralaNia.binding.PaymentHistoryItemBinding;
import com.dralaNia.binding.PurchaseHistoryBinding;
import com.dralaNia.binding.PurchaseHistoryItemBinding;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.recycler.BaseListAdapter;
import com.dralaNia.features.shared.recycler.BaseViewHolder;
import com.dralaNia.features.shared.scroll.ScrollTrigger;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.PaymentHistory;
import com.dralaNia.model.PurchaseHistory;
import com.dralaNia.navigation.BaseFragment;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.purchase.PaymentHistoryLoader;
import com.dralaNia.purchase.PurchaseHistoryLoader;
import com.dralaNia.ui.member.HistoryType;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The payments, or the purchases with points (page by page), or the purchases made outside the app. */
public final class PurchaseHistoryFragment extends BaseFragment implements ActionListener {
    /**
     * Rows asked for with each purchase page.
     */
    private static final int PAGE_SIZE = 20;

    PaymentHistoryLoader paymentHistoryLoader;
    PurchaseHistoryLoader purchaseHistoryLoader;

    private HistoryType type;
    /**
     * The last page asked for, 1-based; 0 means none has been asked for yet.
     */
    private int page;
    private boolean hasMore = true;
    private boolean loading;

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

        private final HistoryType type;

        public Screen(HistoryType type) {
            super("紀錄頁面");
            this.type = type;
        }

        @Override
        protected Fragment createFragment() {
            return new PurchaseHistoryFragment();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Stored as the ordinal, so reordering HistoryType's constants changes which type a
            // saved screen restores to.
            dest.writeInt(type.ordinal());
        }

        private Screen(Parcel in) {
            super(in);
            type = HistoryType.values()[in.readInt()];
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment that already holds its loaders from an earlier attach is not injected again.
        if (paymentHistoryLoader == null) {
            ((FragmentComponent) new FragmentComponentManager(this).generatedComponent()).inject(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
        // The screen must be this class's Screen, or the cast fails.
        type = ((Screen) getScreen()).type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The purchase layout serves both non-payment types.
        return inflater.inflate(type == HistoryType.PAYMENT ? R.layout.view_payment_history : R.layout.view_purchase_history,
                container, false);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        if (type == HistoryType.PAYMENT) {
            PaymentHistoryBinding binding = PaymentHistoryBinding.bind(root);
            new HeaderView(binding.toolbarBinding).setTitle(R.string.profile_menu_deposit_history);
            PaymentAdapter payments = new PaymentAdapter();
            show(binding.historyList, payments);
            paymentHistoryLoader.setOnLoading(() -> binding.progressBar.setVisibility(View.VISIBLE))
                    .setOnFinished(() -> binding.progressBar.setVisibility(View.GONE))
                    .setHistoryCallback(history -> {
                        payments.setItems(history);
                        binding.emptyText.setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
                    })
                    .setOnError(this::onEvent)
                    .execute();
            return;
        }
        PurchaseHistoryBinding binding = PurchaseHistoryBinding.bind(root);
        new HeaderView(binding.toolbar).setTitle(type == HistoryType.PURCHASE
                ? R.string.profile_menu_purchase_history : R.string.profile_menu_purchase_history_external);
        PurchaseAdapter purchases = new PurchaseAdapter();
        show(binding.recyclerPurchaseHistory, purchases);
        // The fragment can outlive its view, and a new view starts with an empty adapter, so
        // paging starts again from page 1.
        page = 0;
        hasMore = true;
        loading = false; // a page cut off as the last view went loads again
        purchaseHistoryLoader.setOnLoading(() -> binding.progressPurchaseHistory.setVisibility(View.VISIBLE))
                .setOnFinished(() -> {
                    // Clearing the guard lets the next scroll to the bottom ask for the following
                    // page.
                    loading = false;
                    binding.progressPurchaseHistory.setVisibility(View.GONE);
                })
                .setPageCallback(paging -> {
                    // After page 1 of 3, more remain; after page 3 of 3, none do and scrolling
                    // stops asking.
                    hasMore = page < paging.pageCount;
                    purchases.addItems(paging.getData());
                    // The empty text looks at every row loaded so far, not only this page.
                    binding.textPurchaseHistoryEmpty.setVisibility(purchases.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                })
                .setOnError(this::onEvent);
        if (type == HistoryType.PURCHASE) {
            // The bottom trigger may fire again and again; loadPurchases drops calls while a page
            // is loading or when none remain.
            binding.recyclerPurchaseHistory.addOnScrollListener(ScrollTrigger.REACH_BOTTOM.create(5, this::loadPurchases));
            loadPurchases();
        } else {
            // One request only, page 1 with a size of 0. No scroll trigger is added, so no later
            // page is ever asked for.
            purchaseHistoryLoader.execute(1, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both loaders are cleared, because their callbacks hold the binding of the view being
        // destroyed.
        paymentHistoryLoader.clearObservers();
        purchaseHistoryLoader.clearObservers();
    }

    @Override
    public void onEvent(ErrorInfo info) {
        // Errors show their message in a dialog by default. Code "0000001" gets the login prompt
        // instead, which opens the login screen.
        ResultRouter.withLogging(error -> AlertDialogHelper.show(requireContext(), error.getMessage()))
                .addHandler("0000001", error -> AlertDialogHelper.showLoginRequired(requireActivity(),
                        () -> FragmentNavigator.from(this).navigate(new AuthActivity.LoginRequest())))
                .accept(info);
    }

    private void loadPurchases() {
        if (!loading && hasMore) {
            // The pre-increment makes the first request page 1.
            loading = true;
            purchaseHistoryLoader.execute(++page, PAGE_SIZE);
        }
    }

    private void show(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
    }

    private static final class PaymentViewHolder extends BaseViewHolder<PaymentHistory> {
        private final PaymentHistoryItemBinding item;

        PaymentViewHolder(PaymentHistoryItemBinding item) {
            super(item);
            this.item = item;
        }

        @Override
        protected void bind(PaymentHistory payment) {
            item.textPaymentHistoryDate.setText(payment.date);
            item.textPaymentHistoryMethod.setText(payment.method);
            // Turned into a String because setText(int) would treat the number as a resource id.
            item.textPaymentHistoryPoint.setText(String.valueOf(payment.point));
            item.textPaymentHistoryPrice.setText(payment.price);
        }
    }

    private static final class PaymentAdapter extends BaseListAdapter<PaymentHistory, PaymentViewHolder> {
        @Override
        protected PaymentViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new PaymentViewHolder(PaymentHistoryItemBinding.inflate(inflater, parent, false));
        }
    }

    private static final class PurchaseViewHolder extends BaseViewHolder<PurchaseHistory> {
        private final PurchaseHistoryItemBinding item;

        PurchaseViewHolder(PurchaseHistoryItemBinding item) {
            super(item);
            this.item = item;
        }

        @Override
        protected void bind(PurchaseHistory purchase) {
            item.movieNameText.setText(purchase.movieName);
            item.descriptionText.setText(purchase.description);
            // String.valueOf for the same reason: an int passed to setText is read as a resource
            // id.
            item.pointText.setText(String.valueOf(purchase.point));
            item.startText.setText(purchase.startTime);
            item.endText.setText(purchase.endTime);
        }
    }

    private static final class PurchaseAdapter extends BaseListAdapter<PurchaseHistory, PurchaseViewHolder> {
        @Override
        protected PurchaseViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new PurchaseViewHolder(PurchaseHistoryItemBinding.inflate(inflater, parent, false));
        }
    }
}
