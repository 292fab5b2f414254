/*
 * Holds typed references to the avatar image and two text views of an R.layout.adapter_actor row.
 * inflate creates the row and passes it to bind, and bind can also be called alone on an existing
 * row view. bind looks up each required child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.dralaNia.binding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.app.resources.R;

public final class ActorItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView avatar;

  public final TextView countText;

  public final TextView nameText;

  private ActorItemBinding(ConstraintLayout rootView,
      ShapeableImageView avatar, TextView countText,
      TextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.countText = countText;
    this.nameText = nameText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActorItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view by hand makes this return the
    // row itself rather than the parent, and the row is the view bind must search. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_actor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActorItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_actor_avatar;
      ShapeableImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.text_actor_count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.text_actor_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new ActorItemBinding((ConstraintLayout) rootView, avatar, countText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
