/*
 * Runs a paged movie search on its own screen. Typed text goes to search, which asks the presenter
 * for one page at a time; onPageLoaded decides whether more pages remain and whether the new page
 * replaces or extends the results. The paging fields and the cached movies outlive stop and start,
 * so onStart can rebind the view's listeners and show the results again. MovieSearchFragmentArgs
 * creates the fragment and makes it enter by fading and leave toward the bottom.
 */
package com.dralaNia.search;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.MovieSearchBinding;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.model.Movie;
import com.dralaNia.model.Paging;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.moviedetail.MovieListConfig;
import com.dralaNia.moviedetail.impl.MovieDetailRoute;
import com.dralaNia.movietasks.MoviesPresenter;
import com.dralaNia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class MovieSearchFragment extends MovieHiltBaseFragment implements ActionListener {
  private FragmentNavigator navigator;

  /**
   * Builds the results screen from the inflated view through createView; every get call uses that
   * same view.
   */
  private final ViewSupplier<MovieListConfig.MoviePageView> viewSupplier = new ViewSupplier<>(this, MovieSearchFragment.this::createView);

  /**
   * Keeps all loaded movies for the current query, so onStart can show them without a request.
   */
  private final List<Movie> movies = new ArrayList<>();
  private int pageNumber = 0;
  private boolean loading = false;
  private boolean hasMorePages = true;
  /**
   * Set by onQueryChanged when the text differs from query. It lets a new search run after paging
   * ended and makes the next page replace the results; reloadSearch clears it so pages are
   * appended.
   */
  private boolean queryChanged;
  private String query = "";

  MoviesPresenter presenter;

  public MovieSearchFragment() {
    super(R.layout.view_movie_search);
  }

  private MovieListConfig.MoviePageView createView(View view) {
    return new SearchResultsScreen(MovieSearchBinding.bind(view));
  }

  private void showLoading() {
    this.loading = true;
    viewSupplier.get().setLoading(true);
  }


  private void hideLoading() {
    this.loading = false;
    viewSupplier.get().setLoading(false);
  }


  private void onPageLoaded(Paging page) {
    int currentSize = page.getMoviesSize();

    // An empty page ends paging. Otherwise a page stays open while pageNumber is below pageCount:
    // page 1 of 2 leaves load-more active, page 2 of 2 ends it.
    if (currentSize < 1) {
      this.hasMorePages = false;
    } else {
      this.hasMorePages = this.pageNumber < page.pageCount;
    }

    // Only the new page is passed to the view; the flag tells it whether to replace its rows or
    // add to them, and movies mirrors that choice.
    if(queryChanged) {
      this.movies.clear();
    }

    this.movies.addAll(page.getMovies());
    viewSupplier.get().showMovies(page.getMovies(), queryChanged);
  }

  private void showError(ErrorInfo event) {
    // Gives a short code such as "net.5.s1" from the error category, the code and the server
    // index.
    viewSupplier.get().showMessage(event.getCategory() + "." + event.getCode() + ".s" + App.from(getContext()).getServerIndex());
  }

  private void goBack() {
    navigator.back();
  }

  private void onQueryChanged(CharSequence query) {
    queryChanged = !StringUtils.areEqual(this.query, query);
    search(query.toString());
  }

  private void openMovie(Movie movie) {
    navigator.navigate(new MovieDetailRoute.MovieDetailRequest(movie.id, movie.sourceId));
  }

  private void reloadSearch() {
    queryChanged = false;
    search(query);
  }

  /**
   * Loads the next result page for the query; a different query starts again from the first page.
   */
  public void search(String query) {
    // Skips empty text and any call made while a page is loading; the loading flag is flipped by
    // the start and finish callbacks registered below.
    if(!StringUtils.isEmpty(query) && !loading) {
      if(queryChanged || hasMorePages) {
        // A different query resets to page 0, so the pre-increment below asks for page 1; this
        // check must come before query is reassigned in the load call.
        if(!StringUtils.areEqual(this.query, query)) {
          this.pageNumber = 0;
        }

        // Arguments are evaluated left to right: the page number goes up, and then query becomes
        // the current query for later compares and for reloadSearch.
        presenter
            .doOnStart(MovieSearchFragment.this::showLoading)
            .doOnFinish(MovieSearchFragment.this::hideLoading)
            .doOnSuccess(MovieSearchFragment.this::onPageLoaded)
            .doOnError(MovieSearchFragment.this::onEvent)
            .load(++this.pageNumber, MovieListConfig.pageSize, this.query = query);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));

    navigator = FragmentNavigator.from(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    viewSupplier.get().setCancelAction(MovieSearchFragment.this::goBack);
    viewSupplier.get().setQueryListener(MovieSearchFragment.this::onQueryChanged);
    viewSupplier.get().setMovieCallback(MovieSearchFragment.this::openMovie);
    viewSupplier.get().setLoadMoreAction(MovieSearchFragment.this::reloadSearch);

    // A typed query with no cached results, such as one stopped before its first page came back,
    // is searched again; otherwise the cached list, which may be empty, replaces the view's rows.
    if(this.movies.isEmpty() && !StringUtils.isEmpty(this.query)) {
      search(query);
    } else {
      viewSupplier.get().showMovies(this.movies, true);
    }
  }

  @Override
  public void onStop(){
    super.onStop();
    // Cancels any running page request while stopped; if no page had arrived, onStart runs the
    // search again.
    this.presenter.cancel();
  }

  @Override
  public void onEvent(ErrorInfo event) {
    ResultRouter.withLogging(MovieSearchFragment.this::showError).accept(event);
  }

  public static final class MovieSearchFragmentArgs extends BaseScreen {
    public static final Parcelable.Creator<MovieSearchFragmentArgs> CREATOR = new Parcelable.Creator<MovieSearchFragmentArgs>() {
      @Override
      public MovieSearchFragmentArgs createFromParcel(Parcel in) {
        return new MovieSearchFragmentArgs(in);
      }

      @Override
      public MovieSearchFragmentArgs[] newArray(int size) {
        return new MovieSearchFragmentArgs[size];
      }
    };

    public MovieSearchFragmentArgs() {
      super("搜尋影片頁面");
    }

    protected MovieSearchFragmentArgs(Parcel parcel) {
      super(parcel);
    }

    @Override protected Fragment createFragment() {
      return new MovieSearchFragment();
    }

    /**
     * Pushing fades the screen in. When it leaves, it slides to the bottom, and the same animation
     * is set for pop exit through the four-argument form.
     */
    @Override
    public void applyPushAnimation(FragmentTransaction transaction, boolean enter) {
      if(enter) {
        transaction.setCustomAnimations(R.anim.enter_fade, 0);
      } else {
        transaction.setCustomAnimations(0, R.anim.exit_to_bottom, 0, R.anim.exit_to_bottom);
      }
    }

    @Override
    public void applyPopAnimation(FragmentTransaction transaction, boolean enter) {
      // Coming back, the screen slides up from the bottom; when popped, it fades out.
      if(enter) {
        transaction.setCustomAnimations(R.anim.enter_from_bottom, 0);
      } else {
        transaction.setCustomAnimations(0, R.anim.exit_fade);
      }
    }
  }


}
