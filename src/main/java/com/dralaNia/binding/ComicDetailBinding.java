/*
 * Holds typed references to a comic detail screen: cover and name area, favourite and view
 * counters, a tag flow, a chapter list with its progress bar, and a back button, all inside a
 * ConstraintLayout root. bind checks each id in turn from the given root and either returns a
 * fully populated binding or throws on the first absent view. Values move only one way: bind
 * collects the views into locals and passes them positionally to the private constructor, which
 * copies them into final fields. No field is ever null in a constructed instance, because every
 * lookup is null-checked before the constructor runs.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.app.resources.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ComicDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Found by id like the others, so it must sit somewhere under the root, at any depth.
   */
  public final AppBarLayout appBarLayout;

  public final RelativeLayout bgBack;

  public final ConstraintLayout bgComicContent;

  public final ConstraintLayout bgComicNameAuthor;

  /**
   * A CoordinatorLayout nested inside the root. Views under it are still found directly from
   * rootView, because findViewById searches the whole subtree.
   */
  public final CoordinatorLayout bgCoord;

  public final LinearLayout bgFavorite;

  public final LinearLayout bgInfoCount;

  public final RelativeLayout btnBack;

  public final ImageView imageMovieShader;

  public final ImageView imgComicCover;

  public final ImageView imgFavorite;

  public final ImageView imgFavoriteCount;

  public final ImageView imgViewsCount;

  /**
   * Identical to rootView: bind assigns it by casting the root, not by looking up an id.
   */
  public final ConstraintLayout rootLayout;

  public final ProgressBar progressComicList;

  public final RecyclerView recyclerComicList;

  /**
   * Typed as plain View, so bind stores it from the shared view local without a narrower cast.
   */
  public final View spacingCover;

  /**
   * A TagFlowLayout from the com.zhy flowlayout library. The lookup assigns it by generic
   * inference, so a different view type under this id fails with ClassCastException at that line.
   */
  public final TagFlowLayout tagflowlayoutComic;

  public final TextView textComicAuthor;

  public final TextView textComicContents;

  public final TextView textComicDesc;

  public final TextView textComicName;

  public final TextView textComicTitle;

  public final TextView textComicTotalChapter;

  public final TextView textFavorite;

  public final TextView textFavoriteCount;

  public final TextView textViewsCount;

  /**
   * Takes the root plus 27 views. Many parameters share a type, with five ImageViews and nine
   * TextViews, so the argument order in bind must match this list exactly. A swap between two
   * TextViews would compile and silently wire the wrong view to a field.
   */
  private ComicDetailBinding(ConstraintLayout rootView, AppBarLayout appBarLayout, RelativeLayout bgBack,
      ConstraintLayout bgComicContent, ConstraintLayout bgComicNameAuthor,
      CoordinatorLayout bgCoord, LinearLayout bgFavorite, LinearLayout bgInfoCount,
      RelativeLayout btnBack, ImageView imageMovieShader, ImageView imgComicCover,
      ImageView imgFavorite, ImageView imgFavoriteCount, ImageView imgViewsCount,
      ConstraintLayout rootLayout, ProgressBar progressComicList, RecyclerView recyclerComicList,
      View spacingCover, TagFlowLayout tagflowlayoutComic, TextView textComicAuthor,
      TextView textComicContents, TextView textComicDesc, TextView textComicName,
      TextView textComicTitle, TextView textComicTotalChapter, TextView textFavorite,
      TextView textFavoriteCount, TextView textViewsCount) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bgBack = bgBack;
    this.bgComicContent = bgComicContent;
    this.bgComicNameAuthor = bgComicNameAuthor;
    this.bgCoord = bgCoord;
    this.bgFavorite = bgFavorite;
    this.bgInfoCount = bgInfoCount;
    this.btnBack = btnBack;
    this.imageMovieShader = imageMovieShader;
    this.imgComicCover = imgComicCover;
    this.imgFavorite = imgFavorite;
    this.imgFavoriteCount = imgFavoriteCount;
    this.imgViewsCount = imgViewsCount;
    this.rootLayout = rootLayout;
    this.progressComicList = progressComicList;
    this.recyclerComicList = recyclerComicList;
    this.spacingCover = spacingCover;
    this.tagflowlayoutComic = tagflowlayoutComic;
    this.textComicAuthor = textComicAuthor;
    this.textComicContents = textComicContents;
    this.textComicDesc = textComicDesc;
    this.textComicName = textComicName;
    this.textComicTitle = textComicTitle;
    this.textComicTotalChapter = textComicTotalChapter;
    this.textFavorite = textFavorite;
    this.textFavoriteCount = textFavoriteCount;
    this.textViewsCount = textViewsCount;
  }

  
  /**
   * Performs 26 id lookups and one root cast in a fixed order and stops at the first failure. To
   * add a view, add a field, a constructor parameter, a lookup block inside the label, and the
   * argument in the same position in the return call.
   */
  public static ComicDetailBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every break jumps past the return to the throw below, carrying the id most recently
    // assigned. If img_favorite is absent, the nine earlier lookups succeed and the error names
    // img_favorite.
    missingId: {
      View view;
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bg_back;
      RelativeLayout bgBack = rootView.findViewById(id);
      if (bgBack == null) {
        break missingId;
      }

      id = R.id.bg_comic_content_;
      ConstraintLayout bgComicContent = rootView.findViewById(id);
      if (bgComicContent == null) {
        break missingId;
      }

      id = R.id.bg_comic_name_author;
      ConstraintLayout bgComicNameAuthor = rootView.findViewById(id);
      if (bgComicNameAuthor == null) {
        break missingId;
      }

      id = R.id.bg_coord;
      CoordinatorLayout bgCoord = rootView.findViewById(id);
      if (bgCoord == null) {
        break missingId;
      }

      id = R.id.bg_favorite;
      LinearLayout bgFavorite = rootView.findViewById(id);
      if (bgFavorite == null) {
        break missingId;
      }

      id = R.id.bg_info_count;
      LinearLayout bgInfoCount = rootView.findViewById(id);
      if (bgInfoCount == null) {
        break missingId;
      }

      id = R.id.btn_back;
      RelativeLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.image_movie_shader;
      ImageView imageMovieShader = rootView.findViewById(id);
      if (imageMovieShader == null) {
        break missingId;
      }

      id = R.id.img_comic_cover;
      ImageView imgComicCover = rootView.findViewById(id);
      if (imgComicCover == null) {
        break missingId;
      }

      id = R.id.img_favorite;
      ImageView imgFavorite = rootView.findViewById(id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.img_favorite_count;
      ImageView imgFavoriteCount = rootView.findViewById(id);
      if (imgFavoriteCount == null) {
        break missingId;
      }

      id = R.id.img_views_count;
      ImageView imgViewsCount = rootView.findViewById(id);
      if (imgViewsCount == null) {
        break missingId;
      }

      // The cast sits after the twelve lookups above. So a missing earlier id is reported as
      // NullPointerException even when the root is the wrong type, and a wrong root type hides any
      // missing ids that come later.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.progress_comic_list;
      ProgressBar progressComicList = rootView.findViewById(id);
      if (progressComicList == null) {
        break missingId;
      }

      id = R.id.recycler_comic_list;
      RecyclerView recyclerComicList = rootView.findViewById(id);
      if (recyclerComicList == null) {
        break missingId;
      }

      id = R.id.spacing_cover;
      // Reuses the shared view local because the target type is View, which needs no narrowing.
      view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }
      View spacingCover = view;

      id = R.id.tagflowlayout_comic;
      TagFlowLayout tagflowlayoutComic = rootView.findViewById(id);
      if (tagflowlayoutComic == null) {
        break missingId;
      }

      id = R.id.text_comic_author;
      TextView textComicAuthor = rootView.findViewById(id);
      if (textComicAuthor == null) {
        break missingId;
      }

      id = R.id.text_comic_contents;
      TextView textComicContents = rootView.findViewById(id);
      if (textComicContents == null) {
        break missingId;
      }

      id = R.id.text_comic_desc;
      TextView textComicDesc = rootView.findViewById(id);
      if (textComicDesc == null) {
        break missingId;
      }

      id = R.id.text_comic_name;
      TextView textComicName = rootView.findViewById(id);
      if (textComicName == null) {
        break missingId;
      }

      id = R.id.text_comic_title;
      TextView textComicTitle = rootView.findViewById(id);
      if (textComicTitle == null) {
        break missingId;
      }

      id = R.id.text_comic_total_chapter;
      TextView textComicTotalChapter = rootView.findViewById(id);
      if (textComicTotalChapter == null) {
        break missingId;
      }

      id = R.id.text_favorite;
      TextView textFavorite = rootView.findViewById(id);
      if (textFavorite == null) {
        break missingId;
      }

      id = R.id.text_favorite_count;
      TextView textFavoriteCount = rootView.findViewById(id);
      if (textFavoriteCount == null) {
        break missingId;
      }

      id = R.id.text_views_count;
      TextView textViewsCount = rootView.findViewById(id);
      if (textViewsCount == null) {
        break missingId;
      }

      // Argument order mirrors the constructor parameter list one to one. The root is cast again
      // here, matching rootLayout.
      return new ComicDetailBinding((ConstraintLayout) rootView, appBarLayout, bgBack, bgComicContent,
          bgComicNameAuthor, bgCoord, bgFavorite, bgInfoCount, btnBack, imageMovieShader,
          imgComicCover, imgFavorite, imgFavoriteCount, imgViewsCount, rootLayout,
          progressComicList, recyclerComicList, spacingCover, tagflowlayoutComic, textComicAuthor,
          textComicContents, textComicDesc, textComicName, textComicTitle, textComicTotalChapter,
          textFavorite, textFavoriteCount, textViewsCount);
    }
    // getResourceName resolves the failing id to its package:type/entry name so the exception
    // names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  
  /**
   * Returns the root ConstraintLayout, the same object held in rootLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
