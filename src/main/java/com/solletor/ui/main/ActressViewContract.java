package com.solletor.ui.main;

import androidx.core.util.Consumer;

import com.dralaNia.model.Actor;
import com.dralaNia.presentation.actions.LoginView;

import java.util.List;

/** The actor list: the actors page by page, the search action, the header's back. */
public interface ActressViewContract extends LoginView {

    /**
     * Runs when the search action is tapped.
     */
    void setOnSearchClick(Runnable onSearchClick);

    void showActors(List<Actor> actors);

    void setOnActorClick(Consumer<Actor> actorClickListener);

    void setLoading(boolean loading);

    void setOnBack(Runnable onBack);

    /**
     * Runs when the list reaches its bottom, where the next page of actors is asked for.
     */
    void setOnReachBottom(Runnable onReachBottom);
}
