/*
 * Binds the purchase history screen under a ConstraintLayout root: five header texts, five
 * guidelines, the history RecyclerView, an empty-state text, a progress bar and a toolbar bound
 * through ToolbarTextBinding. bind takes an already inflated root and resolves each view by id in
 * the order the fields are declared. It binds the toolbar last and hands everything to the private
 * constructor. The first lookup that returns null aborts with a NullPointerException naming that
 * resource, and the root itself is cast to serve as container.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class PurchaseHistoryBinding implements ViewBinding {
  public final Guideline headGuideline;

  /**
   * Not looked up by id; bind assigns the cast root here, so it is the same object getRoot
   * returns.
   */
  public final ConstraintLayout container;

  public final Guideline leftPaddingGuideline;

  public final Guideline movieImageGuideline;

  public final ProgressBar progressPurchaseHistory;

  public final TextView purchaseHistoryDescHead;

  public final TextView purchaseHistoryNameHead;

  public final TextView purchaseHistoryPointHead;

  public final TextView purchaseHistoryTimeEndHead;

  public final TextView purchaseHistoryTimeStartHead;

  public final RecyclerView recyclerPurchaseHistory;

  public final Guideline rightPaddingGuideline;

  /**
   * Required like every other field: bind treats no view as optional, so a layout without this id
   * cannot be bound.
   */
  public final TextView textPurchaseHistoryEmpty;

  public final Guideline toolbarGuideline;

  /**
   * Nested binding built from the view with the toolbar_purchase_history id; its own children are
   * resolved by ToolbarTextBinding.
   */
  public final ToolbarTextBinding toolbar;

  private final ConstraintLayout rootView;

  private PurchaseHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline headGuideline,
      @NonNull ConstraintLayout container, @NonNull Guideline leftPaddingGuideline,
      @NonNull Guideline movieImageGuideline, @NonNull ProgressBar progressPurchaseHistory,
      @NonNull TextView purchaseHistoryDescHead, @NonNull TextView purchaseHistoryNameHead,
      @NonNull TextView purchaseHistoryPointHead, @NonNull TextView purchaseHistoryTimeEndHead,
      @NonNull TextView purchaseHistoryTimeStartHead, @NonNull RecyclerView recyclerPurchaseHistory,
      @NonNull Guideline rightPaddingGuideline, @NonNull TextView textPurchaseHistoryEmpty,
      @NonNull Guideline toolbarGuideline, @NonNull ToolbarTextBinding toolbar) {
    this.rootView = rootView;
    this.headGuideline = headGuideline;
    this.container = container;
    this.leftPaddingGuideline = leftPaddingGuideline;
    this.movieImageGuideline = movieImageGuideline;
    this.progressPurchaseHistory = progressPurchaseHistory;
    this.purchaseHistoryDescHead = purchaseHistoryDescHead;
    this.purchaseHistoryNameHead = purchaseHistoryNameHead;
    this.purchaseHistoryPointHead = purchaseHistoryPointHead;
    this.purchaseHistoryTimeEndHead = purchaseHistoryTimeEndHead;
    this.purchaseHistoryTimeStartHead = purchaseHistoryTimeStartHead;
    this.recyclerPurchaseHistory = recyclerPurchaseHistory;
    this.rightPaddingGuideline = rightPaddingGuideline;
    this.textPurchaseHistoryEmpty = textPurchaseHistoryEmpty;
    this.toolbarGuideline = toolbarGuideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first and breaks out on null; normal completion returns from
    // inside, so code after the block runs only on a miss.
    missingId: {
      id = R.id.head_guideline;
      Guideline headGuideline = rootView.findViewById(R.id.head_guideline);
      if (headGuideline == null) {
        break missingId;
      }

      // If headGuideline is missing, that NullPointerException is thrown before this cast is
      // tried. Otherwise a non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.left_padding_guideline;
      Guideline leftPaddingGuideline = rootView.findViewById(R.id.left_padding_guideline);
      if (leftPaddingGuideline == null) {
        break missingId;
      }

      id = R.id.movie_image_guideline;
      Guideline movieImageGuideline = rootView.findViewById(R.id.movie_image_guideline);
      if (movieImageGuideline == null) {
        break missingId;
      }

      id = R.id.progress_purchase_history;
      ProgressBar progressPurchaseHistory = rootView.findViewById(R.id.progress_purchase_history);
      if (progressPurchaseHistory == null) {
        break missingId;
      }

      id = R.id.purchase_history_desc_head;
      TextView purchaseHistoryDescHead = rootView.findViewById(R.id.purchase_history_desc_head);
      if (purchaseHistoryDescHead == null) {
        break missingId;
      }

      id = R.id.purchase_history_name_head;
      TextView purchaseHistoryNameHead = rootView.findViewById(R.id.purchase_history_name_head);
      if (purchaseHistoryNameHead == null) {
        break missingId;
      }

      id = R.id.purchase_history_point_head;
      TextView purchaseHistoryPointHead = rootView.findViewById(R.id.purchase_history_point_head);
      if (purchaseHistoryPointHead == null) {
        break missingId;
      }

      id = R.id.purchase_history_time_end_head;
      TextView purchaseHistoryTimeEndHead = rootView.findViewById(R.id.purchase_history_time_end_head);
      if (purchaseHistoryTimeEndHead == null) {
        break missingId;
      }

      id = R.id.purchase_history_time_start_head;
      TextView purchaseHistoryTimeStartHead = rootView.findViewById(R.id.purchase_history_time_start_head);
      if (purchaseHistoryTimeStartHead == null) {
        break missingId;
      }

      id = R.id.recycler_purchase_history;
      RecyclerView recyclerPurchaseHistory = rootView.findViewById(R.id.recycler_purchase_history);
      if (recyclerPurchaseHistory == null) {
        break missingId;
      }

      id = R.id.right_padding_guideline;
      Guideline rightPaddingGuideline = rootView.findViewById(R.id.right_padding_guideline);
      if (rightPaddingGuideline == null) {
        break missingId;
      }

      id = R.id.text_purchase_history_empty;
      TextView textPurchaseHistoryEmpty = rootView.findViewById(R.id.text_purchase_history_empty);
      if (textPurchaseHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar_guideline;
      Guideline toolbarGuideline = rootView.findViewById(R.id.toolbar_guideline);
      if (toolbarGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar_purchase_history;
      // The toolbar is resolved last, so ToolbarTextBinding.bind runs only after every other view
      // of this screen was found.
      View toolbar = rootView.findViewById(R.id.toolbar_purchase_history);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged out of this method rather than
      // through the missing-view path below.
      ToolbarTextBinding binding_toolbar = ToolbarTextBinding.bind(toolbar);

      // The arguments follow the constructor's order. The five TextViews and the Guidelines share
      // types, so a swap among them would compile yet mislabel fields; toolbarGuideline comes
      // before the toolbar binding.
      return new PurchaseHistoryBinding((ConstraintLayout) rootView, headGuideline,
          container, leftPaddingGuideline, movieImageGuideline, progressPurchaseHistory,
          purchaseHistoryDescHead, purchaseHistoryNameHead, purchaseHistoryPointHead,
          purchaseHistoryTimeEndHead, purchaseHistoryTimeStartHead, recyclerPurchaseHistory,
          rightPaddingGuideline, textPurchaseHistoryEmpty, toolbarGuideline, binding_toolbar);
    }
    // getResourceName maps the recorded id to its resource name. For example, a missing
    // right_padding_guideline yields a message ending in id/right_padding_guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
