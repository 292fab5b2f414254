package com.dralaNia.ui.main;

import androidx.core.util.Consumer;

import com.dralaNia.model.Promotion;
import com.dralaNia.presentation.actions.LoginView;

import java.util.List;

/**
 * The promotion tab: its banners, the toolbar's action, and a menu item that opens one of the user's promotion
 * screens.
 */
public interface PromotionContract extends LoginView {

    void setOnMenuClick(Runnable action);

    /**
     * Called with the promotion that was tapped.
     */
    void setOnItemClick(Consumer<Promotion> action);

    /**
     * Each menu item id takes its own action.
     */
    void setOnMenuItemClick(int itemId, Runnable action);

    void showItems(List<Promotion> items);

    void showErrorCode(String message);
}
