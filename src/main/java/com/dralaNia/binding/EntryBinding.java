/*
 * Binds the four views of an entry row under a ConstraintLayout root: an icon, an action image, a
 * value text and a divider. inflate creates the row from adapter_entry and passes it to bind. bind
 * checks each id in order and builds the instance only if all four are found; otherwise it throws
 * a NullPointerException naming the first missing one.
 */
package com.dralaNia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class EntryBinding implements ViewBinding {
  public final ImageView imageEntryAction;

  public final ImageView imageEntryIcon;

  public final TextView textEntryValue;

  public final View viewEntryDivider;

  private final ConstraintLayout rootView;

  private EntryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageEntryAction,
      @NonNull ImageView imageEntryIcon, @NonNull TextView textEntryValue,
      @NonNull View viewEntryDivider) {
    this.rootView = rootView;
    this.imageEntryAction = imageEntryAction;
    this.imageEntryIcon = imageEntryIcon;
    this.textEntryValue = textEntryValue;
    this.viewEntryDivider = viewEntryDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row root that bind searches. Attaching,
    // if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id still set to that view. For example, a missing
    // text_entry_value after two found views leaves id at R.id.text_entry_value.
    missingId: {
      id = R.id.image_entry_action;
      ImageView imageEntryAction = rootView.findViewById(R.id.image_entry_action);
      if (imageEntryAction == null) {
        break missingId;
      }

      id = R.id.image_entry_icon;
      ImageView imageEntryIcon = rootView.findViewById(R.id.image_entry_icon);
      if (imageEntryIcon == null) {
        break missingId;
      }

      id = R.id.text_entry_value;
      TextView textEntryValue = rootView.findViewById(R.id.text_entry_value);
      if (textEntryValue == null) {
        break missingId;
      }

      id = R.id.view_entry_divider;
      View viewEntryDivider = rootView.findViewById(R.id.view_entry_divider);
      if (viewEntryDivider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all four lookups succeed; another root type
      // fails here with ClassCastException.
      return new EntryBinding((ConstraintLayout) rootView, imageEntryAction, imageEntryIcon,
          textEntryValue, viewEntryDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
