package com.dralaNia.moviedetail;

import com.dralaNia.model.ExternalSource;
import com.dralaNia.model.Highlight;
import com.dralaNia.model.Movie;
import com.dralaNia.presentation.actions.LoginView;

public interface HighlightView extends LoginView {
    void showRecommend(Highlight.Recommend recommend);

    void showMovieGroup(Highlight.MovieGroup movieGroup);

    void showExternalSources(c.g.j.a<ExternalSource> sources);

    void showMovieGroups(c.g.j.a<Highlight.MovieGroup> groups);

    void showRankings(Highlight.Ranking point9, Highlight.Ranking point10, Highlight.Ranking favorite);

    void showWeb(Highlight.Web web);

    void setMovieCallback(final c.g.j.a<Movie> callback);

    void showAdvertise(final Highlight.Advertise advertise);

    void showExternalSourceList(c.g.j.a<ExternalSource> separatedSources);
}
