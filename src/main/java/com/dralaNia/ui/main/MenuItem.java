/*
 * Lists the profile menu entries, each holding a string resource id and a title that stays null
 * until resolve fills it. Enum constants are single shared objects, so a resolved title persists
 * and the latest resolve call wins for every caller.
 */
package com.dralaNia.ui.main;

import android.content.Context;

import com.app.resources.R;

/** The entries of the profile's menu; resolve() sets the title an entry shows. */
public enum MenuItem {
    /**
     * GAP carries 0, which names no string resource, so only the other entries can be resolved.
     */
    GAP(0),
    ACCOUNT(R.string.profile_menu_account),
    VIP(R.string.profile_menu_vip),
    OPEN_VIP(R.string.profile_menu_open_vip),
    VERIFICATION_ON(R.string.profile_menu_verification_on),
    VERIFICATION_OFF(R.string.profile_menu_verification_off),
    DEPOSIT_HISTORY(R.string.profile_menu_deposit_history),
    VERSION(R.string.profile_menu_version),
    FAVORITE(R.string.profile_menu_favorite),
    PURCHASE_HISTORY(R.string.profile_menu_purchase_history),
    PURCHASE_HISTORY_EXTERNAL(R.string.profile_menu_purchase_history_external),
    MOVIE_DOWNLOAD(R.string.profile_menu_movie_download),
    ACTOR_CATEGORY(R.string.profile_menu_actor_category),
    NEWS(R.string.profile_menu_news),
    CUSTOMER_SERVICE(R.string.profile_menu_customer_service),
    MODIFY_PASSWORD(R.string.profile_menu_modify_password),
    IMAGE_RESOURCE(R.string.profile_menu_image_resource),
    LOGOUT(R.string.profile_menu_logout);

    private final int titleId;
    private CharSequence title;

    MenuItem(int titleId) {
        this.titleId = titleId;
    }

    public MenuItem resolve(Context context) {
        title = context.getString(titleId);
        return this;
    }

    public MenuItem resolve(Context context, String arg) {
        // Fills the string's format arguments with arg. It returns the constant itself so it can
        // be collected straight into a list.
        title = context.getString(titleId, arg);
        return this;
    }

    public CharSequence getTitle() {
        return title;
    }
}
