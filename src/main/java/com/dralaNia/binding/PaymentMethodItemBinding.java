/*
 * Binds one payment-method row. inflate creates the row from adapter_payment_method and passes it
 * to bind, which can also take a view inflated elsewhere. bind looks up the container, icon and
 * name by ID, in that order, and wraps them together with the root. The first lookup that returns
 * null raises a NullPointerException naming that view's resource.
 */
package com.dralaNia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class PaymentMethodItemBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Found by ID under the root, so it is a separate view from root unless the root itself
     * carries container_payment, since findViewById also checks the view it is called on.
     */
    public final ConstraintLayout container;
    public final ImageView paymentIcon;
    public final TextView paymentName;

    private PaymentMethodItemBinding(ConstraintLayout root,
                                     ConstraintLayout container,
                                     ImageView paymentIcon,
                                     TextView paymentName) {
        this.root = root;
        this.container = container;
        this.paymentIcon = paymentIcon;
        this.paymentName = paymentName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static PaymentMethodItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that parent only supplies layout parameters; attaching happens
        // through addView when requested, and that step needs a non-null parent.
        View view = inflater.inflate(R.layout.adapter_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PaymentMethodItemBinding bind(View view) {
        int id = R.id.container_payment;
        ConstraintLayout container = view.findViewById(R.id.container_payment);
        if (container != null) {
            ImageView paymentIcon = view.findViewById(R.id.image_payment_icon);
            if (paymentIcon != null) {
                TextView paymentName = view.findViewById(R.id.text_payment_name);
                if (paymentName != null) {
                    return new PaymentMethodItemBinding(
                            (ConstraintLayout) view,
                            container,
                            paymentIcon,
                            paymentName);
                }
                id = R.id.text_payment_name;
            } else {
                id = R.id.image_payment_icon;
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
