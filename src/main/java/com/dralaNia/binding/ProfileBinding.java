/*
 * Binds the profile screen, rooted in a ConstraintLayout, to typed fields for its guidelines,
 * navigation, images, action list, progress bar, texts, divider and a nested ToolbarBinding. The
 * static bind method looks up sixteen children by id in a fixed order and casts the root to
 * ConstraintLayout. The first lookup that returns null stops the sequence, and that id's resource
 * name goes into a NullPointerException. Only a full set of lookups reaches the private
 * constructor, so every field of a returned binding is set.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;
import com.app.features.shared.widget.DrawableTextView;

public final class ProfileBinding implements ViewBinding {

    /**
     * Returned by getRoot; rootContainer holds the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Two guidelines are bound, this one by bottom_bar_guideline and toolbarGuideline by
     * toolbar_guideline, and both must exist for bind to succeed.
     */
    @NonNull
    public final Guideline bottomBarGuideline;

    @NonNull
    public final LinearLayout bottomNav;

    @NonNull
    public final ImageView accountImage;

    @NonNull
    public final ImageView avatarImage;

    /**
     * Filled from the cast root, not from a lookup, so it equals getRoot().
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    /**
     * Found by the id layout_profile_account, unlike rootContainer, which is the cast root.
     */
    @NonNull
    public final ConstraintLayout profileAccountLayout;

    @NonNull
    public final ListView actionList;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Typed as the app's DrawableTextView, so a view of another class at text_exchange makes bind
     * throw ClassCastException at the assignment.
     */
    @NonNull
    public final DrawableTextView exchangeText;

    @NonNull
    public final TextView accountText;

    @NonNull
    public final TextView userIdText;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView pointText;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final Guideline toolbarGuideline;

    /**
     * Built by ToolbarBinding.bind from the view found at toolbar_profile.
     */
    @NonNull
    public final ToolbarBinding toolbarBinding;

    /**
     * A plain View, so the lookup accepts any view class at view_divider.
     */
    @NonNull
    public final View dividerView;

    private ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline bottomBarGuideline,
                           @NonNull LinearLayout bottomNav, @NonNull ImageView accountImage,
                           @NonNull ImageView avatarImage, @NonNull ConstraintLayout rootContainer,
                           @NonNull ConstraintLayout profileAccountLayout, @NonNull ListView actionList,
                           @NonNull ProgressBar progressBar, @NonNull DrawableTextView exchangeText,
                           @NonNull TextView accountText, @NonNull TextView userIdText,
                           @NonNull TextView nicknameText, @NonNull TextView pointText,
                           @NonNull TextView versionText, @NonNull Guideline toolbarGuideline,
                           @NonNull ToolbarBinding toolbarBinding, @NonNull View dividerView) {
        this.rootView = rootView;
        this.bottomBarGuideline = bottomBarGuideline;
        this.bottomNav = bottomNav;
        this.accountImage = accountImage;
        this.avatarImage = avatarImage;
        this.rootContainer = rootContainer;
        this.profileAccountLayout = profileAccountLayout;
        this.actionList = actionList;
        this.progressBar = progressBar;
        this.exchangeText = exchangeText;
        this.accountText = accountText;
        this.userIdText = userIdText;
        this.nicknameText = nicknameText;
        this.pointText = pointText;
        this.versionText = versionText;
        this.toolbarGuideline = toolbarGuideline;
        this.toolbarBinding = toolbarBinding;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Takes the root of an already inflated profile layout. It inflates nothing itself and only
     * searches the given tree.
     */
    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // bottom_bar_guideline is checked first, so a tree holding none of these ids is
            // reported under this id.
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

            id = R.id.image_user_account;
            ImageView imageUserAccount = rootView.findViewById(R.id.image_user_account);
            if (imageUserAccount == null) {
                break missingId;
            }

            id = R.id.image_user_avatar;
            ImageView imageUserAvatar = rootView.findViewById(R.id.image_user_avatar);
            if (imageUserAvatar == null) {
                break missingId;
            }

            // The cast sits after four lookups, so a root of another type surfaces as
            // ClassCastException only when bottom_bar_guideline through image_user_avatar all
            // exist.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.layout_profile_account;
            ConstraintLayout layoutProfileAccount = rootView.findViewById(R.id.layout_profile_account);
            if (layoutProfileAccount == null) {
                break missingId;
            }

            id = R.id.list_profile_action;
            ListView listProfileAction = rootView.findViewById(R.id.list_profile_action);
            if (listProfileAction == null) {
                break missingId;
            }

            id = R.id.progress_profile;
            ProgressBar progressProfile = rootView.findViewById(R.id.progress_profile);
            if (progressProfile == null) {
                break missingId;
            }

            id = R.id.text_exchange;
            DrawableTextView textExchange = rootView.findViewById(R.id.text_exchange);
            if (textExchange == null) {
                break missingId;
            }

            id = R.id.text_user_account;
            TextView textUserAccount = rootView.findViewById(R.id.text_user_account);
            if (textUserAccount == null) {
                break missingId;
            }

            id = R.id.text_user_id;
            TextView textUserId = rootView.findViewById(R.id.text_user_id);
            if (textUserId == null) {
                break missingId;
            }

            id = R.id.text_user_nickname;
            TextView textUserNickname = rootView.findViewById(R.id.text_user_nickname);
            if (textUserNickname == null) {
                break missingId;
            }

            id = R.id.text_user_point;
            TextView textUserPoint = rootView.findViewById(R.id.text_user_point);
            if (textUserPoint == null) {
                break missingId;
            }

            id = R.id.text_version;
            TextView textVersion = rootView.findViewById(R.id.text_version);
            if (textVersion == null) {
                break missingId;
            }

            id = R.id.toolbar_guideline;
            Guideline toolbarGuideline = rootView.findViewById(R.id.toolbar_guideline);
            if (toolbarGuideline == null) {
                break missingId;
            }

            id = R.id.toolbar_profile;
            View toolbarProfile = rootView.findViewById(R.id.toolbar_profile);
            if (toolbarProfile == null) {
                break missingId;
            }
            // The toolbar binding is built before view_divider is checked. A layout missing only
            // the divider still runs ToolbarBinding.bind before bind throws.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarProfile);

            id = R.id.view_divider;
            View viewDivider = rootView.findViewById(R.id.view_divider);
            if (viewDivider == null) {
                break missingId;
            }

            // The root is cast again here and passed as both rootView and rootContainer.
            return new ProfileBinding((ConstraintLayout) rootView, bottomBarGuideline, bottomNav,
                    imageUserAccount, imageUserAvatar, rootContainer, layoutProfileAccount, listProfileAction,
                    progressProfile, textExchange, textUserAccount, textUserId, textUserNickname,
                    textUserPoint, textVersion, toolbarGuideline, toolbarBinding, viewDivider);
        }
        // Reached only via a break, and id is that of the failed lookup. With view_divider absent,
        // all fifteen earlier lookups have passed and the message ends in package:id/view_divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
