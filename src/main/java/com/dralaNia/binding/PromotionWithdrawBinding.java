/*
 * Binds an already inflated withdrawal form: a submit button, a progress bar, a description text,
 * seven text inputs for bank, location and qq details, a guideline and a nested text toolbar. bind
 * is the only entry point and has no inflate counterpart, so the caller must inflate the layout
 * first. It checks twelve child IDs, plus the toolbar's title, in a fixed order. It throws a
 * NullPointerException naming the first ID that resolves to null, so a partly built binding is
 * never returned.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class PromotionWithdrawBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button submitButton;

  /**
   * Same object as rootView. bind takes it by casting the root, not by a lookup.
   */
  public final ConstraintLayout rootLayout;

  public final ProgressBar progressBar;

  public final EditText bankAccountInput;

  public final EditText bankBranchInput;

  public final EditText bankNameInput;

  public final EditText bankUsernameInput;

  public final EditText cityInput;

  public final TextView descText;

  public final EditText provinceInput;

  public final EditText qqInput;

  public final Guideline toolbarGuideline;

  /**
   * Nested binding over the toolbar view. Its getRoot is that Toolbar, and its titleText is found
   * inside it.
   */
  public final ToolbarTextBinding toolbar;

  private PromotionWithdrawBinding(ConstraintLayout rootView,
      Button submitButton, ConstraintLayout rootLayout,
      ProgressBar progressBar, EditText bankAccountInput,
      EditText bankBranchInput, EditText bankNameInput,
      EditText bankUsernameInput, EditText cityInput, TextView descText,
      EditText provinceInput, EditText qqInput,
      Guideline toolbarGuideline, ToolbarTextBinding toolbar) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.bankAccountInput = bankAccountInput;
    this.bankBranchInput = bankBranchInput;
    this.bankNameInput = bankNameInput;
    this.bankUsernameInput = bankUsernameInput;
    this.cityInput = cityInput;
    this.descText = descText;
    this.provinceInput = provinceInput;
    this.qqInput = qqInput;
    this.toolbarGuideline = toolbarGuideline;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PromotionWithdrawBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_promotion_withdraw;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast comes after the button lookup, so a missing button is reported before a wrong
      // root type would raise ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.progress_promotion_withdraw;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_promotion_withdraw_bank_account;
      EditText bankAccountInput = rootView.findViewById(id);
      if (bankAccountInput == null) {
        break missingId;
      }

      id = R.id.text_promotion_withdraw_bank_branch;
      EditText bankBranchInput = rootView.findViewById(id);
      if (bankBranchInput == null) {
        break missingId;
      }

      id = R.id.text_promotion_withdraw_bank_name;
      EditText bankNameInput = rootView.findViewById(id);
      if (bankNameInput == null) {
        break missingId;
      }

      id = R.id.text_promotion_withdraw_bank_username;
      EditText bankUsernameInput = rootView.findViewById(id);
      if (bankUsernameInput == null) {
        break missingId;
      }

      id = R.id.text_promotion_withdraw_city;
      EditText cityInput = rootView.findViewById(id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.text_promotion_withdraw_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.text_promotion_withdraw_province;
      EditText provinceInput = rootView.findViewById(id);
      if (provinceInput == null) {
        break missingId;
      }

      id = R.id.text_promotion_withdraw_qq;
      EditText qqInput = rootView.findViewById(id);
      if (qqInput == null) {
        break missingId;
      }

      // The lookup is scoped to rootView's subtree, so the first view with this ID under this root
      // is the one returned.
      id = R.id.toolbar_guideline;
      Guideline toolbarGuideline = rootView.findViewById(id);
      if (toolbarGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar_promotion_withdraw;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarTextBinding.bind throws its own missing-ID exception if the toolbar lacks
      // text_toolbar_title, and in that case the constructor below is never reached.
      ToolbarTextBinding binding_toolbar = ToolbarTextBinding.bind(toolbar);

      return new PromotionWithdrawBinding((ConstraintLayout) rootView, submitButton, rootLayout,
          progressBar, bankAccountInput, bankBranchInput, bankNameInput, bankUsernameInput,
          cityInput, descText, provinceInput, qqInput, toolbarGuideline, binding_toolbar);
    }
    // id still holds the value assigned just before the failed lookup. This is why each step sets
    // id before calling findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
