package com.dralaNia.features.shared;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.resources.R;
import com.dralaNia.binding.ToolbarBinding;
import com.dralaNia.binding.ToolbarTextBinding;

/** A screen's toolbar: its title, its back button, its menu and its action. */
public final class HeaderView {
    private final Toolbar toolbar;
    private final TextView title;
    private final View actionView;
    private Runnable navigationAction = () -> {};
    private Runnable menuAction = () -> {};

    public HeaderView(ToolbarTextBinding binding) {
        this(binding.getRoot(), binding.titleText, null);
    }

    public HeaderView(ToolbarBinding binding) {
        this(binding.getRoot(), binding.titleText, binding.actionImage);
    }

    private HeaderView(Toolbar toolbar, TextView title, View actionView) {
        this.toolbar = toolbar;
        this.title = title;
        this.actionView = actionView;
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

    public void setNavigationAction(Runnable action) {
        navigationAction = action;
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_large);
    }

    // The menu's item, or the toolbar's action view, runs the action.
    public void setOnMenuClick(Runnable action) {
        menuAction = action;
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
            menuAction.run();
            return true;
        });
        if (actionView != null) {
            actionView.setOnClickListener(v -> menuAction.run());
        }
    }

    public void release() {
        toolbar.setNavigationOnClickListener(null);
        toolbar.setOnMenuItemClickListener(null);
        if (actionView != null) {
            actionView.setOnClickListener(null);
        }
    }
}
