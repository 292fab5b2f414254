package com.dralaNia.ui.main;

import androidx.core.util.Consumer;

import com.dralaNia.model.Promotion;
import com.dralaNia.presentation.actions.LoginView;

import java.util.List;

/**
 * The promotion tab: its banners. setTitle shows a message; setRetryAction is the toolbar's action; a menu item opens
 * one of the user's promotion screens.
 */
public interface PromotionContract extends LoginView {

    void setRetryAction(Runnable action);

    void setOnItemClick(Consumer<Promotion> action);

    void setOnMenuItemClick(int itemId, Runnable action);

    void showItems(List<Promotion> items);

    void setTitle(String title);
}
