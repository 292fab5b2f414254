/*
 * Binds one promotion detail row holding date, effect and name texts plus a divider. inflate
 * builds the row from adapter_promotion_detail without attaching it, optionally adds it to parent,
 * then delegates to bind. bind searches for the four views in order and returns a binding only if
 * all are found and the root is a ConstraintLayout.
 */
package com.dralaNia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class PromotionDetailBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView dateText;
    public final TextView effectText;
    public final TextView nameText;
    /**
     * Kept as a plain View, so any view type under view_promotiondetail_divider satisfies the
     * lookup.
     */
    public final View divider;

    private PromotionDetailBinding(ConstraintLayout root,
                                   TextView dateText,
                                   TextView effectText,
                                   TextView nameText,
                                   View divider) {
        this.root = root;
        this.dateText = dateText;
        this.effectText = effectText;
        this.nameText = nameText;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static PromotionDetailBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing false lets parent provide layout parameters without attaching; addView below
        // attaches only when attachToParent is true, and parent must then be non-null.
        View view = inflater.inflate(R.layout.adapter_promotion_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PromotionDetailBinding bind(View view) {
        // Initialised to the first ID so that a null dateText, which has no else branch, reports
        // this ID.
        int id = R.id.text_promotiondetail_date;
        TextView dateText = view.findViewById(R.id.text_promotiondetail_date);
        if (dateText != null) {
            TextView effectText = view.findViewById(R.id.text_promotiondetail_effect);
            if (effectText != null) {
                TextView nameText = view.findViewById(R.id.text_promotiondetail_name);
                if (nameText != null) {
                    View divider = view.findViewById(R.id.view_promotiondetail_divider);
                    if (divider != null) {
                        return new PromotionDetailBinding(
                                (ConstraintLayout) view,
                                dateText,
                                effectText,
                                nameText,
                                divider);
                    }
                    // For example, with text_promotiondetail_name present but the divider absent,
                    // control reaches this line, id becomes view_promotiondetail_divider, and the
                    // throw below names it.
                    id = R.id.view_promotiondetail_divider;
                } else {
                    id = R.id.text_promotiondetail_name;
                }
            } else {
                id = R.id.text_promotiondetail_effect;
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
