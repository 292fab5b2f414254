/*
 * Wraps a feedback-type row whose whole layout is a single TextView. inflate creates the row and
 * optionally attaches it, and bind casts the root view.
 */
package com.dralaNia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class FeedbackTypeItemBinding implements ViewBinding {
  private final TextView rootView;

  /**
   * Same object as rootView, since the layout has no child views.
   */
  public final TextView text;

  private FeedbackTypeItemBinding(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  
  public static FeedbackTypeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FeedbackTypeItemBinding.bind(root);
  }

  
  public static FeedbackTypeItemBinding bind(View rootView) {
    // Without this check, casting null would succeed and yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    TextView text = (TextView) rootView;

    return new FeedbackTypeItemBinding((TextView) rootView, text);
  }

  
  @Override
  public TextView getRoot() {
    return rootView;
  }
}
