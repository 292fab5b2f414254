/*
 * Binds a registration form under a ConstraintLayout root: account, nickname, password and
 * confirm-password EditTexts, an error TextView, a register button, a guideline and a toolbar
 * bound through ToolbarTextBinding. bind takes an inflated root and casts it to serve as
 * container. It looks up each remaining view by id and binds the toolbar last. The first absent id
 * makes it throw a NullPointerException naming that resource; otherwise the views go to the
 * private constructor.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class RegisterBinding implements ViewBinding {
  public final Button buttonRegister;

  /**
   * The same object as the root; bind fills it by casting, not by lookup.
   */
  public final ConstraintLayout container;

  public final EditText textRegisterAccount;

  public final EditText textRegisterConfirmPassword;

  /**
   * Required by bind like the input fields, so the layout must declare this id even where the view
   * starts hidden.
   */
  public final TextView textRegisterError;

  public final EditText textRegisterNickname;

  public final EditText textRegisterPassword;

  public final Guideline toolbarGuideline;

  /**
   * Nested binding for the toolbar's own layout, created from the view with the toolbar_register
   * id.
   */
  public final ToolbarTextBinding toolbar;

  private final ConstraintLayout rootView;

  private RegisterBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonRegister,
      @NonNull ConstraintLayout container, @NonNull EditText textRegisterAccount,
      @NonNull EditText textRegisterConfirmPassword, @NonNull TextView textRegisterError,
      @NonNull EditText textRegisterNickname, @NonNull EditText textRegisterPassword,
      @NonNull Guideline toolbarGuideline, @NonNull ToolbarTextBinding toolbar) {
    this.rootView = rootView;
    this.buttonRegister = buttonRegister;
    this.container = container;
    this.textRegisterAccount = textRegisterAccount;
    this.textRegisterConfirmPassword = textRegisterConfirmPassword;
    this.textRegisterError = textRegisterError;
    this.textRegisterNickname = textRegisterNickname;
    this.textRegisterPassword = textRegisterPassword;
    this.toolbarGuideline = toolbarGuideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still naming that view; success returns from inside the
    // block.
    missingId: {
      id = R.id.button_register;
      Button buttonRegister = rootView.findViewById(R.id.button_register);
      if (buttonRegister == null) {
        break missingId;
      }

      // Runs after the button lookup. A missing button is reported first, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.text_register_account;
      EditText textRegisterAccount = rootView.findViewById(R.id.text_register_account);
      if (textRegisterAccount == null) {
        break missingId;
      }

      id = R.id.text_register_confirm_password;
      EditText textRegisterConfirmPassword = rootView.findViewById(R.id.text_register_confirm_password);
      if (textRegisterConfirmPassword == null) {
        break missingId;
      }

      id = R.id.text_register_error;
      TextView textRegisterError = rootView.findViewById(R.id.text_register_error);
      if (textRegisterError == null) {
        break missingId;
      }

      id = R.id.text_register_nickname;
      EditText textRegisterNickname = rootView.findViewById(R.id.text_register_nickname);
      if (textRegisterNickname == null) {
        break missingId;
      }

      id = R.id.text_register_password;
      EditText textRegisterPassword = rootView.findViewById(R.id.text_register_password);
      if (textRegisterPassword == null) {
        break missingId;
      }

      id = R.id.toolbar_guideline;
      Guideline toolbarGuideline = rootView.findViewById(R.id.toolbar_guideline);
      if (toolbarGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar_register;
      // Fetched as a plain View and passed to ToolbarTextBinding, which resolves the toolbar's own
      // children.
      View toolbar = rootView.findViewById(R.id.toolbar_register);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTextBinding binding_toolbar = ToolbarTextBinding.bind(toolbar);

      // Four parameters are EditTexts, so a swap among account, confirm, nickname and password
      // would compile but wire the wrong fields; the order must match the constructor.
      return new RegisterBinding((ConstraintLayout) rootView, buttonRegister, container,
          textRegisterAccount, textRegisterConfirmPassword, textRegisterError, textRegisterNickname,
          textRegisterPassword, toolbarGuideline, binding_toolbar);
    }
    // Builds the message from the resource name of the recorded id. For example, a missing
    // text_register_error yields one ending in id/text_register_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
