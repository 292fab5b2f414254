package com.dralaNia.ui.purchase.product;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.resources.FragmentComponent;
import com.app.resources.R;
import com.dralaNia.binding.PurchaseBinding;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.features.shared.recycler.BaseListAdapter;
import com.dralaNia.features.shared.recycler.BaseViewHolder;
import com.dralaNia.model.PurchasePackage;
import com.dralaNia.navigation.BaseFragment;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.purchase.MoviePurchaser;
import com.dralaNia.purchase.PurchasePackageLoader;

import java.util.List;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** Exchanges the user's points for a VIP package; refused when the points are short. */
public final class ProductFragment extends BaseFragment implements ActionListener {
    UserSession settingsStore;
    PurchasePackageLoader purchasePackageLoader;
    MoviePurchaser moviePurchaser;

    /**
     * ProductView is built from the fragment's view when it is first asked for.
     */
    private final ViewSupplier<ProductView> viewSupplier =
            new ViewSupplier<>(this, view -> new ProductView(PurchaseBinding.bind(view)));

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
            super("點數兌換頁面");
        }

        @Override
        protected Fragment createFragment() {
            return new ProductFragment();
        }

        private Screen(Parcel in) {
            super(in);
        }
    }

    public ProductFragment() {
        super(R.layout.view_purchase);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs only on the first attach; loaders already set are kept.
        if (purchasePackageLoader == null) {
            ((FragmentComponent) new FragmentComponentManager(this).generatedComponent()).inject(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
    }

    @Override
    public void onStart() {
        super.onStart();
        ProductView view = viewSupplier.get();
        view.setOnBackClick(FragmentNavigator.from(this)::back);
        // A logged-in user is needed here; getUser() must not return null.
        view.showPoint(settingsStore.getUser().point);
        view.setOnPackageClick(this::exchange);
        // The packages load again at every start, because onStop drops the observers that would
        // have received them.
        purchasePackageLoader.setOnLoading(() -> view.setLoading(true))
                .setOnFinished(() -> view.setLoading(false))
                .setPackagesCallback(view::showPackages)
                .setOnError(this::onEvent)
                .execute();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both the loader and the purchaser are cleared, so a result arriving while stopped never
        // reaches the view.
        purchasePackageLoader.clearObservers();
        moviePurchaser.clearObservers();
    }

    @Override
    public void onEvent(ErrorInfo info) {
        ResultRouter.withLogging(error -> viewSupplier.get().showMessage(error.getMessage())).accept(info);
    }

    /**
     * Each tap sets the purchaser's callbacks again, replacing those of the tap before.
     */
    private void exchange(PurchasePackage purchasePackage) {
        ProductView view = viewSupplier.get();
        moviePurchaser.setOnLoading(() -> view.setLoading(true))
                .setOnFinished(() -> view.setLoading(false))
                .setOnSuccess(() -> {
                    // The point is read again from the session, not worked out from the package.
                    view.showPoint(settingsStore.getUser().point);
                    view.showMessage(getString(R.string.purchase_exchange_success, purchasePackage.type.name));
                })
                .setOnError(this::onEvent)
                .execute(null, purchasePackage);
    }

    static final class ProductView extends BasePresenter {
        private final PurchaseBinding binding;
        private final HeaderView headerView;
        private final PackageAdapter adapter = new PackageAdapter();

        ProductView(PurchaseBinding binding) {
            super(binding);
            this.binding = binding;
            headerView = new HeaderView(binding.toolbar);
            headerView.setTitle(R.string.profile_menu_exchange);
            binding.exchangeOptionText.setText(R.string.purchase_vip_exchange_option);
            binding.purchaseGrid.setLayoutManager(new LinearLayoutManager(context));
            binding.purchaseGrid.setAdapter(adapter);
        }

        void setOnBackClick(Runnable action) {
            headerView.setNavigationAction(action);
        }

        void setOnPackageClick(androidx.core.util.Consumer<PurchasePackage> listener) {
            adapter.setOnItemClickListener(listener);
        }

        void setLoading(boolean loading) {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }

        void showPoint(int point) {
            binding.userPointText.setText(getString(R.string.purchase_user_point, point));
        }

        void showPackages(List<PurchasePackage> packages) {
            adapter.setItems(packages);
        }
    }

    private static final class PackageViewHolder extends BaseViewHolder<PurchasePackage> {
        PackageViewHolder(View view) {
            super(view);
        }

        @Override
        protected void bind(PurchasePackage purchasePackage) {
            ((TextView) itemView).setText(getString(R.string.purchase_package, purchasePackage.type.name, purchasePackage.point));
        }
    }

    private static final class PackageAdapter extends BaseListAdapter<PurchasePackage, PackageViewHolder> {
        @Override
        protected PackageViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new PackageViewHolder(inflater.inflate(R.layout.adapter_purchase_package, parent, false));
        }
    }
}
