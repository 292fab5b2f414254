/*
 * Gathers the views of a password-reset screen, including a nested toolbar binding, into one
 * object of final fields. bind takes an already inflated view, runs eleven findViewById lookups in
 * a fixed nested order, and casts the root itself to ConstraintLayout. It builds the nested
 * ToolbarTextBinding only after every other check has passed. A null lookup stops the chain, and a
 * NullPointerException names the first view not found, so the remaining IDs are not searched for.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class ResetPasswordBinding implements ViewBinding {
    /**
     * Same object as formLayout; bind passes the cast root view into both parameters.
     */
    private final ConstraintLayout root;

    public final Button resetButton;
    /**
     * An ImageView found under the button_send_email ID, so the field type, not the ID name, fixes
     * what that view must be.
     */
    public final ImageView sendEmailImage;
    public final Guideline guideline;
    public final ConstraintLayout formLayout;
    public final TextView errorEmailText;
    public final TextView errorOtherText;
    public final TextView forgetDescriptionText;
    public final EditText emailInput;
    public final EditText confirmPasswordInput;
    public final EditText passwordInput;
    public final EditText verificationInput;
    /**
     * A nested binding produced by ToolbarTextBinding.bind from the view under
     * toolbar_forget_password, not a view.
     */
    public final ToolbarTextBinding toolbar;

    private ResetPasswordBinding(ConstraintLayout root,
                                 Button resetButton,
                                 ImageView sendEmailImage,
                                 Guideline guideline,
                                 ConstraintLayout formLayout,
                                 TextView errorEmailText,
                                 TextView errorOtherText,
                                 TextView forgetDescriptionText,
                                 EditText emailInput,
                                 EditText confirmPasswordInput,
                                 EditText passwordInput,
                                 EditText verificationInput,
                                 ToolbarTextBinding toolbar) {
        this.root = root;
        this.resetButton = resetButton;
        this.sendEmailImage = sendEmailImage;
        this.guideline = guideline;
        this.formLayout = formLayout;
        this.errorEmailText = errorEmailText;
        this.errorOtherText = errorOtherText;
        this.forgetDescriptionText = forgetDescriptionText;
        this.emailInput = emailInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.passwordInput = passwordInput;
        this.verificationInput = verificationInput;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Returns only when all eleven lookups succeed and the root is a ConstraintLayout. Unlike the
     * feedback form's bind, the toolbar's nested bind is the last step here, so it never runs when
     * an earlier view is absent.
     */
    public static ResetPasswordBinding bind(View view) {
        // Pre-set to the first ID because the outermost if has no else; a null resetButton reaches
        // the throw with this value.
        int id = R.id.button_reset;
        Button resetButton = view.findViewById(R.id.button_reset);
        if (resetButton != null) {
            ImageView sendEmailImage = view.findViewById(R.id.button_send_email);
            if (sendEmailImage != null) {
                // Shares this guideline ID with LoginBinding, so each of those layouts needs a
                // Guideline under it.
                Guideline guideline = view.findViewById(R.id.horizontal_guideline_40_percent);
                if (guideline != null) {
                    // Unchecked cast after three lookups: a root that is not a ConstraintLayout
                    // throws ClassCastException here.
                    ConstraintLayout formLayout = (ConstraintLayout) view;
                    TextView errorEmailText = view.findViewById(R.id.text_error_email);
                    if (errorEmailText != null) {
                        TextView errorOtherText = view.findViewById(R.id.text_error_other);
                        if (errorOtherText != null) {
                            TextView forgetDescriptionText = view.findViewById(R.id.text_forget_description);
                            if (forgetDescriptionText != null) {
                                EditText emailInput = view.findViewById(R.id.text_forget_email);
                                if (emailInput != null) {
                                    // confirmPasswordInput is searched for before passwordInput,
                                    // so if both are absent the message names
                                    // text_reset_confirm_password.
                                    EditText confirmPasswordInput = view.findViewById(R.id.text_reset_confirm_password);
                                    if (confirmPasswordInput != null) {
                                        EditText passwordInput = view.findViewById(R.id.text_reset_password);
                                        if (passwordInput != null) {
                                            EditText verificationInput = view.findViewById(R.id.text_reset_verification);
                                            if (verificationInput != null) {
                                                View toolbarView = view.findViewById(R.id.toolbar_forget_password);
                                                if (toolbarView != null) {
                                                    ToolbarTextBinding toolbar = ToolbarTextBinding.bind(toolbarView);
                                                    // formLayout is passed twice, as root and as the
                                                    // public formLayout field.
                                                    return new ResetPasswordBinding(
                                                            formLayout,
                                                            resetButton,
                                                            sendEmailImage,
                                                            guideline,
                                                            formLayout,
                                                            errorEmailText,
                                                            errorOtherText,
                                                            forgetDescriptionText,
                                                            emailInput,
                                                            confirmPasswordInput,
                                                            passwordInput,
                                                            verificationInput,
                                                            toolbar);
                                                }
                                                // Each else branch stores the one ID whose lookup
                                                // failed. For example, with the email and
                                                // verification views both absent, the email check
                                                // fails seventh, id becomes text_forget_email, and
                                                // the verification view is never looked up.
                                                id = R.id.toolbar_forget_password;
                                            } else {
                                                id = R.id.text_reset_verification;
                                            }
                                        } else {
                                            id = R.id.text_reset_password;
                                        }
                                    } else {
                                        id = R.id.text_reset_confirm_password;
                                    }
                                } else {
                                    id = R.id.text_forget_email;
                                }
                            } else {
                                id = R.id.text_forget_description;
                            }
                        } else {
                            id = R.id.text_error_other;
                        }
                    } else {
                        id = R.id.text_error_email;
                    }
                } else {
                    id = R.id.horizontal_guideline_40_percent;
                }
            } else {
                id = R.id.button_send_email;
            }
        }

        // getResourceName turns the recorded int ID into its resource name for the message text.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
