/*
 * Declares what the profile tab's view offers: click and long-click callbacks to register, a
 * loading state, a render for the user with a chosen list of menu entries, a logout confirmation
 * and a version-text toggle.
 */
package com.dralaNia.ui.main;

import androidx.core.util.Consumer;

import com.dralaNia.model.User;
import com.dralaNia.presentation.actions.LoginView;

import java.util.List;

/** The profile tab: the user, the points, the menu. */
public interface ProfileView extends LoginView {

    void setOnVipClickListener(Runnable listener);

    void setOnAccountClickListener(Runnable listener);

    void setOnExchangeClickListener(Runnable listener);

    void setOnMenuItemClickListener(Consumer<MenuItem> listener);

    void setOnVersionLongClickListener(Runnable listener);

    void setOnSettingsClickListener(Runnable listener);

    void setLoading(boolean loading);

    void render(User user, List<MenuItem> items);

    void showLogoutDialog(Runnable onConfirm);

    void toggleVersionText(int toggleCount);
}
