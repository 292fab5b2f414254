package com.dralaNia.ui.main;

import androidx.viewpager.widget.PagerAdapter;

import com.app.resources.model.comic.ComicChannelObj;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.ExternalSource;
import com.dralaNia.presentation.actions.LoginView;
import com.dralaNia.utils.callback.SourceCallback;

import java.util.List;

/** A tab root with channels: a page a channel, and its toolbar's search, login, history and recent reads. */
public interface ChannelView extends LoginView {
    /**
     * The action runs on the toolbar's search; setting it again replaces the earlier one.
     */
    void setOnSearchClick(Runnable action);

    /**
     * The callback gets the source that was picked, together with the dialog that listed it.
     */
    void setOnExternalSourceSelected(SourceCallback<ExternalSource, AlertDialogHelper> callback);

    void setOnSourcesClick(Runnable action);

    void showSources(List<ExternalSource> sources);

    void showErrorCode(String message);

    void setOnLoginClick(Runnable action);

    void setOnHistoryClick(Runnable action);

    void setOnRecentClick(Runnable action);

    /**
     * The pager adapter is given with the list of channels it pages through.
     */
    void bindChannels(PagerAdapter adapter, List<ComicChannelObj> channels);
}
