/*
 * Gives typed, final references to the views of a feedback form so callers avoid repeated lookups.
 * A caller passes an already inflated root view to bind, which finds each child by resource ID in
 * a fixed nested order, builds a nested ToolbarTextBinding from the toolbar view, and hands
 * everything to the private constructor. The first view that cannot be found ends the chain and
 * raises a NullPointerException whose message names that view's resource.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class FeedbackFormBinding implements ViewBinding {
    /**
     * Holds the same object as the public layout field, since bind passes the cast root view for
     * both.
     */
    private final ConstraintLayout root;

    public final Button sendButton;
    public final ConstraintLayout layout;
    public final FrameLayout typeLayout;
    public final Spinner typeSpinner;
    public final EditText contentInput;
    public final TextView descriptionText;
    /**
     * A nested binding rather than a view; ToolbarTextBinding.bind builds it from the view under
     * toolbar_feedback_form.
     */
    public final ToolbarTextBinding toolbar;
    public final Guideline guideline;

    private FeedbackFormBinding(ConstraintLayout root,
                                Button sendButton,
                                ConstraintLayout layout,
                                FrameLayout typeLayout,
                                Spinner typeSpinner,
                                EditText contentInput,
                                TextView descriptionText,
                                ToolbarTextBinding toolbar,
                                Guideline guideline) {
        this.root = root;
        this.sendButton = sendButton;
        this.layout = layout;
        this.typeLayout = typeLayout;
        this.typeSpinner = typeSpinner;
        this.contentInput = contentInput;
        this.descriptionText = descriptionText;
        this.toolbar = toolbar;
        this.guideline = guideline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FeedbackFormBinding bind(View view) {
        // Starts as the first ID because the outermost check has no else branch; if sendButton is
        // null, this value is what the exception reports.
        int id = R.id.button_send_feedback;
        Button sendButton = view.findViewById(R.id.button_send_feedback);
        if (sendButton != null) {
            // Unchecked cast: the view passed in must itself be a ConstraintLayout, otherwise
            // ClassCastException is thrown here rather than the NullPointerException below.
            ConstraintLayout layout = (ConstraintLayout) view;
            FrameLayout typeLayout = view.findViewById(R.id.layout_feedback_type);
            if (typeLayout != null) {
                Spinner typeSpinner = view.findViewById(R.id.spinner_feedback_type);
                if (typeSpinner != null) {
                    EditText contentInput = view.findViewById(R.id.text_feedback_content);
                    if (contentInput != null) {
                        TextView descriptionText = view.findViewById(R.id.text_feedback_form_desc);
                        if (descriptionText != null) {
                            View toolbarView = view.findViewById(R.id.toolbar_feedback_form);
                            if (toolbarView != null) {
                                // Runs before the guideline check, so the nested bind executes
                                // even when the guideline later turns out to be absent.
                                ToolbarTextBinding toolbar = ToolbarTextBinding.bind(toolbarView);
                                Guideline guideline = view.findViewById(R.id.toolbar_guideline);
                                if (guideline != null) {
                                    return new FeedbackFormBinding(
                                            layout,
                                            sendButton,
                                            layout,
                                            typeLayout,
                                            typeSpinner,
                                            contentInput,
                                            descriptionText,
                                            toolbar,
                                            guideline);
                                }
                                // Each else branch stores the ID of the one lookup that failed, so
                                // id names the first absent view in lookup order. For example, if
                                // the spinner and the guideline are both absent, id becomes
                                // spinner_feedback_type and the guideline is never looked up.
                                id = R.id.toolbar_guideline;
                            } else {
                                id = R.id.toolbar_feedback_form;
                            }
                        } else {
                            id = R.id.text_feedback_form_desc;
                        }
                    } else {
                        id = R.id.text_feedback_content;
                    }
                } else {
                    id = R.id.spinner_feedback_type;
                }
            } else {
                id = R.id.layout_feedback_type;
            }
        }

        // getResourceName converts the int ID into its full resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
