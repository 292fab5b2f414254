/*
 * Declares the operations a highlight screen must implement: everything LoginView requires, plus
 * methods that each show one kind of Highlight content or external sources.
 */
package com.dralaNia.moviedetail;

import androidx.core.util.Consumer;

import com.dralaNia.model.ExternalSource;
import com.dralaNia.model.Highlight;
import com.dralaNia.model.Movie;
import com.dralaNia.presentation.actions.LoginView;

public interface HighlightView extends LoginView {
    void showRecommend(Highlight.Recommend recommend);

    void showMovieGroup(Highlight.MovieGroup movieGroup);

    /**
     * Takes a Consumer of ExternalSource rather than a list, as showExternalSourceList and
     * showMovieGroups do for their items.
     */
    void showExternalSources(Consumer<ExternalSource> sources);

    void showMovieGroups(Consumer<Highlight.MovieGroup> groups);

    /**
     * All three parameters share one type, so callers must keep the argument order.
     */
    void showRankings(Highlight.Ranking point9, Highlight.Ranking point10, Highlight.Ranking favorite);

    void showWeb(Highlight.Web web);

    void setMovieCallback(final Consumer<Movie> callback);

    void showAdvertise(final Highlight.Advertise advertise);

    void showExternalSourceList(Consumer<ExternalSource> separatedSources);
}
