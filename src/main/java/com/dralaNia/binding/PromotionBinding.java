/*
 * Gives typed access to the promotion list screen under a ConstraintLayout root: two guidelines, a
 * bottom navigation bar, the list, an empty-state text and a nested ToolbarBinding. bind looks up
 * six children by id in a fixed order, casting the root to ConstraintLayout after the first two.
 * It throws a NullPointerException with the resource name of the first id that is not found. The
 * private constructor runs only after every lookup succeeds.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class PromotionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline bottomBarGuideline;

    @NonNull
    public final LinearLayout bottomNav;

    /**
     * Same object as rootView, taken by casting the root in bind.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecyclerView promotionList;

    /**
     * Required by bind like every other child, whether or not any promotions are shown.
     */
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final Guideline toolbarGuideline;

    @NonNull
    public final ToolbarBinding toolbarBinding;

    private PromotionBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline bottomBarGuideline,
                             @NonNull LinearLayout bottomNav, @NonNull ConstraintLayout container,
                             @NonNull RecyclerView promotionList, @NonNull TextView emptyText,
                             @NonNull Guideline toolbarGuideline, @NonNull ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.bottomBarGuideline = bottomBarGuideline;
        this.bottomNav = bottomNav;
        this.container = container;
        this.promotionList = promotionList;
        this.emptyText = emptyText;
        this.toolbarGuideline = toolbarGuideline;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.bottom_bar_guideline;
            Guideline bottomBarGuideline = rootView.findViewById(R.id.bottom_bar_guideline);
            if (bottomBarGuideline == null) {
                break missingId;
            }

            id = R.id.bottom_nav;
            LinearLayout bottomNav = rootView.findViewById(R.id.bottom_nav);
            if (bottomNav == null) {
                break missingId;
            }

            // Cast after the navigation lookups, so a missing bottom_bar_guideline or bottom_nav
            // is reported before a root of the wrong type would throw ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.recycler_promotion;
            RecyclerView recyclerPromotion = rootView.findViewById(R.id.recycler_promotion);
            if (recyclerPromotion == null) {
                break missingId;
            }

            id = R.id.text_promotion_empty;
            TextView textPromotionEmpty = rootView.findViewById(R.id.text_promotion_empty);
            if (textPromotionEmpty == null) {
                break missingId;
            }

            id = R.id.toolbar_guideline;
            Guideline toolbarGuideline = rootView.findViewById(R.id.toolbar_guideline);
            if (toolbarGuideline == null) {
                break missingId;
            }

            id = R.id.toolbar_promotion;
            View toolbarPromotion = rootView.findViewById(R.id.toolbar_promotion);
            if (toolbarPromotion == null) {
                break missingId;
            }
            // Last step before construction. The toolbar view is checked for null first, so its
            // absence is reported by its id.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarPromotion);

            return new PromotionBinding((ConstraintLayout) rootView, bottomBarGuideline, bottomNav,
                    container, recyclerPromotion, textPromotionEmpty, toolbarGuideline, toolbarBinding);
        }
        // id still holds the failed lookup's id. For a layout lacking only text_promotion_empty,
        // the first three lookups pass and the message ends in package:id/text_promotion_empty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
