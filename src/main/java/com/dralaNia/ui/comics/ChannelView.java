package com.dralaNia.ui.comics;

import androidx.core.util.Consumer;

import com.app.resources.model.comic.ComicListItemObj;
import com.dralaNia.presentation.actions.LoginView;

import java.util.List;

/** A titled grid of comics (a ranking), with retry and back. */
public interface ChannelView extends LoginView {
    void setTitle(String title);

    void setItems(List<ComicListItemObj> items);

    void setLoading(boolean loading);

    void setOnBackClick(Runnable action);

    void setOnRetry(Runnable action);

    void setOnItemClick(Consumer<ComicListItemObj> listener);
}
