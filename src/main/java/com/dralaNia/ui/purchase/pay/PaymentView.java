/*
 * Binds the payment layout: a toolbar and two 2-column grids, one for VIP products and one for
 * point products, each with its own ProductAdapter. showGroups sends each group to the VIP or the
 * points section according to its type, and fills that section's title, subtitle and items.
 * showPaymentMethods builds a new dialog on each call, listing the chosen product's payment
 * methods. The dialog is dismissed before the choice is passed on. The fragment supplies every
 * callback, so this class holds no state beyond its bindings and the two adapters.
 */
package com.dralaNia.ui.purchase.pay;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.resources.R;
import com.dralaNia.binding.PaymentBinding;
import com.dralaNia.binding.PaymentDialogBinding;
import com.dralaNia.binding.PaymentItemBinding;
import com.dralaNia.binding.PaymentMethodItemBinding;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.recycler.BaseListAdapter;
import com.dralaNia.features.shared.recycler.BaseViewHolder;
import com.dralaNia.model.PaymentMethod;
import com.dralaNia.model.ProductGroup;

import java.util.List;

/** The products that money buys, VIP and points; a product shows its ways to pay. */
final class PaymentView extends BasePresenter {
    private final PaymentBinding binding;
    private final HeaderView headerView;
    /**
     * Both adapters receive the same click listener from setOnProductClick. A click reports only
     * the product, not which grid it came from.
     */
    private final ProductAdapter vipAdapter = new ProductAdapter();
    private final ProductAdapter pointAdapter = new ProductAdapter();

    PaymentView(PaymentBinding binding) {
        super(binding);
        this.binding = binding;
        headerView = new HeaderView(binding.toolbarBinding);
        headerView.setTitle(R.string.profile_menu_open_vip);
        // Two columns per grid, with the layout manager's default vertical scrolling.
        binding.vipGrid.setLayoutManager(new GridLayoutManager(context, 2));
        binding.vipGrid.setAdapter(vipAdapter);
        binding.pointGrid.setLayoutManager(new GridLayoutManager(context, 2));
        binding.pointGrid.setAdapter(pointAdapter);
    }

    void setOnBackClick(Runnable action) {
        headerView.setNavigationAction(action);
    }

    void setOnProductClick(Consumer<ProductGroup.Product> listener) {
        vipAdapter.setOnItemClickListener(listener);
        pointAdapter.setOnItemClickListener(listener);
    }

    void setLoading(boolean loading) {
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Any group whose type is not VIP goes to the points section. If two groups of the same kind
     * arrive, the later one overwrites the earlier one. For example, with [VIP, points A, points
     * B], the points section shows B's title, subtitle and products.
     */
    void showGroups(List<ProductGroup> groups) {
        for (ProductGroup group : groups) {
            boolean vip = group.type == ProductGroup.VIP;
            (vip ? binding.vipText : binding.pointText).setText(group.title);
            (vip ? binding.vipSubtitleText : binding.pointSubtitleText).setText(group.subtitle);
            (vip ? vipAdapter : pointAdapter).setItems(group.products);
            // A null reminder leaves the current text unchanged, so the reminder shown is the last
            // non-null one in the list.
            if (group.reminder != null) {
                binding.reminderText.setText(group.reminder);
            }
        }
    }

    // A sheet of the product's ways to pay; the chosen one is paid with.
    void showPaymentMethods(ProductGroup.Product product, Consumer<PaymentMethod> onChosen) {
        // Inflated with no parent, because the dialog is created only afterwards. Each call builds
        // a new sheet, dialog and adapter.
        PaymentDialogBinding sheet = PaymentDialogBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_payment, null));
        Dialog dialog = new AppCompatDialog(context);
        sheet.textPaymentTitle.setText(product.name);
        sheet.imagePaymentClose.setOnClickListener(view -> dialog.dismiss());
        MethodAdapter methods = new MethodAdapter();
        methods.setItems(product.paymentMethods);
        // Dismisses the dialog first, so the sheet is already closed when onChosen starts the
        // payment.
        methods.setOnItemClickListener(method -> {
            dialog.dismiss();
            onChosen.accept(method);
        });
        sheet.recyclerPayment.setLayoutManager(new LinearLayoutManager(context));
        sheet.recyclerPayment.setAdapter(methods);
        dialog.setContentView(sheet.getRoot());
        dialog.show();
    }

    private static final class ProductViewHolder extends BaseViewHolder<ProductGroup.Product> {
        private final PaymentItemBinding item;

        ProductViewHolder(PaymentItemBinding item) {
            super(item);
            this.item = item;
        }

        @Override
        protected void bind(ProductGroup.Product product) {
            item.textPaymentItem.setText(product.name);
            item.textPaymentItemSub.setText(product.sub);
            item.textPaymentItemDesc.setText(product.desc);
            item.textPaymentPrice.setText(product.price);
            item.textPaymentCurrency.setText(product.currency);
            item.textPaymentExtra.setText(product.extra);
        }
    }

    private static final class ProductAdapter extends BaseListAdapter<ProductGroup.Product, ProductViewHolder> {
        @Override
        protected ProductViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new ProductViewHolder(PaymentItemBinding.inflate(inflater, parent, false));
        }
    }

    private static final class MethodViewHolder extends BaseViewHolder<PaymentMethod> {
        private final PaymentMethodItemBinding item;

        MethodViewHolder(PaymentMethodItemBinding item) {
            super(item);
            this.item = item;
        }

        @Override
        protected void bind(PaymentMethod method) {
            item.paymentName.setText(method.name);
            // Icons load through the imageLoader inherited from BaseViewHolder, like the row
            // images elsewhere.
            imageLoader.load(method.icon).into(item.paymentIcon);
        }
    }

    private static final class MethodAdapter extends BaseListAdapter<PaymentMethod, MethodViewHolder> {
        @Override
        protected MethodViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new MethodViewHolder(PaymentMethodItemBinding.inflate(inflater, parent, false));
        }
    }
}
