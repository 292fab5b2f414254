/*
 * Collects the views of a login screen into one object with final, public fields. bind receives an
 * already inflated view and performs thirteen findViewById lookups in a fixed nested order,
 * casting the root itself to ConstraintLayout partway through; when every lookup succeeds, the
 * private constructor stores them all. If a lookup returns null, the chain stops there and a
 * single NullPointerException is thrown naming the first view not found, so later views are never
 * searched for.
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
import com.app.features.shared.widget.CountdownTextView;

public final class LoginBinding implements ViewBinding {
    /**
     * Same object as the public layout field; bind passes the cast root view into both parameters.
     */
    private final ConstraintLayout root;

    public final Button loginButton;
    public final Button emailLoginButton;
    public final Button phoneLoginButton;
    public final Button quickRegisterButton;
    public final Button registerButton;
    /**
     * Typed as CountdownTextView, so the view found under button_login_sms must be of that class
     * or a subclass. The generic findViewById result is cast on assignment, and a mismatch throws
     * ClassCastException in bind.
     */
    public final CountdownTextView smsButton;
    public final Guideline guideline;
    public final ImageView closeImage;
    public final ImageView logoImage;
    public final ConstraintLayout layout;
    public final TextView forgetPasswordText;
    public final EditText accountInput;
    public final TextView errorText;
    /**
     * passwordInput is the last lookup, so its absence is reported only when all twelve earlier
     * views were found.
     */
    public final EditText passwordInput;

    private LoginBinding(ConstraintLayout root,
                         Button loginButton,
                         Button emailLoginButton,
                         Button phoneLoginButton,
                         Button quickRegisterButton,
                         Button registerButton,
                         CountdownTextView smsButton,
                         Guideline guideline,
                         ImageView closeImage,
                         ImageView logoImage,
                         ConstraintLayout layout,
                         TextView forgetPasswordText,
                         EditText accountInput,
                         TextView errorText,
                         EditText passwordInput) {
        this.root = root;
        this.loginButton = loginButton;
        this.emailLoginButton = emailLoginButton;
        this.phoneLoginButton = phoneLoginButton;
        this.quickRegisterButton = quickRegisterButton;
        this.registerButton = registerButton;
        this.smsButton = smsButton;
        this.guideline = guideline;
        this.closeImage = closeImage;
        this.logoImage = logoImage;
        this.layout = layout;
        this.forgetPasswordText = forgetPasswordText;
        this.accountInput = accountInput;
        this.errorText = errorText;
        this.passwordInput = passwordInput;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Returns a fully populated binding only when all thirteen lookups succeed and the root is a
     * ConstraintLayout. findViewById also matches the view it is called on, so a child ID placed
     * on the root itself would resolve to the root.
     */
    public static LoginBinding bind(View view) {
        // Pre-set to the first ID since the outermost if has no else; a null loginButton falls
        // straight to the throw with this value.
        int id = R.id.button_login;
        Button loginButton = view.findViewById(R.id.button_login);
        if (loginButton != null) {
            Button emailLoginButton = view.findViewById(R.id.button_login_email);
            if (emailLoginButton != null) {
                Button phoneLoginButton = view.findViewById(R.id.button_login_phone);
                if (phoneLoginButton != null) {
                    Button quickRegisterButton = view.findViewById(R.id.button_login_quick_register);
                    if (quickRegisterButton != null) {
                        Button registerButton = view.findViewById(R.id.button_login_register);
                        if (registerButton != null) {
                            CountdownTextView smsButton = view.findViewById(R.id.button_login_sms);
                            if (smsButton != null) {
                                // ResetPasswordBinding looks up the same guideline ID, so both
                                // layouts must define a Guideline under that name for their binds
                                // to succeed.
                                Guideline guideline = view.findViewById(R.id.horizontal_guideline_40_percent);
                                if (guideline != null) {
                                    ImageView closeImage = view.findViewById(R.id.image_login_close);
                                    if (closeImage != null) {
                                        ImageView logoImage = view.findViewById(R.id.image_logo);
                                        if (logoImage != null) {
                                            // This unchecked cast comes after nine lookups: a root
                                            // of another type fails here with ClassCastException
                                            // even though those children were found.
                                            ConstraintLayout layout = (ConstraintLayout) view;
                                            TextView forgetPasswordText = view.findViewById(R.id.text_forget_password);
                                            if (forgetPasswordText != null) {
                                                EditText accountInput = view.findViewById(R.id.text_login_account);
                                                if (accountInput != null) {
                                                    TextView errorText = view.findViewById(R.id.text_login_error);
                                                    if (errorText != null) {
                                                        EditText passwordInput = view.findViewById(R.id.text_login_password);
                                                        if (passwordInput != null) {
                                                            // layout is passed twice, first as root and again as
                                                            // the public layout field.
                                                            return new LoginBinding(
                                                                    layout,
                                                                    loginButton,
                                                                    emailLoginButton,
                                                                    phoneLoginButton,
                                                                    quickRegisterButton,
                                                                    registerButton,
                                                                    smsButton,
                                                                    guideline,
                                                                    closeImage,
                                                                    logoImage,
                                                                    layout,
                                                                    forgetPasswordText,
                                                                    accountInput,
                                                                    errorText,
                                                                    passwordInput);
                                                        }
                                                        // Every else branch below records the single ID
                                                        // whose lookup failed; because the checks nest in
                                                        // lookup order, id ends as the first absent view.
                                                        // For example, if button_login_phone and
                                                        // text_login_error are both absent, the phone check
                                                        // fails third, id becomes button_login_phone, and
                                                        // text_login_error is never searched for.
                                                        id = R.id.text_login_password;
                                                    } else {
                                                        id = R.id.text_login_error;
                                                    }
                                                } else {
                                                    id = R.id.text_login_account;
                                                }
                                            } else {
                                                id = R.id.text_forget_password;
                                            }
                                        } else {
                                            id = R.id.image_logo;
                                        }
                                    } else {
                                        id = R.id.image_login_close;
                                    }
                                } else {
                                    id = R.id.horizontal_guideline_40_percent;
                                }
                            } else {
                                id = R.id.button_login_sms;
                            }
                        } else {
                            id = R.id.button_login_register;
                        }
                    } else {
                        id = R.id.button_login_quick_register;
                    }
                } else {
                    id = R.id.button_login_phone;
                }
            } else {
                id = R.id.button_login_email;
            }
        }

        // Any failed lookup reaches this throw; getResourceName turns the stored int ID into a
        // readable resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
