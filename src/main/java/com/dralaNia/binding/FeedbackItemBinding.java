/*
 * Binds the views of one feedback list row, inflated from the adapter_feedback layout: a reply
 * checkbox inside a frame, plus the content and date texts. inflate creates the row, attaches it
 * to the parent if asked, and passes it to bind. bind looks up the four children by id, in order,
 * and either returns a complete binding or throws naming the first absent one.
 */
package com.dralaNia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class FeedbackItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox checkboxFeedbackReply;

  public final FrameLayout frameCheckbox;

  public final TextView textFeedbackContent;

  public final TextView textFeedbackDate;

  private FeedbackItemBinding(ConstraintLayout rootView, CheckBox checkboxFeedbackReply,
      FrameLayout frameCheckbox, TextView textFeedbackContent, TextView textFeedbackDate) {
    this.rootView = rootView;
    this.checkboxFeedbackReply = checkboxFeedbackReply;
    this.frameCheckbox = frameCheckbox;
    this.textFeedbackContent = textFeedbackContent;
    this.textFeedbackDate = textFeedbackDate;
  }

  
  /**
   * Always inflates with attachToRoot false, so the inflater returns the row itself rather than
   * the parent, while still applying the parent's layout params. It then adds the row manually
   * when attachToParent is true, in which case parent must be non-null.
   */
  public static FeedbackItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FeedbackItemBinding.bind(root);
  }

  
  /**
   * Can also be called on a row view the caller already holds, such as one being reused.
   */
  public static FeedbackItemBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A null lookup breaks here with id left at the id being tried. If text_feedback_content is
    // absent, the error names it after the checkbox and frame lookups succeed.
    missingId: {
      id = R.id.checkbox_feedback_reply;
      CheckBox checkboxFeedbackReply = rootView.findViewById(id);
      if (checkboxFeedbackReply == null) {
        break missingId;
      }

      id = R.id.frame_checkbox;
      FrameLayout frameCheckbox = rootView.findViewById(id);
      if (frameCheckbox == null) {
        break missingId;
      }

      id = R.id.text_feedback_content;
      TextView textFeedbackContent = rootView.findViewById(id);
      if (textFeedbackContent == null) {
        break missingId;
      }

      id = R.id.text_feedback_date;
      TextView textFeedbackDate = rootView.findViewById(id);
      if (textFeedbackDate == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a wrongly typed root fails
      // here with ClassCastException.
      return new FeedbackItemBinding((ConstraintLayout) rootView, checkboxFeedbackReply,
          frameCheckbox, textFeedbackContent, textFeedbackDate);
    }
    // Reached only via break. Resolves the remembered id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
