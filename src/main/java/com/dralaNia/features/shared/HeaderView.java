package com.dralaNia.features.shared;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.resources.R;
import com.dralaNia.binding.ToolbarBinding;
import com.dralaNia.binding.ToolbarTextBinding;

import java.util.HashMap;
import java.util.Map;

/** A screen's toolbar: its title, its back button, its menu and its action. */
public final class HeaderView {
    private final Toolbar toolbar;
    private final TextView title;
    private final View actionView;
    /**
     * The actions start as no-ops, so a click before any setter runs does nothing instead of
     * failing.
     */
    private Runnable navigationAction = () -> {};
    private Runnable menuAction = () -> {};
    /**
     * Item ids with an action of their own; any other menu item falls back to menuAction.
     */
    private final Map<Integer, Runnable> itemActions = new HashMap<>();

    public HeaderView(ToolbarTextBinding binding) {
        // The text-only toolbar has no action view, so only its menu items reach menuAction.
        this(binding.getRoot(), binding.titleText, null);
    }

    public HeaderView(ToolbarBinding binding) {
        this(binding.getRoot(), binding.titleText, binding.actionImage);
    }

    private HeaderView(Toolbar toolbar, TextView title, View actionView) {
        this.toolbar = toolbar;
        this.title = title;
        this.actionView = actionView;
        // Listeners are attached once here and only call the current runnables, so setting an
        // action later needs no new listener.
        attach();
    }

    public void setTitle(int titleId) {
        title.setText(titleId);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitleVisible(boolean visible) {
        title.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void inflateMenu(int menuId) {
        toolbar.inflateMenu(menuId);
    }

    /**
     * The back icon and its description are set only here, so a toolbar with no navigation action
     * shows no back button.
     */
    public void setNavigationAction(Runnable action) {
        navigationAction = action;
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_large);
        toolbar.setNavigationContentDescription(R.string.toolbar_navigation_content);
    }

    // The menu's item, or the toolbar's action view, runs the action.
    public void setOnMenuClick(Runnable action) {
        menuAction = action;
    }

    // The menu's search, login and history items each run their own action.
    public void setOnSearchClick(Runnable action) {
        itemActions.put(R.id.menu_search, action);
    }

    public void setOnLoginClick(Runnable action) {
        itemActions.put(R.id.menu_login, action);
    }

    public void setOnHistoryClick(Runnable action) {
        itemActions.put(R.id.menu_history, action);
    }

    /**
     * A later action for the same id replaces the earlier one.
     */
    public void setOnItemClick(int itemId, Runnable action) {
        itemActions.put(itemId, action);
    }

    // Runs the action once the toolbar is shown.
    public void postWhenVisible(Runnable action) {
        toolbar.post(action);
    }

    // Runs the action once the toolbar is laid out.
    public void postWhenReady(Runnable action) {
        toolbar.post(action);
    }

    public void attach() {
        toolbar.setNavigationOnClickListener(v -> navigationAction.run());
        toolbar.setOnMenuItemClickListener(item -> {
            // Returning true marks every item click as handled, including those that fall back to
            // menuAction.
            itemActions.getOrDefault(item.getItemId(), menuAction).run();
            return true;
        });
        if (actionView != null) {
            actionView.setOnClickListener(v -> menuAction.run());
        }
    }

    /**
     * Clears the listeners but keeps the actions, so attach can put them back as they were.
     */
    public void release() {
        toolbar.setNavigationOnClickListener(null);
        toolbar.setOnMenuItemClickListener(null);
        if (actionView != null) {
            actionView.setOnClickListener(null);
        }
    }
}
