/*
 * Wraps a list item whose root is a ConstraintLayout holding an inner ConstraintLayout and six
 * TextViews. inflate builds it from adapter_payment and calls bind. bind looks up the seven views
 * by id in a fixed order and stores them with the root in an instance. The first id it cannot find
 * aborts the bind with a NullPointerException that names it.
 */
package com.dralaNia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.resources.R;
import androidx.viewbinding.ViewBinding;

public final class PaymentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id rather than taken from the root; findViewById checks the view it is called on
   * before its descendants, so this is the root itself only if the root carries that id.
   */
  @NonNull
  public final ConstraintLayout layoutPaymentItem;

  @NonNull
  public final TextView textPaymentCurrency;

  @NonNull
  public final TextView textPaymentExtra;

  @NonNull
  public final TextView textPaymentItem;

  @NonNull
  public final TextView textPaymentItemDesc;

  @NonNull
  public final TextView textPaymentItemSub;

  @NonNull
  public final TextView textPaymentPrice;

  private PaymentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutPaymentItem, @NonNull TextView textPaymentCurrency,
      @NonNull TextView textPaymentExtra, @NonNull TextView textPaymentItem,
      @NonNull TextView textPaymentItemDesc, @NonNull TextView textPaymentItemSub,
      @NonNull TextView textPaymentPrice) {
    this.rootView = rootView;
    this.layoutPaymentItem = layoutPaymentItem;
    this.textPaymentCurrency = textPaymentCurrency;
    this.textPaymentExtra = textPaymentExtra;
    this.textPaymentItem = textPaymentItem;
    this.textPaymentItemDesc = textPaymentItemDesc;
    this.textPaymentItemSub = textPaymentItemSub;
    this.textPaymentPrice = textPaymentPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater derive layout params without attaching;
    // attaching happens next, only on request.
    View root = inflater.inflate(R.layout.adapter_payment, parent, false);
    // A true flag needs a non-null parent, since addView is called on it; the root is attached
    // before bind runs, so a bind that throws leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This lookup comes first, so when several ids are absent layout_payment_item is the one
      // reported.
      id = R.id.layout_payment_item;
      ConstraintLayout layoutPaymentItem = rootView.findViewById(id);
      if (layoutPaymentItem == null) {
        break missingId;
      }

      id = R.id.text_payment_currency;
      TextView textPaymentCurrency = rootView.findViewById(id);
      if (textPaymentCurrency == null) {
        break missingId;
      }

      id = R.id.text_payment_extra;
      TextView textPaymentExtra = rootView.findViewById(id);
      if (textPaymentExtra == null) {
        break missingId;
      }

      id = R.id.text_payment_item;
      TextView textPaymentItem = rootView.findViewById(id);
      if (textPaymentItem == null) {
        break missingId;
      }

      id = R.id.text_payment_item_desc;
      TextView textPaymentItemDesc = rootView.findViewById(id);
      if (textPaymentItemDesc == null) {
        break missingId;
      }

      id = R.id.text_payment_item_sub;
      TextView textPaymentItemSub = rootView.findViewById(id);
      if (textPaymentItemSub == null) {
        break missingId;
      }

      id = R.id.text_payment_price;
      TextView textPaymentPrice = rootView.findViewById(id);
      if (textPaymentPrice == null) {
        break missingId;
      }

      // The six TextView arguments are positional and share a type, so their order must match the
      // constructor's parameters or fields get the wrong views.
      return new PaymentItemBinding((ConstraintLayout) rootView, layoutPaymentItem,
          textPaymentCurrency, textPaymentExtra, textPaymentItem, textPaymentItemDesc,
          textPaymentItemSub, textPaymentPrice);
    }
    // For example, if text_payment_extra is absent, the inner layout and currency view were found,
    // id holds R.id.text_payment_extra, and the message ends in id/text_payment_extra.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
