/*
 * Holds typed references to every view of the movie detail screen, including a nested
 * ToolbarTextBinding for the toolbar, so screen code need not call findViewById itself. The only
 * factory is bind, which takes an already inflated root and looks up 29 child ids in a fixed
 * order. It either returns a fully populated instance or throws a NullPointerException naming the
 * first missing id. The root must be a RelativeLayout and is stored twice, as rootView and as
 * container. Every field is final and set once in the constructor.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;
import com.app.features.shared.widget.DrawableTextView;

/**
 * Movie detail screen layout binding.
 */
public final class MovieDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as container.
     */
    @NonNull private final RelativeLayout rootView;
    
    @NonNull
    public final Button buttonDownload;
    @NonNull
    public final Button buttonFavorite;
    @NonNull
    public final Button buttonMovieSimilarMore;
    
    /**
     * Not found by id: bind fills it with the root view itself, so anything done to container acts
     * on the screen's top-level layout.
     */
    @NonNull
    public final RelativeLayout container;
    
    @NonNull
    public final RecyclerView gridMovieActor;
    @NonNull
    public final RecyclerView gridMoviesSimilarCategories;
    
    @NonNull
    public final Guideline guide;
    
    @NonNull
    public final ImageView imageActionDownloadView;
    @NonNull
    public final ImageView imageActionPlay;
    @NonNull
    public final ImageView imageMoviePoster;
    @NonNull
    public final ImageView imageMovieShader;
    
    /**
     * Unlike the plain ProgressBar fields, this library type offers show() and hide() calls that
     * delay appearing and keep the bar up for a minimum time, avoiding flicker on short loads.
     */
    @NonNull
    public final ContentLoadingProgressBar progressMovieSimilar;
    
    @NonNull
    public final ScrollView scrollviewContainer;
    
    @NonNull
    public final TextView textMovieActor;
    @NonNull
    public final TextView textMovieCategory;
    @NonNull
    public final TextView textMovieChannel;
    @NonNull
    public final TextView textMovieDate;
    @NonNull
    public final TextView textMovieId;
    @NonNull
    public final TextView textMovieName;
    @NonNull
    public final TextView textMoviePoint;
    @NonNull
    public final TextView textMovieSimilarCategories;
    @NonNull
    public final TextView textPlayCount;
    
    /**
     * Typed as a plain View and found without a cast in bind, so any view type under
     * view_divider_1 is accepted.
     */
    @NonNull
    public final View viewDivider1;
    
    @NonNull
    public final ConstraintLayout bottomDownloadBar;
    @NonNull
    public final ProgressBar progressMovie;
    @NonNull
    public final ProgressBar progressDownload;
    /**
     * A project widget type. bind casts to it, so an ordinary TextView under text_favorite_count
     * would fail with ClassCastException instead of the usual missing-view error.
     */
    @NonNull
    public final DrawableTextView textFavoriteCount;
    @NonNull
    public final TextView textMovieDownloadName;
    @NonNull
    public final TextView textDownloadStatus;

// Toolbar
    @NonNull
    public final ToolbarTextBinding toolbarMovie;

    /**
     * Parameter order differs from field declaration order. The call at the end of bind is purely
     * positional and many neighbouring parameters share a type, so swapping two arguments still
     * compiles and silently binds the wrong view.
     */
    private MovieDetailBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ConstraintLayout bottomDownloadBar,
        @NonNull Button buttonDownload,
        @NonNull Button buttonFavorite,
        @NonNull Button buttonMovieSimilarMore,
        @NonNull RecyclerView gridMovieActor,
        @NonNull RecyclerView gridMoviesSimilarCategories,
        @NonNull Guideline guide,
        @NonNull ImageView imageActionDownloadView,
        @NonNull ImageView imageActionPlay,
        @NonNull ImageView imageMoviePoster,
        @NonNull ImageView imageMovieShader,
        @NonNull RelativeLayout container,
        @NonNull ProgressBar progressDownload,
        @NonNull ProgressBar progressMovie,
        @NonNull ContentLoadingProgressBar progressMovieSimilar,
        @NonNull ScrollView scrollviewContainer,
        @NonNull TextView textDownloadStatus,
        @NonNull DrawableTextView textFavoriteCount,
        @NonNull TextView textMovieActor,
        @NonNull TextView textMovieCategory,
        @NonNull TextView textMovieChannel,
        @NonNull TextView textMovieDate,
        @NonNull TextView textMovieDownloadName,
        @NonNull TextView textMovieId,
        @NonNull TextView textMovieName,
        @NonNull TextView textMoviePoint,
        @NonNull TextView textMovieSimilarCategories,
        @NonNull TextView textPlayCount,
        @NonNull ToolbarTextBinding toolbarMovie,
        @NonNull View viewDivider1
    ) {
        this.rootView = rootView;
        this.bottomDownloadBar = bottomDownloadBar;
        this.buttonDownload = buttonDownload;
        this.buttonFavorite = buttonFavorite;
        this.buttonMovieSimilarMore = buttonMovieSimilarMore;
        this.gridMovieActor = gridMovieActor;
        this.gridMoviesSimilarCategories = gridMoviesSimilarCategories;
        this.guide = guide;
        this.imageActionDownloadView = imageActionDownloadView;
        this.imageActionPlay = imageActionPlay;
        this.imageMoviePoster = imageMoviePoster;
        this.imageMovieShader = imageMovieShader;
        this.container = container;
        this.progressDownload = progressDownload;
        this.progressMovie = progressMovie;
        this.progressMovieSimilar = progressMovieSimilar;
        this.scrollviewContainer = scrollviewContainer;
        this.textDownloadStatus = textDownloadStatus;
        this.textFavoriteCount = textFavoriteCount;
        this.textMovieActor = textMovieActor;
        this.textMovieCategory = textMovieCategory;
        this.textMovieChannel = textMovieChannel;
        this.textMovieDate = textMovieDate;
        this.textMovieDownloadName = textMovieDownloadName;
        this.textMovieId = textMovieId;
        this.textMovieName = textMovieName;
        this.textMoviePoint = textMoviePoint;
        this.textMovieSimilarCategories = textMovieSimilarCategories;
        this.textPlayCount = textPlayCount;
        this.toolbarMovie = toolbarMovie;
        this.viewDivider1 = viewDivider1;
    }

    /**
     * Narrows the View return type declared by ViewBinding to RelativeLayout, so callers get the
     * layout type without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Expects a root inflated from the matching detail layout, with a RelativeLayout on top. Each
     * child is resolved by id beneath it, and findViewById also matches the root itself if it
     * carries a searched id.
     */
    @NonNull
    public static MovieDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is written before every lookup. A break therefore leaves it naming the first absent
        // view, and nothing after that point is searched.
        missingId: {
            // The lookup order fixes which id is reported when several are absent. If both
            // bottom_download_bar and text_movie_name are missing, only bottom_download_bar
            // appears in the message.
            id = R.id.bottom_download_bar;
            ConstraintLayout _bottomDownloadBar = (ConstraintLayout) rootView.findViewById(id);
            if (_bottomDownloadBar == null)
                break missingId;
            id = R.id.button_download;
            Button _buttonDownload = (Button) rootView.findViewById(id);
            if (_buttonDownload == null)
                break missingId;
            id = R.id.button_favorite;
            Button _buttonFavorite = (Button) rootView.findViewById(id);
            if (_buttonFavorite == null)
                break missingId;
            id = R.id.button_movie_similar_more;
            Button _buttonMovieSimilarMore = (Button) rootView.findViewById(id);
            if (_buttonMovieSimilarMore == null)
                break missingId;
            id = R.id.grid_movie_actor;
            RecyclerView _gridMovieActor = (RecyclerView) rootView.findViewById(id);
            if (_gridMovieActor == null)
                break missingId;
            id = R.id.grid_movies_similar_categories;
            RecyclerView _gridMoviesSimilarCategories = (RecyclerView) rootView.findViewById(id);
            if (_gridMoviesSimilarCategories == null)
                break missingId;
            id = R.id.guide;
            Guideline _guide = (Guideline) rootView.findViewById(id);
            if (_guide == null)
                break missingId;
            id = R.id.image_action_download_view;
            ImageView _imageActionDownloadView = (ImageView) rootView.findViewById(id);
            if (_imageActionDownloadView == null)
                break missingId;
            id = R.id.image_action_play;
            ImageView _imageActionPlay = (ImageView) rootView.findViewById(id);
            if (_imageActionPlay == null)
                break missingId;
            id = R.id.image_movie_poster;
            ImageView _imageMoviePoster = (ImageView) rootView.findViewById(id);
            if (_imageMoviePoster == null)
                break missingId;
            id = R.id.image_movie_shader;
            ImageView _imageMovieShader = (ImageView) rootView.findViewById(id);
            if (_imageMovieShader == null)
                break missingId;
            // The root is cast here, between lookups. A root that is not a RelativeLayout throws
            // ClassCastException only after the eleven earlier ids were found; if one of those is
            // absent, the missing-view error wins.
            RelativeLayout _container = (RelativeLayout) rootView;
            id = R.id.progress_download;
            ProgressBar _progressDownload = (ProgressBar) rootView.findViewById(id);
            if (_progressDownload == null)
                break missingId;
            id = R.id.progress_movie;
            ProgressBar _progressMovie = (ProgressBar) rootView.findViewById(id);
            if (_progressMovie == null)
                break missingId;
            id = R.id.progress_movie_similar;
            // The cast requires the view under progress_movie_similar to be a
            // ContentLoadingProgressBar; a plain ProgressBar there throws ClassCastException.
            ContentLoadingProgressBar _progressMovieSimilar = (ContentLoadingProgressBar) rootView.findViewById(id);
            if (_progressMovieSimilar == null)
                break missingId;
            id = R.id.scrollview_container;
            ScrollView _scrollviewContainer = (ScrollView) rootView.findViewById(id);
            if (_scrollviewContainer == null)
                break missingId;
            id = R.id.text_download_status;
            TextView _textDownloadStatus = (TextView) rootView.findViewById(id);
            if (_textDownloadStatus == null)
                break missingId;
            id = R.id.text_favorite_count;
            // A missing view breaks out with a null check, but a present view of the wrong class
            // throws from the cast on the line above.
            DrawableTextView _textFavoriteCount = (DrawableTextView) rootView.findViewById(id);
            if (_textFavoriteCount == null)
                break missingId;
            id = R.id.text_movie_actor;
            TextView _textMovieActor = (TextView) rootView.findViewById(id);
            if (_textMovieActor == null)
                break missingId;
            id = R.id.text_movie_category;
            TextView _textMovieCategory = (TextView) rootView.findViewById(id);
            if (_textMovieCategory == null)
                break missingId;
            id = R.id.text_movie_channel;
            TextView _textMovieChannel = (TextView) rootView.findViewById(id);
            if (_textMovieChannel == null)
                break missingId;
            id = R.id.text_movie_date;
            TextView _textMovieDate = (TextView) rootView.findViewById(id);
            if (_textMovieDate == null)
                break missingId;
            id = R.id.text_movie_download_name;
            TextView _textMovieDownloadName = (TextView) rootView.findViewById(id);
            if (_textMovieDownloadName == null)
                break missingId;
            id = R.id.text_movie_id;
            TextView _textMovieId = (TextView) rootView.findViewById(id);
            if (_textMovieId == null)
                break missingId;
            id = R.id.text_movie_name;
            TextView _textMovieName = (TextView) rootView.findViewById(id);
            if (_textMovieName == null)
                break missingId;
            id = R.id.text_movie_point;
            TextView _textMoviePoint = (TextView) rootView.findViewById(id);
            if (_textMoviePoint == null)
                break missingId;
            id = R.id.text_movie_similar_categories;
            TextView _textMovieSimilarCategories = (TextView) rootView.findViewById(id);
            if (_textMovieSimilarCategories == null)
                break missingId;
            id = R.id.text_play_count;
            TextView _textPlayCount = (TextView) rootView.findViewById(id);
            if (_textPlayCount == null)
                break missingId;
            id = R.id.toolbar_movie;
            // The toolbar is taken as a plain View and handed to ToolbarTextBinding.bind. What
            // gets stored is that nested binding, not the raw view.
            View _toolbarMovie = rootView.findViewById(id);
            if (_toolbarMovie == null)
                break missingId;
            // The nested binding is built before view_divider_1 is checked. If that check then
            // fails, the toolbar binding is dropped and the exception names view_divider_1.
            ToolbarTextBinding binding_toolbarMovie = ToolbarTextBinding.bind(_toolbarMovie);
            id = R.id.view_divider_1;
            View _viewDivider1 = rootView.findViewById(id);
            if (_viewDivider1 == null)
                break missingId;
            // Arguments must stay in constructor order. The root appears twice, once cast as
            // rootView and once as _container, both the same object.
            return new MovieDetailBinding((RelativeLayout) rootView, _bottomDownloadBar, _buttonDownload, _buttonFavorite, _buttonMovieSimilarMore, _gridMovieActor, _gridMoviesSimilarCategories, _guide, _imageActionDownloadView, _imageActionPlay, _imageMoviePoster, _imageMovieShader, _container, _progressDownload, _progressMovie, _progressMovieSimilar, _scrollviewContainer, _textDownloadStatus, _textFavoriteCount, _textMovieActor, _textMovieCategory, _textMovieChannel, _textMovieDate, _textMovieDownloadName, _textMovieId, _textMovieName, _textMoviePoint, _textMovieSimilarCategories, _textPlayCount, binding_toolbarMovie, _viewDivider1);
        }
        // The message ends with the resource name in package:type/entry form, such as one ending
        // in id/text_movie_name when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
