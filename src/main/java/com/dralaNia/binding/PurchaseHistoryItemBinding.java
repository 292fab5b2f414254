/*
 * Binds one purchase-history row with five text views under a LinearLayout root. inflate creates
 * the row from adapter_purchase_history, attaches it through addView only when asked, and calls
 * bind. bind finds the description, end, movie name, point and start views in that order. A
 * binding is returned only when all five are found; otherwise the first null lookup decides which
 * ID the NullPointerException reports.
 */
package com.dralaNia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.resources.R;
import com.app.features.shared.widget.DrawableTextView;

public final class PurchaseHistoryItemBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView descriptionText;
    public final TextView endText;
    /**
     * Declared as DrawableTextView, so the view under text_purchase_history_movie_name must be of
     * that class or a subclass, or the assignment in bind throws ClassCastException.
     */
    public final DrawableTextView movieNameText;
    public final TextView pointText;
    public final TextView startText;

    private PurchaseHistoryItemBinding(LinearLayout root,
                                       TextView descriptionText,
                                       TextView endText,
                                       DrawableTextView movieNameText,
                                       TextView pointText,
                                       TextView startText) {
        this.root = root;
        this.descriptionText = descriptionText;
        this.endText = endText;
        this.movieNameText = movieNameText;
        this.pointText = pointText;
        this.startText = startText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static PurchaseHistoryItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // parent is passed for layout parameters but is not attached to here; with attachToParent
        // true, a null parent would throw at addView.
        View view = inflater.inflate(R.layout.adapter_purchase_history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PurchaseHistoryItemBinding bind(View view) {
        // Starts as the first ID because the outer check has no else; later failures overwrite it
        // in their own branch.
        int id = R.id.text_purchase_history_description;
        TextView descriptionText = view.findViewById(R.id.text_purchase_history_description);
        if (descriptionText != null) {
            TextView endText = view.findViewById(R.id.text_purchase_history_end);
            if (endText != null) {
                DrawableTextView movieNameText = view.findViewById(R.id.text_purchase_history_movie_name);
                if (movieNameText != null) {
                    TextView pointText = view.findViewById(R.id.text_purchase_history_point);
                    if (pointText != null) {
                        TextView startText = view.findViewById(R.id.text_purchase_history_start);
                        if (startText != null) {
                            return new PurchaseHistoryItemBinding(
                                    (LinearLayout) view,
                                    descriptionText,
                                    endText,
                                    movieNameText,
                                    pointText,
                                    startText);
                        }
                        // For example, if only text_purchase_history_start is absent, the four
                        // earlier checks pass and this line sets id, so the message names the
                        // start view.
                        id = R.id.text_purchase_history_start;
                    } else {
                        id = R.id.text_purchase_history_point;
                    }
                } else {
                    id = R.id.text_purchase_history_movie_name;
                }
            } else {
                id = R.id.text_purchase_history_end;
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
