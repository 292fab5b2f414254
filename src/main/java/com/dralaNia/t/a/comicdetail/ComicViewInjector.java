/*
 * Static setters that assign each dependency directly into ComicViewFragment's package-access
 * fields. They need to run before onStart, which uses the loaders.
 */
package com.dralaNia.t.a.comicdetail;

import com.dralaNia.data.UserSession;
import com.dralaNia.ui.comic.domain.ComicDetailLoader;
import com.dralaNia.ui.comic.domain.ComicFavoriteLoader;
import com.dralaNia.ui.comic.domain.ComicRemover;
import com.dralaNia.download.ui.DownloadManager;

public final class ComicViewInjector
{
  /**
   * Each setter just overwrites its field, so calling one twice keeps the last value.
   */
  public static void injectFavoriteLoader(final ComicViewFragment target, final ComicFavoriteLoader favoriteLoader) {
	target.favoriteLoader = favoriteLoader;
  }
  
  public static void injectDownloadManager(final ComicViewFragment target, final DownloadManager downloadManager) {
	target.downloadManager = downloadManager;
  }
  
  public static void injectDetailLoader(final ComicViewFragment target, final ComicDetailLoader detailLoader) {
	target.detailLoader = detailLoader;
  }
  
  public static void injectComicRemover(final ComicViewFragment target, final ComicRemover comicRemover) {
	target.comicRemover = comicRemover;
  }
  
  public static void injectUserSession(final ComicViewFragment target, final UserSession userSession) {
	target.userSession = userSession;
  }
}
