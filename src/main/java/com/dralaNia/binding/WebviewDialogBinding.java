/*
 * Binds the web view dialog layout: a LinearLayout root holding a button, an image close button, a
 * WebView and a nested ToolbarTextBinding for the title toolbar. inflate builds the view tree from
 * R.layout.dialog_webview, optionally attaches it, then calls bind. bind resolves four ids in
 * order and throws naming the first missing one.
 */
package com.dralaNia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class WebviewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogNegativeButton;

  @NonNull
  public final ImageButton dialogNegativeCloseButton;

  /**
   * Holds the nested binding that bind builds from the view under dialog_title_toolbar, not that
   * view itself.
   */
  @NonNull
  public final ToolbarTextBinding dialogTitleToolbar;

  @NonNull
  public final WebView dialogWebView;

  private WebviewDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogNegativeButton, @NonNull ImageButton dialogNegativeCloseButton,
      @NonNull ToolbarTextBinding dialogTitleToolbar, @NonNull WebView dialogWebView) {
    this.rootView = rootView;
    this.dialogNegativeButton = dialogNegativeButton;
    this.dialogNegativeCloseButton = dialogNegativeCloseButton;
    this.dialogTitleToolbar = dialogTitleToolbar;
    this.dialogWebView = dialogWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the root is returned. It is added to parent afterwards only
    // when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves it naming the first view that was not
    // found.
    missingId: {
      id = R.id.dialog_negative_button;
      Button dialogNegativeButton = (Button) rootView.findViewById(id);
      if (dialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.dialog_negative_close_button;
      ImageButton dialogNegativeCloseButton = (ImageButton) rootView.findViewById(id);
      if (dialogNegativeCloseButton == null) {
        break missingId;
      }

      id = R.id.dialog_title_toolbar;
      View dialogTitleToolbar = rootView.findViewById(id);
      if (dialogTitleToolbar == null) {
        break missingId;
      }
      // The nested toolbar binding is created before the WebView is checked. If dialog_web_view is
      // then missing, it is discarded and the exception names the web view id.
      ToolbarTextBinding binding_dialogTitleToolbar = ToolbarTextBinding.bind(dialogTitleToolbar);

      id = R.id.dialog_web_view;
      WebView dialogWebView = (WebView) rootView.findViewById(id);
      if (dialogWebView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a wrong root type
      // shows up as ClassCastException at this point.
      return new WebviewDialogBinding((LinearLayout) rootView, dialogNegativeButton,
          dialogNegativeCloseButton, binding_dialogTitleToolbar, dialogWebView);
    }
    // Converts the id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
