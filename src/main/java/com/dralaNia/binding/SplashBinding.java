/*
 * Binds the splash screen's guideline, logo image, progress bar and version-check text under a
 * ConstraintLayout root that also serves as container. bind resolves each by id in that order. It
 * throws a NullPointerException naming the first missing id; otherwise it passes the views to the
 * private constructor.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class SplashBinding implements ViewBinding {
  public final Guideline guideline;

  /**
   * The same object as the root, assigned by cast in bind.
   */
  public final ConstraintLayout container;

  public final ImageView logo;

  public final ProgressBar progressSplash;

  public final TextView textCheckVersion;

  private final ConstraintLayout rootView;

  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ConstraintLayout container, @NonNull ImageView logo,
      @NonNull ProgressBar progressSplash, @NonNull TextView textCheckVersion) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.container = container;
    this.logo = logo;
    this.progressSplash = progressSplash;
    this.textCheckVersion = textCheckVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set to that view; normal completion returns
    // from inside.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      // Runs after the guideline check. A root of another type throws ClassCastException here, not
      // the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.logo;
      ImageView logo = rootView.findViewById(R.id.logo);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progress_splash;
      ProgressBar progressSplash = rootView.findViewById(R.id.progress_splash);
      if (progressSplash == null) {
        break missingId;
      }

      id = R.id.text_check_version;
      TextView textCheckVersion = rootView.findViewById(R.id.text_check_version);
      if (textCheckVersion == null) {
        break missingId;
      }

      return new SplashBinding((ConstraintLayout) rootView, guideline, container, logo, progressSplash,
          textCheckVersion);
    }
    // For example, a missing logo yields a message ending in id/logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
