/*
 * Binds a feedback detail screen, whose root is a ConstraintLayout, to typed fields for six
 * TextViews, two Guidelines and a toolbar. bind looks up nine views by id and takes the root
 * itself as contentLayout. It wraps the toolbar subtree in a ToolbarTextBinding and passes
 * everything to the private constructor. The first absent id aborts the bind with a
 * NullPointerException that names it.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.app.resources.R;
import androidx.viewbinding.ViewBinding;

public final class FeedbackDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only anchors constraints and shows nothing, yet bind still requires it; a layout
   * without this id fails to bind.
   */
  @NonNull
  public final Guideline horizontalGuideline50Percent;

  /**
   * The root itself, cast in bind, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textFeedbackDetailContent;

  @NonNull
  public final TextView textFeedbackDetailDate;

  @NonNull
  public final TextView textFeedbackDetailReplyContent;

  @NonNull
  public final TextView textFeedbackDetailReplyDate;

  @NonNull
  public final TextView textFeedbackDetailReplyTitle;

  @NonNull
  public final TextView textFeedbackDetailTitle;

  /**
   * A nested binding over the toolbar_feedback_detail subtree, built by ToolbarTextBinding.bind.
   */
  @NonNull
  public final ToolbarTextBinding toolbarFeedbackDetail;

  @NonNull
  public final Guideline toolbarGuideline;

  private FeedbackDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline horizontalGuideline50Percent, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView textFeedbackDetailContent, @NonNull TextView textFeedbackDetailDate,
      @NonNull TextView textFeedbackDetailReplyContent,
      @NonNull TextView textFeedbackDetailReplyDate,
      @NonNull TextView textFeedbackDetailReplyTitle, @NonNull TextView textFeedbackDetailTitle,
      @NonNull ToolbarTextBinding toolbarFeedbackDetail, @NonNull Guideline toolbarGuideline) {
    this.rootView = rootView;
    this.horizontalGuideline50Percent = horizontalGuideline50Percent;
    this.contentLayout = contentLayout;
    this.textFeedbackDetailContent = textFeedbackDetailContent;
    this.textFeedbackDetailDate = textFeedbackDetailDate;
    this.textFeedbackDetailReplyContent = textFeedbackDetailReplyContent;
    this.textFeedbackDetailReplyDate = textFeedbackDetailReplyDate;
    this.textFeedbackDetailReplyTitle = textFeedbackDetailReplyTitle;
    this.textFeedbackDetailTitle = textFeedbackDetailTitle;
    this.toolbarFeedbackDetail = toolbarFeedbackDetail;
    this.toolbarGuideline = toolbarGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Checked before the root is cast, so a missing guideline is reported even when the root is
      // not a ConstraintLayout.
      id = R.id.horizontal_guideline_50_percent;
      Guideline horizontalGuideline50Percent = rootView.findViewById(id);
      if (horizontalGuideline50Percent == null) {
        break missingId;
      }

      // A root of any other class throws ClassCastException here, after the guideline lookup has
      // succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.text_feedback_detail_content;
      TextView textFeedbackDetailContent = rootView.findViewById(id);
      if (textFeedbackDetailContent == null) {
        break missingId;
      }

      id = R.id.text_feedback_detail_date;
      TextView textFeedbackDetailDate = rootView.findViewById(id);
      if (textFeedbackDetailDate == null) {
        break missingId;
      }

      id = R.id.text_feedback_detail_reply_content;
      TextView textFeedbackDetailReplyContent = rootView.findViewById(id);
      if (textFeedbackDetailReplyContent == null) {
        break missingId;
      }

      id = R.id.text_feedback_detail_reply_date;
      TextView textFeedbackDetailReplyDate = rootView.findViewById(id);
      if (textFeedbackDetailReplyDate == null) {
        break missingId;
      }

      id = R.id.text_feedback_detail_reply_title;
      TextView textFeedbackDetailReplyTitle = rootView.findViewById(id);
      if (textFeedbackDetailReplyTitle == null) {
        break missingId;
      }

      id = R.id.text_feedback_detail_title;
      TextView textFeedbackDetailTitle = rootView.findViewById(id);
      if (textFeedbackDetailTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_feedback_detail;
      View toolbarFeedbackDetail = rootView.findViewById(id);
      if (toolbarFeedbackDetail == null) {
        break missingId;
      }
      // Runs before toolbar_guideline is checked, so an exception from the nested bind comes
      // before a missing guideline is reported.
      ToolbarTextBinding binding_toolbarFeedbackDetail = ToolbarTextBinding.bind(toolbarFeedbackDetail);

      id = R.id.toolbar_guideline;
      Guideline toolbarGuideline = rootView.findViewById(id);
      if (toolbarGuideline == null) {
        break missingId;
      }

      // The arguments are positional and six of them share the type TextView, so swapping two
      // would still compile and silently put the wrong view in a field.
      return new FeedbackDetailBinding((ConstraintLayout) rootView, horizontalGuideline50Percent,
          contentLayout, textFeedbackDetailContent, textFeedbackDetailDate,
          textFeedbackDetailReplyContent, textFeedbackDetailReplyDate,
          textFeedbackDetailReplyTitle, textFeedbackDetailTitle, binding_toolbarFeedbackDetail,
          toolbarGuideline);
    }
    // For example, with text_feedback_detail_reply_date absent, id holds that id, and the message
    // ends in id/text_feedback_detail_reply_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
