/*
 * Combines a category browser with a paged movie search. Typed text runs search, which asks the
 * presenter for one page at a time; onPageLoaded then appends that page or replaces the old
 * results. The category loader fills a list that a keyword can filter. Both flows share the view
 * from viewSupplier and the paging fields, which outlive stop and start, so onStart can rebind
 * every listener and show the cached movies and categories again. onStop cancels the pending page
 * request and detaches the category loader's callbacks.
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
import com.dralaNia.binding.SearchBinding;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.model.Category;
import com.dralaNia.model.Movie;
import com.dralaNia.model.Paging;
import com.dralaNia.model.RankingType;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.t.b.actress.ActressFragment;
import com.dralaNia.t.b.loader.CategoryLoader;
import com.dralaNia.moviedetail.MovieListConfig;
import com.dralaNia.moviedetail.MovieListView;
import com.dralaNia.moviedetail.impl.MovieDetailRoute;
import com.dralaNia.movies.CategoryMoviesFragment;
import com.dralaNia.movies.RankingMoviesFragment;
import com.dralaNia.movietasks.MoviesPresenter;
import com.dralaNia.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CategoryMovieSearchFragment extends CategoryHiltBaseFragment implements ActionListener {
  /**
   * Assigned outside this class and used with no null check in loadCategories and onStop, so it
   * must be set before the fragment starts; the same goes for presenter.
   */
  CategoryLoader dataSource;
  private FragmentNavigator navigator;

  private final ViewSupplier<MovieListView> viewSupplier = new ViewSupplier<>(this, CategoryMovieSearchFragment.this::createView);

  /**
   * Holds every movie shown for the current query, so onStart can show them again without a new
   * request.
   */
  private final List<Movie> movies = new ArrayList<>();
  /**
   * Stays null until the loader delivers a list. onStart loads only while it is null, so an empty
   * list that was delivered is neither loaded again nor shown.
   */
  private List<Category> categories;
  /**
   * This is the last page requested. search increments it before the call, so the first request
   * for a query asks for page 1.
   */
  private int pageNumber = 0;
  /**
   * Set by the start callback and cleared by the finish callback that search registers; while it
   * is true, search ignores every call.
   */
  private boolean loading = false;
  private boolean hasMorePages = true;
  /**
   * True when the latest typed text differs from query. It lets a new search run even after
   * hasMorePages went false, and it makes onPageLoaded replace the results instead of appending.
   */
  private boolean queryChanged;
  private String query = "";

  MoviesPresenter presenter;

  public CategoryMovieSearchFragment() {
    super(R.layout.view_movie_search30);
  }

  private void goBack() {
    navigator.back();
  }

  private void openCategory(Category category) {
    viewSupplier.get().hideQueryKeyboard();
    navigator.navigate(new CategoryMoviesFragment.CategoryScreen(category));
  }

  private void showFilteredCategories(String notes) {
    viewSupplier.get().showCategories(filterCategories(notes));
  }

  /**
   * Clearing query makes the next typed text count as changed. pageNumber and hasMorePages are
   * left as they are, because search resets the page for a new query and queryChanged gets past
   * the hasMorePages check.
   */
  private void resetMovies() {
    movies.clear();
    this.query = "";
    viewSupplier.get().showMovies(movies, true);
    viewSupplier.get().setResultsVisible(false);
  }

  private MovieListView createView(View view) {
    return new SearchScreen(SearchBinding.bind(view));
  }

  private void onQueryChanged(CharSequence query) {
    queryChanged = !StringUtils.areEqual(this.query, query);
    search(query.toString());
  }

  private void openMovie(Movie movie) {
    navigator.navigate(new MovieDetailRoute.MovieDetailRequest(movie.id, movie.sourceId));
  }

  /**
   * Load-more for the same query: with queryChanged cleared, the next page is appended, and search
   * goes ahead only while hasMorePages is true.
   */
  private void reloadSearch() {
    queryChanged = false;
    search(query);
  }

  private void openDayList() {
    navigator.navigate(new RankingMoviesFragment.RankingScreen(RankingType.DAY));
  }

  private void openMonthList() {
    navigator.navigate(new RankingMoviesFragment.RankingScreen(RankingType.MONTH));
  }

  private void openYearList() {
    navigator.navigate(new RankingMoviesFragment.RankingScreen(RankingType.YEAR));
  }

  private void openFeatured() {
    navigator.navigate(new ActressFragment.ActressKey());
  }

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
    navigator = FragmentNavigator.from(this);
  }

  public void loadCategories() {
        // Connects the loader's start, completion, result and error callbacks to the progress and
        // category methods before load; onStop clears these observers again.
        dataSource.
        setOnStart(CategoryMovieSearchFragment.this::showProgress)
        .setOnComplete(CategoryMovieSearchFragment.this::hideProgress)
        .setOnCategories(CategoryMovieSearchFragment.this::showCategories).setOnError(CategoryMovieSearchFragment.this::onEvent).load();
  }

  private void onPageLoaded(Paging page) {
    int currentSize = page.getMoviesSize();

    // An empty page stops paging whatever pageCount says. Otherwise, with pageNumber 2 and
    // pageCount 3, paging stays on; after page 3, 3 < 3 is false and load-more does nothing.
    if (currentSize < 1) {
      this.hasMorePages = false;
    } else {
      this.hasMorePages = this.pageNumber < page.pageCount;
    }

    // For a new query the old movies are dropped, and the same flag tells the view to replace its
    // rows. Only the new page goes to the view, while movies keeps the whole list.
    if(queryChanged) {
      this.movies.clear();
    }

    this.movies.addAll(page.getMovies());
    viewSupplier.get().showMovies(page.getMovies(), queryChanged);
  }

  private void showError(ErrorInfo event) {
    // The message joins the error category, the error code and the server index, so category
    // "net", code 5 and server 1 give "net.5.s1".
    viewSupplier.get().showMessage(event.getCategory() + "." + event.getCode() + ".s" + App.from(getContext()).getServerIndex());
  }

  private void showProgress() {
    viewSupplier.get().setCategoriesLoading(true);
  }

  private void hideProgress() {
    viewSupplier.get().setCategoriesLoading(false);
  }


  private void showCategories(List<Category> categories) {
    this.categories = categories;
    viewSupplier.get().showCategories(this.categories);
  }

  @Override
  public void onStart() {
    super.onStart();
    viewSupplier.get().setBackAction(CategoryMovieSearchFragment.this::goBack);
    viewSupplier.get().setClearQueryAction(CategoryMovieSearchFragment.this::resetMovies);
    viewSupplier.get().setQueryListener(CategoryMovieSearchFragment.this::onQueryChanged);
    viewSupplier.get().setMovieCallback(CategoryMovieSearchFragment.this::openMovie);
    viewSupplier.get().setLoadMoreAction(CategoryMovieSearchFragment.this::reloadSearch);

    // If the fragment stopped before any page arrived for a typed query, the search runs again; if
    // results are cached, they replace whatever the rebound view shows.
    if(this.movies.isEmpty() && !StringUtils.isEmpty(this.query)) {
      search(query);
    } else if(this.movies != null && this.movies.size() > 0) {
      viewSupplier.get().showMovies(this.movies, true);
    }

    viewSupplier.get().setDayRankingAction(CategoryMovieSearchFragment.this::openDayList);
    viewSupplier.get().setMonthRankingAction(CategoryMovieSearchFragment.this::openMonthList);
    viewSupplier.get().setYearRankingAction(CategoryMovieSearchFragment.this::openYearList);
    viewSupplier.get().setActorsAction(CategoryMovieSearchFragment.this::openFeatured);
    viewSupplier.get().setCategoryCallback(CategoryMovieSearchFragment.this::openCategory);
    viewSupplier.get().setCategoryFilterListener(CategoryMovieSearchFragment.this::showFilteredCategories);

    // A null list has never been loaded; an empty one falls through both branches and nothing is
    // shown.
    if(this.categories == null) {
      loadCategories();
    } else if(this.categories != null && this.categories.size() > 0) {
      viewSupplier.get().showCategories(this.categories);
    }
  }

  /**
   * Loads the next result page for the query; a different query starts again from the first page.
   */
  public void search(String query) {
    // An empty query or a request already running returns at once. A new query always gets
    // through; the same query continues only while more pages remain.
    if(!StringUtils.isEmpty(query) && !loading) {
      if(queryChanged || hasMorePages) {
        // Compared before this.query is assigned in the load call, so a different query starts
        // again from page 1.
        if(!StringUtils.areEqual(this.query, query)) {
          this.pageNumber = 0;
        }

        // The arguments are evaluated left to right: pageNumber goes up first, and then query is
        // stored as the current query just before the request goes out.
        presenter
            .doOnStart(CategoryMovieSearchFragment.this::showLoading)
            .doOnFinish(CategoryMovieSearchFragment.this::hideLoading)
            .doOnSuccess(CategoryMovieSearchFragment.this::onPageLoaded)
            .doOnError(CategoryMovieSearchFragment.this::onEvent)
            .load(++this.pageNumber, MovieListConfig.pageSize, this.query = query);
      }
    }
  }

  private void showLoading() {
    this.loading = true;
    viewSupplier.get().setLoading(true);
  }


  private void hideLoading() {
    this.loading = false;
    viewSupplier.get().setLoading(false);
  }


  @Override
  public void onStop(){
    super.onStop();
    // Stops the page request and removes the category callbacks while the fragment is stopped;
    // onStart starts a search again only when no movies are cached, and loads categories only
    // while none are stored.
    this.presenter.cancel();
    this.dataSource.clearObservers();
  }

  @Override
  public void onEvent(ErrorInfo event) {
    ResultRouter.withLogging(CategoryMovieSearchFragment.this::showError).accept(event);
  }

  /**
   * Matches keywords as case-insensitive substrings of each category's value, so "dra" matches
   * "Drama". An empty keyword returns the stored list itself, not a copy, and with no categories
   * stored it returns an empty list that cannot be changed.
   */
  public List<Category> filterCategories(String keyword) {
    List<Category> categories;

    if (this.categories != null && !this.categories.isEmpty()) {
      if (StringUtils.isEmpty(keyword)) {
        categories = this.categories;
      } else {
        categories = new ArrayList<>();

        for (Category category : this.categories) {
          if (category.value.toLowerCase().contains(keyword.toLowerCase())) {
            categories.add(category);
          }
        }
      }
    } else {
      categories = Collections.emptyList();
    }

    return categories;
  }

  /**
   * Carries no fields of its own, so the parcel holds only what the base screen writes.
   */
  public static final class CategoryMovieSearchFragmentArgs extends BaseScreen {
    public static final Parcelable.Creator<CategoryMovieSearchFragmentArgs> CREATOR = new Parcelable.Creator<CategoryMovieSearchFragmentArgs>() {
      @Override
      public CategoryMovieSearchFragmentArgs createFromParcel(Parcel in) {
        return new CategoryMovieSearchFragmentArgs(in);
      }

      @Override
      public CategoryMovieSearchFragmentArgs[] newArray(int size) {
        return new CategoryMovieSearchFragmentArgs[size];
      }
    };

    public CategoryMovieSearchFragmentArgs() {
      super("搜尋頁面");
    }

    protected CategoryMovieSearchFragmentArgs(Parcel parcel) {
      super(parcel);
    }

    @Override protected Fragment createFragment() {
      return new CategoryMovieSearchFragment();
    }

    @Override
    public void applyPushAnimation(FragmentTransaction transaction, boolean enter) {
      if(enter) {
        transaction.setCustomAnimations(R.anim.enter_fade, 0);
      } else {
        transaction.setCustomAnimations(0, R.anim.exit_to_right);
      }
    }

    @Override
    public void applyPopAnimation(FragmentTransaction transaction, boolean enter) {
      if(enter) {
        transaction.setCustomAnimations(R.anim.enter_from_right, 0);
      } else {
        transaction.setCustomAnimations(0, R.anim.exit_fade);
      }
    }
  }


}
