/*
 * View operations the comic detail fragment drives: rendering the detail, the favorite icon and
 * the progress indicator, showing dialogs and messages, and registering the click callbacks set in
 * onStart.
 */
package com.dralaNia.ui.comic;

import androidx.core.util.Consumer;

import com.app.resources.model.comic.ComicChapterInfo;
import com.app.resources.model.comic.ComicDetail;
import com.dralaNia.presentation.actions.LoginView;

public interface ComicDetailMvpView extends LoginView {

  void showComicDetail(ComicDetail comicDetail);

  void setFavoriteIcon(boolean isFavorite);

  void showPurchaseDialog(String message);

  void setOnBackClick(Runnable action);

  void setFavoriteClickListener(Runnable action);

  void setTagClickListener(Consumer<String> callback);

  void setOnChapterClick(Consumer<ComicChapterInfo> listener);

  void showAddToFavoriteSuccess();

  void showMessage3(String message);

  void setProgressVisible(boolean visible);

  void showFavoriteRemoveSuccess();

  /**
   * The fragment passes the comic name as the message and the removal request as the action.
   */
  void showRemoveFavoriteDialog(String message,Runnable action);
}
