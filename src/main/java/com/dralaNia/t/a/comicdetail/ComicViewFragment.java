/*
 * Shows one comic's detail screen and runs its actions. The screen args supply the comic id and
 * whether the screen was opened from search. onStart wires the view's click callbacks and loads
 * the detail unless one is already cached. Each of the three loaders toggles the shared progress
 * indicator and reports either a result or an ErrorInfo, and every error goes through onEvent.
 * Successful favorite changes update both the icon and the cached detail's isFavorited flag, which
 * toggleFavorite reads to choose between adding and removing.
 */
package com.dralaNia.t.a.comicdetail;

import androidx.core.util.Consumer;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.ComicDetailBinding;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.AuthActivity;
import com.app.resources.features.comic.play.ComicPlayActivity;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.app.resources.model.comic.ComicChapterInfo;
import com.app.resources.model.comic.ComicDetail;
import com.app.resources.model.comic.ComicListObj;
import com.app.resources.model.comic.ComicRemoveFavoriteResultObj;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.data.UserSession;
import com.dralaNia.ui.comic.ComicDetailMvpView;
import com.dralaNia.ui.comic.domain.ComicDetailLoader;
import com.dralaNia.ui.comic.domain.ComicFavoriteLoader;
import com.dralaNia.ui.comic.domain.ComicRemover;
import com.dralaNia.ui.comics.presenters.SearchPresenter;
import com.dralaNia.t.a.search.SearchFragment;
import com.dralaNia.download.ui.DownloadManager;
import com.dralaNia.ui.purchase.pay.PaymentFragment;

public final class ComicViewFragment extends HiltFragmentBase implements
    ActionListener {
  /**
   * The dependencies below have package access so ComicViewInjector, in the same package, can
   * assign them; they stay null until injected.
   */
  DownloadManager downloadManager;
  UserSession userSession;
  ComicDetailLoader detailLoader;
  ComicFavoriteLoader favoriteLoader;
  ComicRemover comicRemover;
  private final ViewSupplier<ComicDetailMvpView> view;
  private int comicId;
  /**
   * Refreshed in onResume; playChapter checks it before the VIP check.
   */
  private boolean loggedIn;
  /**
   * When true, a tag click hands the tag back to the caller instead of opening a new search
   * screen.
   */
  private boolean searchMode;
  /**
   * Cached after a successful detail load; onStart redraws it instead of reloading, and the
   * favorite result handlers update its isFavorited flag.
   */
  private ComicDetail comicDetail;
  private FragmentNavigator router;
  private boolean favoriteChanged = false;

private void onLoginRequired(final ErrorInfo errorInfo) {
	this.showAuthDialog();
}

public ComicViewFragment() {
	super(R.layout.view_comic);
	// The factory binds the fragment's layout view into a ComicDetailView, and every view.get()
	// call below goes through this supplier.
	this.view = new ViewSupplier<ComicDetailMvpView>(this, t -> new ComicDetailView(ComicDetailBinding.bind(t)));
}

private void openAuth() {
	this.router.navigate(new AuthActivity.LoginRequest());
}

private void showLoadingDetail() {
	this.view.get().setProgressVisible(true);
}

private void hideLoadingDetail() {
	this.view.get().setProgressVisible(false);
}

private void requestRemoveFavorite() {
	this.loadRemoveFavorite(this.comicId);
}

private void goBack() {
	this.router.back();
}

/**
 * Does nothing until the detail has loaded. isFavorited equal to 1 asks for confirmation before
 * removing; any other value adds the favorite directly.
 */
private void toggleFavorite() {
	if (this.comicDetail != null) {
	  if (this.comicDetail.isFavorited == 1) {
		this.view.get().showRemoveFavoriteDialog(this.comicDetail.name, new Runnable() {
		  @Override
		  public void run() {
			ComicViewFragment.this.requestRemoveFavorite();
		  }
		});
	  }
	  else {
		  this.loadAddFavorite(this.comicId);
	  }
	}
}

private void search(String tag) {
	if (this.searchMode) {
	  final Bundle bundle = new Bundle();
	  bundle.putInt("load_type", SearchPresenter.Type.TAG.ordinal());
	  bundle.putString("key_word", tag);
	  // The bundle is published on the parent fragment manager under a fixed key for whoever
	  // listens there. For example, tag "x" gives load_type = the TAG ordinal and key_word = "x".
	  getParentFragmentManager().setFragmentResult("COMIC_SEARCH_RESULT_KEY", bundle);
	  this.router.back();
	}
	else {
		this.router.navigate(new SearchFragment.SearchArgs(tag, SearchPresenter.Type.TAG));
	}
}

/**
 * Checks run in order: not logged in goes to login, then non-VIP goes to payment, and otherwise
 * the player opens at the clicked chapter's index.
 */
private void playChapter(final ComicChapterInfo chapterInfo) {
	if (!this.loggedIn) {
		this.router.navigate(new AuthActivity.LoginRequest());
		return;
	}
	if (!this.userSession.getUser().isVip) {
		this.router.navigate(new PaymentFragment.Screen());
		return;
	}
	// Finds the list index whose chapter number matches. For example, numbers [1,2,5] with clicked
	// number 5 give pos 2; if nothing matches, pos stays 0 and playback starts at the first entry.
	int pos = 0;
	for (int i = 0; i <= this.comicDetail.chapters.size() - 1; ++i) {
	  if (this.comicDetail.chapters.get(i).number == chapterInfo.number) {
		pos = i;
		break;
	  }
	}
	this.router.navigate(new ComicPlayActivity.ComicPlayArgs(pos, this.comicDetail));
}

private void showLoadingRemove() {
	this.view.get().setProgressVisible(true);
}

private void hideLoadingRemove() {
	this.view.get().setProgressVisible(false);
}

/**
 * On success the icon and cached flag become not favorited, so the next favorite click adds again;
 * on failure the server message is shown with a fixed suffix.
 */
private void onRemoveFavoriteResult(final ComicRemoveFavoriteResultObj result) {
	if (result.success) {
	  this.view.get().showFavoriteRemoveSuccess();
	  this.view.get().setFavoriteIcon(false);
	  this.comicDetail.isFavorited = 0;
	}
	else {
		AlertDialogHelper.show(this.getContext(), result.message + ".c10");
	}
}

/**
 * Null results are ignored. A failed result shows an error dialog whose action navigates back,
 * since the screen then has no detail to show.
 */
private void showDetail(final ComicDetail result) {
	if (result != null) {
	  if (result.success) {
		this.comicDetail = result;
		this.view.get().showComicDetail(result);
	  }
	  else {
		  AlertDialogHelper.show(this.getContext(), this.getString(R.string.dialog_error_title), result.message + ".c02", new Runnable() {
			@Override
			public void run() {
			  ComicViewFragment.this.router.back();
			}
		});
	  }
	}
}

private void showAuthDialog() {
	AlertDialogHelper.showLoginRequired(this.requireActivity(), new Runnable() {
	  @Override
	  public void run() {
		ComicViewFragment.this.openAuth();
	  }
	});
}

/**
 * Mirrors onRemoveFavoriteResult: success sets isFavorited to 1, so the next favorite click asks
 * to remove.
 */
private void onAddFavoriteResult(final ComicListObj result) {
	if (result.success) {
	  this.view.get().showAddToFavoriteSuccess();
	  this.view.get().setFavoriteIcon(true);
	  this.comicDetail.isFavorited = 1;
	}
	else {
		AlertDialogHelper.show(this.getContext(), result.message + ".c09");
	}
}

private void showLoadingAdd() {
	this.view.get().setProgressVisible(true);
}

private void hideLoadingAdd() {
	this.view.get().setProgressVisible(false);
}

/**
 * Builds category, code and server index into one string; for example category "C", code "5" and
 * server index 2 give "C.5.s2".
 */
private void showErrorMessage(final ComicDetailMvpView view, final ErrorInfo error) {
	view.showMessage(error.getCategory() + "." + error.getCode() + ".s" + App.from(this.getContext()).getServerIndex());
}

@Override
public void onCreate(final Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// getScreen() must return a ComicViewArgs here, or the cast throws ClassCastException.
	ComicViewArgs args = (ComicViewArgs) getScreen();
	this.getLifecycle().addObserver(new UmengObserver(this.getScreen().getPageName()));
	// The router has to be set before onStart wires the callbacks that navigate.
	this.router = FragmentNavigator.from(this);
	this.comicId = args.comicId;
	this.searchMode = args.searchMode;
}

/**
 * Start and finish toggle the progress indicator, success goes to showDetail and errors go to
 * onEvent.
 */
public void loadDetail(final int comicId) {
	this.detailLoader
	  .doOnStart(new Runnable() {
		@Override
		public void run() {
		  ComicViewFragment.this.showLoadingDetail();
		}
	  })
	  .doOnFinish(new Runnable() {
		@Override
		public void run() {
		  ComicViewFragment.this.hideLoadingDetail();
		}
	  })
	  .doOnSuccess(new Consumer<ComicDetail>() {
		@Override
		public void accept(final ComicDetail t) {
		  ComicViewFragment.this.showDetail(t);
		}
	  })
	  .doOnError(new Consumer<ErrorInfo>() {
		@Override
		public void accept(final ErrorInfo t) {
		  ComicViewFragment.this.onEvent(t);
		}
	  }).execute(comicId);
}

@Override
public void onResume() {
	super.onResume();
	// loggedIn keeps its old value if the session has not been injected; otherwise it is true only
	// when a user exists.
	if (this.userSession != null) {
	  this.loggedIn = this.userSession.getUser() != null;
	}
}

/**
 * Same callback wiring as loadDetail, with success routed to onRemoveFavoriteResult.
 */
public void loadRemoveFavorite(final int id) {
	this.comicRemover.doOnStart(new Runnable() {
	  @Override
	  public void run() {
		ComicViewFragment.this.showLoadingRemove();
	  }
	}).doOnFinish(new Runnable() {
	  @Override
	  public void run() {
		ComicViewFragment.this.hideLoadingRemove();
	  }
	}).doOnSuccess(new Consumer<ComicRemoveFavoriteResultObj>() {
	  @Override
	  public void accept(final ComicRemoveFavoriteResultObj t) {
		ComicViewFragment.this.onRemoveFavoriteResult(t);
	  }
	}).doOnError(new Consumer<ErrorInfo>() {
	  @Override
	  public void accept(final ErrorInfo t) {
		ComicViewFragment.this.onEvent(t);
	  }
	}).execute(id);
}

@Override
public void onStart() {
	super.onStart();
	// Listeners are set again on every start, and a cached detail is redrawn rather than fetched
	// again.
	this.view.get().setOnBackClick(new Runnable() {
	  @Override
	  public void run() {
		ComicViewFragment.this.goBack();
	  }
	});
	this.view.get().setFavoriteClickListener(new Runnable() {
	  @Override
	  public void run() {
		ComicViewFragment.this.toggleFavorite();
	  }
	});
	this.view.get().setTagClickListener(new Consumer<String>() {
	  @Override
	  public void accept(final String t) {
		ComicViewFragment.this.search(t);
	  }
	});
	this.view.get().setOnChapterClick(new Consumer<ComicChapterInfo>() {
	  @Override
	  public void accept(final ComicChapterInfo t) {
		ComicViewFragment.this.playChapter(t);
	  }
	});
	if (this.comicDetail == null) {
	  this.loadDetail(this.comicId);
	}
	else {
		this.showDetail(this.comicDetail);
	}
}

@Override
public void onStop() {
	super.onStop();
	// All three loaders are cancelled on stop; a later onStart reloads the detail only if none was
	// cached.
	this.detailLoader.cancel();
	this.favoriteLoader.cancel();
	this.comicRemover.cancel();
}

@Override
public void onEvent(final ErrorInfo errorInfo) {
	// The view is fetched once and captured by every handler below.
	final ComicDetailMvpView view = this.view.get();
	// The consumer given to withLogging shows the composed error text. Of the code-keyed handlers,
	// 0000001 shows the login dialog, C000002 and C002002 both open the purchase dialog, and
	// C000013 goes to showMessage3.
	ResultRouter.withLogging(new Consumer<ErrorInfo>() {
	  @Override
	  public void accept(final ErrorInfo t) {
		showErrorMessage(view, t);
	  }
	}).addHandler("0000001", new Consumer<ErrorInfo>() {
	  @Override
	  public void accept(final ErrorInfo t) {
		ComicViewFragment.this.onLoginRequired(t);
	  }
	})
	  .addHandler("C000002", new Consumer<ErrorInfo>() {
		@Override
		public void accept(final ErrorInfo t) {
		  view.showPurchaseDialog(t.getMessage());
		}
	  })
	  .addHandler("C002002", new Consumer<ErrorInfo>() {
		@Override
		public void accept(final ErrorInfo t) {
		  view.showPurchaseDialog(t.getMessage());
		}
	  })
	  .addHandler("C000013", new Consumer<ErrorInfo>() {
		@Override
		public void accept(final ErrorInfo t) {
		  view.showMessage3(t.getMessage());
		}
	  }).accept(errorInfo);
}

/**
 * Same callback wiring as loadDetail, with success routed to onAddFavoriteResult.
 */
public void loadAddFavorite(final int id) {
	this.favoriteLoader.doOnStart(new Runnable() {
	  @Override
	  public void run() {
		ComicViewFragment.this.showLoadingAdd();
	  }
	}).doOnFinish(new Runnable() {
	  @Override
	  public void run() {
		ComicViewFragment.this.hideLoadingAdd();
	  }
	}).doOnSuccess(new Consumer<ComicListObj>() {
	  @Override
	  public void accept(final ComicListObj t) {
		ComicViewFragment.this.onAddFavoriteResult(t);
	  }
	}).doOnError(new Consumer<ErrorInfo>() {
	  @Override
	  public void accept(final ErrorInfo t) {
		ComicViewFragment.this.onEvent(t);
	  }
	}).execute(id);
}

/**
 * Parcelable screen description that carries the comic id and search flag and creates the
 * fragment.
 */
public static final class ComicViewArgs extends BaseScreen
{
  public static final Parcelable.Creator<ComicViewArgs> CREATOR;
  
  static {
	CREATOR = new Parcelable.Creator<ComicViewArgs>() {
	  @Override
	  public ComicViewArgs createFromParcel(final Parcel parcel) {
		return new ComicViewArgs(parcel);
	  }
	  
	  @Override
	  public ComicViewArgs[] newArray(final int i) {
		return new ComicViewArgs[i];
	  }
	};
  }
  
  public final int comicId;
  public final boolean searchMode;
  
  public ComicViewArgs(final int comicId, final boolean searchMode) {
	// The base receives a fixed label followed by a space and the comic id, so each comic gets its
	// own label.
	super("漫畫詳細資料頁面 " + comicId);
	this.comicId = comicId;
	this.searchMode = searchMode;
  }
  
  @Override
  protected Fragment createFragment() {
	return new ComicViewFragment();
  }
  
  /**
   * Push and pop use the same pair: entering slides in from the right, and leaving slides out to
   * the right.
   */
  @Override
  public void applyPushAnimation(final FragmentTransaction ft, final boolean enter) {
	if (enter) {
	  ft.setCustomAnimations(R.anim.enter_from_right, 0);
	}
	else {
		ft.setCustomAnimations(0, R.anim.exit_to_right);
	}
  }
  
  @Override
  public void applyPopAnimation(final FragmentTransaction ft, final boolean enter) {
	if (enter) {
	  ft.setCustomAnimations(R.anim.enter_from_right, 0);
	}
	else {
		ft.setCustomAnimations(0, R.anim.exit_to_right);
	}
  }
  
  /**
   * Fields are written after the base data, the id first and then a 1/0 byte; the Parcel
   * constructor must read them in the same order.
   */
  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
	super.writeToParcel(dest, flags);
	dest.writeInt(this.comicId);
	dest.writeByte((byte)(this.searchMode ? 1 : 0));
  }
  
  /**
   * Reads back in write order; any nonzero byte means searchMode is true.
   */
  protected ComicViewArgs(final Parcel in) {
	super(in);
	this.comicId = in.readInt();
	this.searchMode = (in.readByte() != 0);
  }
}
}
