/*
 * Binds the payment dialog: a FrameLayout root holding a close image, a payment list and a title.
 * bind reuses the root as containerLayout, looks up the other three by id, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

/**
 * Payment dialog layout binding.
 */
public final class PaymentDialogBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    
    /**
     * Not looked up by id; it holds the root view itself, the same object getRoot returns.
     */
    @NonNull
    public final FrameLayout containerLayout;
    
    @NonNull
    public final ImageView imagePaymentClose;
    
    @NonNull
    public final RecyclerView recyclerPayment;
    
    @NonNull
    public final TextView textPaymentTitle;
    
    private PaymentDialogBinding(
        @NonNull FrameLayout rootView,
        @NonNull FrameLayout containerLayout,
        @NonNull ImageView imagePaymentClose,
        @NonNull RecyclerView recyclerPayment,
        @NonNull TextView textPaymentTitle
    ) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.imagePaymentClose = imagePaymentClose;
        this.recyclerPayment = recyclerPayment;
        this.textPaymentTitle = textPaymentTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentDialogBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException
        // first.
        FrameLayout _containerLayout = (FrameLayout) rootView;
        int id;
        missingId: {
            // The order is close image, list, then title. When several are absent, only the first
            // in that order is named.
            id = R.id.image_paymenet_close;
            ImageView _imagePaymentClose = (ImageView) rootView.findViewById(id);
            if (_imagePaymentClose == null)
                break missingId;
            id = R.id.recycler_payment;
            RecyclerView _recyclerPayment = (RecyclerView) rootView.findViewById(id);
            if (_recyclerPayment == null)
                break missingId;
            id = R.id.text_payment_title;
            TextView _textPaymentTitle = (TextView) rootView.findViewById(id);
            if (_textPaymentTitle == null)
                break missingId;
            return new PaymentDialogBinding((FrameLayout) rootView, _containerLayout, _imagePaymentClose, _recyclerPayment, _textPaymentTitle);
        }
        // id still holds the failed step's value here, and getResourceName turns it into the
        // readable name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
