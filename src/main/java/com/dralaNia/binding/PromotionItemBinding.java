/*
 * Binds a promotion item made of an image and a name text inside a FrameLayout root. inflate
 * creates it from adapter_promotion and delegates to bind, which throws a NullPointerException
 * naming the first view it cannot find.
 */
package com.dralaNia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class PromotionItemBinding implements ViewBinding {
    private final FrameLayout root;

    public final ImageView image;
    public final TextView nameText;

    private PromotionItemBinding(FrameLayout root,
                                 ImageView image,
                                 TextView nameText) {
        this.root = root;
        this.image = image;
        this.nameText = nameText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static PromotionItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so parent only supplies layout parameters; attachment, when asked
        // for, goes through addView and requires a non-null parent.
        View view = inflater.inflate(R.layout.adapter_promotion, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PromotionItemBinding bind(View view) {
        int id = R.id.image_promotion;
        ImageView image = view.findViewById(R.id.image_promotion);
        if (image != null) {
            TextView nameText = view.findViewById(R.id.text_promotion_name);
            if (nameText != null) {
                // The root must be a FrameLayout, unlike the ConstraintLayout roots of the other
                // bindings, or this cast throws ClassCastException.
                return new PromotionItemBinding((FrameLayout) view, image, nameText);
            }
            id = R.id.text_promotion_name;
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
