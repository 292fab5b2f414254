/*
 * Holds typed references into a feedback screen whose root is a ConstraintLayout, and can be built
 * only through the static bind method. bind first casts the root, then looks up seven views by id
 * in a fixed order. It wraps the toolbar_feedback subtree in a nested ToolbarTextBinding and
 * passes everything to the private constructor.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.app.resources.R;
import com.app.features.shared.widget.DrawableTextView;
import androidx.viewbinding.ViewBinding;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: bind assigns the cast root here, so this field and getRoot() refer to the same
   * object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout layoutFeedbackHeader;

  @NonNull
  public final ProgressBar progressFeedback;

  @NonNull
  public final RecyclerView recyclerFeedback;

  @NonNull
  public final TextView textFeedbackEmpty;

  /**
   * DrawableTextView is a class from the app's shared widgets; findViewById returns a generic
   * type, so a view of another class under this id raises ClassCastException in bind rather than
   * null.
   */
  @NonNull
  public final DrawableTextView textFeedbackOnline;

  /**
   * A nested binding over the toolbar_feedback subtree, so the toolbar's children are reached
   * through it rather than through this class.
   */
  @NonNull
  public final ToolbarTextBinding toolbarFeedback;

  @NonNull
  public final Guideline toolbarGuideline;

  private FeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout layoutFeedbackHeader,
      @NonNull ProgressBar progressFeedback, @NonNull RecyclerView recyclerFeedback,
      @NonNull TextView textFeedbackEmpty, @NonNull DrawableTextView textFeedbackOnline,
      @NonNull ToolbarTextBinding toolbarFeedback, @NonNull Guideline toolbarGuideline) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.layoutFeedbackHeader = layoutFeedbackHeader;
    this.progressFeedback = progressFeedback;
    this.recyclerFeedback = recyclerFeedback;
    this.textFeedbackEmpty = textFeedbackEmpty;
    this.textFeedbackOnline = textFeedbackOnline;
    this.toolbarFeedback = toolbarFeedback;
    this.toolbarGuideline = toolbarGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Here the cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.layout_feedback_header;
      LinearLayout layoutFeedbackHeader = rootView.findViewById(id);
      if (layoutFeedbackHeader == null) {
        break missingId;
      }

      id = R.id.progress_feedback;
      ProgressBar progressFeedback = rootView.findViewById(id);
      if (progressFeedback == null) {
        break missingId;
      }

      id = R.id.recycler_feedback;
      RecyclerView recyclerFeedback = rootView.findViewById(id);
      if (recyclerFeedback == null) {
        break missingId;
      }

      id = R.id.text_feedback_empty;
      TextView textFeedbackEmpty = rootView.findViewById(id);
      if (textFeedbackEmpty == null) {
        break missingId;
      }

      id = R.id.text_feedback_online;
      DrawableTextView textFeedbackOnline = rootView.findViewById(id);
      if (textFeedbackOnline == null) {
        break missingId;
      }

      id = R.id.toolbar_feedback;
      View toolbarFeedback = rootView.findViewById(id);
      if (toolbarFeedback == null) {
        break missingId;
      }
      // Runs before toolbar_guideline is looked up, so an exception from the nested bind preempts
      // the guideline check.
      ToolbarTextBinding binding_toolbarFeedback = ToolbarTextBinding.bind(toolbarFeedback);

      id = R.id.toolbar_guideline;
      Guideline toolbarGuideline = rootView.findViewById(id);
      if (toolbarGuideline == null) {
        break missingId;
      }

      return new FeedbackBinding((ConstraintLayout) rootView, contentLayout, layoutFeedbackHeader,
          progressFeedback, recyclerFeedback, textFeedbackEmpty, textFeedbackOnline,
          binding_toolbarFeedback, toolbarGuideline);
    }
    // For example, if text_feedback_empty is absent, the header, progress bar and recycler were
    // found, id holds R.id.text_feedback_empty, and the message ends in id/text_feedback_empty;
    // the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
