/*
 * Shows the movies of one actor. onCreate copies the actor id and name from the screen arguments,
 * loadInitialMovies asks the base class for that actor's movies, and the view built by
 * createViewSupplier shows the actor name. MovieListFragmentArgs is the parcelable screen that
 * carries the two values, creates the fragment and sets the fade and slide animations for push and
 * pop.
 */
package com.dralaNia.movies;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.R;
import com.dralaNia.binding.MoviesBinding;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.model.Actor;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.moviedetail.MovieListContract;

public final class MovieListFragment extends MoviesBaseFragment {
  /**
   * Both fields stay at 0 and null until onCreate copies them in, so loading and view creation
   * must come after onCreate.
   */
  private int actorId;
  private String actorName;

  public MovieListFragment() {
    super(R.layout.layout_movies);
  }

  private MovieListContract.Ui createView(View view) {
    return new MovieListView
        .NormalMovieListView(MoviesBinding.bind(view), actorName);
  }

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    // This cast throws ClassCastException if the fragment was opened by any other screen type, so
    // the fragment has to be created through MovieListFragmentArgs.createFragment.
    MovieListFragmentArgs args = (MovieListFragmentArgs) getScreen();
    getLifecycle().addObserver(new UmengObserver(args.getPageName()));
    this.actorId = args.actorId;
    this.actorName = args.actorName;
  }

  @Override
  protected void loadInitialMovies() {
    super.loadActorMovies(actorId, MovieListContract.ACTOR_MOVIES);
  }

  @Override
  protected Function<View, MovieListContract.Ui> createViewSupplier() {
      // The base class calls this function with the inflated view; createView reads actorName,
      // which is set only once onCreate has run.
      return this::createView;
  }

  public static final class MovieListFragmentArgs extends BaseScreen {
    private final int actorId;
    private final String actorName;

    public static final Parcelable.Creator<MovieListFragmentArgs> CREATOR = new Parcelable.Creator<MovieListFragmentArgs>() {
      @Override
      public MovieListFragmentArgs createFromParcel(Parcel in) {
        return new MovieListFragmentArgs(in);
      }

      @Override
      public MovieListFragmentArgs[] newArray(int size) {
        return new MovieListFragmentArgs[size];
      }
    };

    public MovieListFragmentArgs(Actor actor) {
      this(actor.id, actor.name);
    }

    public MovieListFragmentArgs(int actorId, String actorName) {
      super("女優影片清單頁面");
      this.actorId = actorId;
      this.actorName = actorName;
    }

    /**
     * Reads the id and then the name, after the base fields, in the same order writeToParcel
     * writes them; if the two orders differ, the values come back wrong.
     */
    protected MovieListFragmentArgs(Parcel parcel) {
      super(parcel);
      this.actorId = parcel.readInt();
      this.actorName = parcel.readString();
    }

    @Override protected Fragment createFragment() {
      return new MovieListFragment();
    }

    /**
     * Pushing fades this screen in, and when the next screen covers it, it slides out to the
     * right; a 0 resource means that side has no animation.
     */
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

    @Override public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeInt(this.actorId);
      dest.writeString(this.actorName);
    }

  }


}
