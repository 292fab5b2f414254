/*
 * Holds typed references to a verification screen: phone and code inputs, a CountdownTextView for
 * sending the SMS, a verify button, description and error texts, and an included toolbar inside a
 * ConstraintLayout root. bind takes an already inflated tree, checks each id in a fixed order, and
 * stops at the first one absent. The toolbar is looked up last and wrapped through
 * ToolbarTextBinding.bind. All fields are final, so a new tree needs a new binding.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;
import com.app.features.shared.widget.CountdownTextView;

public final class VerifyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonVerify;

  public final Guideline horizontalGuideline60Percent;

  /**
   * Identical to rootView: bind casts the root to fill it instead of looking up an id.
   */
  public final ConstraintLayout rootLayout;

  public final EditText textVerifyCode;

  public final TextView textVerifyDescription;

  public final TextView textVerifyError;

  public final EditText textVerifyPhone;

  /**
   * Assigned from findViewById by type inference, so a view of another type under this id throws
   * ClassCastException in bind.
   */
  public final CountdownTextView textVerifySendSms;

  /**
   * Holds the ToolbarTextBinding wrapper for the included toolbar, not the toolbar view.
   */
  public final ToolbarTextBinding toolbarVerify;

  private VerifyBinding(ConstraintLayout rootView, Button buttonVerify,
      Guideline horizontalGuideline60Percent, ConstraintLayout rootLayout,
      EditText textVerifyCode, TextView textVerifyDescription, TextView textVerifyError,
      EditText textVerifyPhone, CountdownTextView textVerifySendSms,
      ToolbarTextBinding toolbarVerify) {
    this.rootView = rootView;
    this.buttonVerify = buttonVerify;
    this.horizontalGuideline60Percent = horizontalGuideline60Percent;
    this.rootLayout = rootLayout;
    this.textVerifyCode = textVerifyCode;
    this.textVerifyDescription = textVerifyDescription;
    this.textVerifyError = textVerifyError;
    this.textVerifyPhone = textVerifyPhone;
    this.textVerifySendSms = textVerifySendSms;
    this.toolbarVerify = toolbarVerify;
  }

  
  /**
   * The root must be a ConstraintLayout holding all eight ids. Otherwise bind throws rather than
   * return a partial binding.
   */
  public static VerifyBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Any null lookup breaks to the throw below with id left at the failing id. If
    // text_verify_error is absent, the button, guideline, code and description lookups succeed and
    // the message names text_verify_error.
    missingId: {
      View view;
      id = R.id.button_verify;
      Button buttonVerify = rootView.findViewById(id);
      if (buttonVerify == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_60_percent;
      Guideline horizontalGuideline60Percent = rootView.findViewById(id);
      if (horizontalGuideline60Percent == null) {
        break missingId;
      }

      // The cast comes after two lookups: a wrongly typed root fails here unless button_verify or
      // the guideline is missing first, in which case a NullPointerException is reported instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.text_verify_code;
      EditText textVerifyCode = rootView.findViewById(id);
      if (textVerifyCode == null) {
        break missingId;
      }

      id = R.id.text_verify_description;
      TextView textVerifyDescription = rootView.findViewById(id);
      if (textVerifyDescription == null) {
        break missingId;
      }

      id = R.id.text_verify_error;
      TextView textVerifyError = rootView.findViewById(id);
      if (textVerifyError == null) {
        break missingId;
      }

      id = R.id.text_verify_phone;
      EditText textVerifyPhone = rootView.findViewById(id);
      if (textVerifyPhone == null) {
        break missingId;
      }

      id = R.id.text_verify_send_sms;
      CountdownTextView textVerifySendSms = rootView.findViewById(id);
      if (textVerifySendSms == null) {
        break missingId;
      }

      id = R.id.toolbar_verify;
      view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarTextBinding.bind always receives a non-null
      // view.
      ToolbarTextBinding toolbarVerify = ToolbarTextBinding.bind(view);

      // Arguments follow the constructor's parameter order exactly. Several share a type, such as
      // the two EditTexts, so a swap would compile yet wire the wrong field.
      return new VerifyBinding((ConstraintLayout) rootView, buttonVerify, horizontalGuideline60Percent,
          rootLayout, textVerifyCode, textVerifyDescription, textVerifyError, textVerifyPhone,
          textVerifySendSms, toolbarVerify);
    }
    // Reached only through a break. getResourceName turns the remembered id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
