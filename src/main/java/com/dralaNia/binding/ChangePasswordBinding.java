/*
 * Holds typed references to the views of a password-change screen whose root is a
 * ConstraintLayout. The static bind walks the given root once, looks up each required child by id
 * in a fixed order, and passes the results to the private constructor. The included toolbar view
 * is wrapped by ToolbarTextBinding.bind rather than stored directly. All fields are final, so an
 * instance reflects only the view tree it was bound to and must be rebuilt for a new tree.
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

public final class ChangePasswordBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonChangePassword;

  /**
   * Same object as rootView. bind fills it by casting the root itself rather than by an id lookup.
   */
  public final ConstraintLayout rootLayout;

  public final TextView textChangePasswordError;

  public final EditText textConfirmNewPassword;

  public final EditText textNewPassword;

  /**
   * Holds the wrapper returned by ToolbarTextBinding.bind for the toolbar view, not the raw view.
   */
  public final ToolbarTextBinding toolbarChangePassword;

  public final Guideline toolbarGuideline;

  private ChangePasswordBinding(ConstraintLayout rootView, Button buttonChangePassword,
      ConstraintLayout rootLayout, TextView textChangePasswordError, EditText textConfirmNewPassword,
      EditText textNewPassword, ToolbarTextBinding toolbarChangePassword, Guideline toolbarGuideline) {
    this.rootView = rootView;
    this.buttonChangePassword = buttonChangePassword;
    this.rootLayout = rootLayout;
    this.textChangePasswordError = textChangePasswordError;
    this.textConfirmNewPassword = textConfirmNewPassword;
    this.textNewPassword = textNewPassword;
    this.toolbarChangePassword = toolbarChangePassword;
    this.toolbarGuideline = toolbarGuideline;
  }

  
  /**
   * The root must be a ConstraintLayout containing every listed id, or this throws instead of
   * returning a partial binding.
   */
  public static ChangePasswordBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this block while id still holds the id just tried, so the code
    // after the block can name it. For example, if text_new_password is absent, the first three
    // lookups succeed and the exception names text_new_password.
    missingId: {
      View view;
      id = R.id.button_change_password;
      Button buttonChangePassword = rootView.findViewById(id);
      if (buttonChangePassword == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout, before the remaining
      // ids are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.text_change_password_error;
      TextView textChangePasswordError = rootView.findViewById(id);
      if (textChangePasswordError == null) {
        break missingId;
      }

      id = R.id.text_confirm_new_password;
      EditText textConfirmNewPassword = rootView.findViewById(id);
      if (textConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.text_new_password;
      EditText textNewPassword = rootView.findViewById(id);
      if (textNewPassword == null) {
        break missingId;
      }

      id = R.id.toolbar_change_password;
      view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }
      ToolbarTextBinding toolbarChangePassword = ToolbarTextBinding.bind(view);

      id = R.id.toolbar_guideline;
      Guideline toolbarGuideline = rootView.findViewById(id);
      if (toolbarGuideline == null) {
        break missingId;
      }

      return new ChangePasswordBinding((ConstraintLayout) rootView, buttonChangePassword,
          rootLayout, textChangePasswordError, textConfirmNewPassword, textNewPassword,
          toolbarChangePassword, toolbarGuideline);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
