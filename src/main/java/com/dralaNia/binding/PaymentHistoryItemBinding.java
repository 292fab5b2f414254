/*
 * Wraps a list item whose root is a LinearLayout holding four TextViews, for date, method, point
 * and price by their ids. inflate builds the item from adapter_payment_history and calls bind.
 * bind finds each TextView by id in a fixed order and stores them in an instance, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.dralaNia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.resources.R;
import androidx.viewbinding.ViewBinding;

public final class PaymentHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textPaymentHistoryDate;

  @NonNull
  public final TextView textPaymentHistoryMethod;

  @NonNull
  public final TextView textPaymentHistoryPoint;

  @NonNull
  public final TextView textPaymentHistoryPrice;

  private PaymentHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textPaymentHistoryDate, @NonNull TextView textPaymentHistoryMethod,
      @NonNull TextView textPaymentHistoryPoint, @NonNull TextView textPaymentHistoryPrice) {
    this.rootView = rootView;
    this.textPaymentHistoryDate = textPaymentHistoryDate;
    this.textPaymentHistoryMethod = textPaymentHistoryMethod;
    this.textPaymentHistoryPoint = textPaymentHistoryPoint;
    this.textPaymentHistoryPrice = textPaymentHistoryPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached so parent only supplies layout params; it is added to parent
    // afterwards, and before bind, when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_payment_history, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentHistoryItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The four lookups run date, method, point, price, so with several ids absent only the
      // earliest in that order is named.
      id = R.id.text_payment_history_date;
      TextView textPaymentHistoryDate = rootView.findViewById(id);
      if (textPaymentHistoryDate == null) {
        break missingId;
      }

      id = R.id.text_payment_history_method;
      TextView textPaymentHistoryMethod = rootView.findViewById(id);
      if (textPaymentHistoryMethod == null) {
        break missingId;
      }

      id = R.id.text_payment_history_point;
      TextView textPaymentHistoryPoint = rootView.findViewById(id);
      if (textPaymentHistoryPoint == null) {
        break missingId;
      }

      id = R.id.text_payment_history_price;
      TextView textPaymentHistoryPrice = rootView.findViewById(id);
      if (textPaymentHistoryPrice == null) {
        break missingId;
      }

      // All four TextView arguments are positional and share a type, so reordering them would
      // compile and swap which view each field holds.
      return new PaymentHistoryItemBinding((LinearLayout) rootView, textPaymentHistoryDate,
          textPaymentHistoryMethod, textPaymentHistoryPoint, textPaymentHistoryPrice);
    }
    // getResourceName gives the resource's full name, so a missing price view yields a message
    // ending in id/text_payment_history_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
