/*
 * Runs the comic section screen: it builds a ChannelView over the inflated layout, wires its
 * toolbar actions to screens opened through a FragmentNavigator, and fills a channel pager from
 * the ComicSysInfo held by App. Control flows from onCreate, which sets the navigator, to onStart,
 * which registers every callback, binds channels and may add a tutorial fragment. onStop undoes
 * the loader registration made by the sources action. The settings, userSession and
 * externalSourceLoader fields are package-private so ComicChannelInjectors can fill them, and they
 * must be set before the callbacks run.
 */
package com.dralaNia.comic.channel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.ComicTabsBinding;
import com.dralaNia.data.AppSettings;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.ExternalSource;
import com.app.resources.model.comic.ComicSysInfo;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.navigation.WebScreen;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.profile.ProfileFragment;
import com.dralaNia.t.a.search.SearchFragment;
import com.dralaNia.ui.comic.record.ComicHistoryFragment;
import com.dralaNia.ui.comic.record.ComicRecentFragment;
import com.dralaNia.ui.main.ChannelView;
import com.dralaNia.ui.main.PageId;
import com.dralaNia.t.b.loader.ExternalSourceLoader;
import com.dralaNia.ui.tutorial.TutorialScreens;
import com.dralaNia.utils.StringUtils;
import com.dralaNia.utils.callback.SourceCallback;

/**
 * 漫畫頻道邏輯。
 */
public final class ComicChannelFragment extends BaseHiltFragment
    implements ActionListener {

  /**
   * Wraps the inflated layout in ComicTabsBinding and builds the ComicChannelView that all view
   * calls below go through.
   */
  private final ViewSupplier<ChannelView> viewSupplier =
      new ViewSupplier<>(this, view -> new ComicChannelView(ComicTabsBinding.bind(view)));

  /**
   * Package-private so ComicChannelInjectors can assign this and the next two fields.
   */
  AppSettings settings;
  UserSession userSession;
  ExternalSourceLoader externalSourceLoader;
  private FragmentNavigator navigator;
  private ComicSysInfo sysInfo;
  /**
   * Stays set once built, so a later onStart rebinds this same adapter instead of reading sys info
   * again.
   */
  private ComicChannelPagerAdapter pagerAdapter;

  public ComicChannelFragment() {
    super(R.layout.view_comic_channel);
  }

  @Override
  protected PageId getPageId() {
    return PageId.COMIC;
  }

  @Override
  protected ViewSupplier<ChannelView> getViewSupplier() {
    return viewSupplier;
  }

  private void showErrorMessage(ErrorInfo errorInfo) {
    // The message joins category, code and server index, for example category "net", code 404 and
    // index 2 give "net.404.s2".
    viewSupplier.get().showErrorCode(errorInfo.getCategory() + "." + errorInfo.getCode() + ".s" +
        App.from(getContext()).getServerIndex());
  }

  private void openLogin() {
    // A signed-in user, meaning getUser is non-null, goes to the profile; otherwise a login
    // request is opened.
    navigator.navigate(userSession.getUser() != null
        ? new ProfileFragment.ProfileFragmentInfo() : new AuthActivity.LoginRequest());
  }

  private void openSearchPage() {
    navigator.navigate(new SearchFragment.SearchArgs());
  }

  private void openHistory() {
    navigator.navigate(new ComicHistoryFragment.Screen());
  }

  public void loadChannels() {
    // With no ComicSysInfo yet nothing is bound and pagerAdapter stays null, so the next onStart
    // tries again.
    if (App.from(getContext()).getComicSysInfo() != null) {
      sysInfo = App.from(getContext()).getComicSysInfo();
      // Uses the child fragment manager so the channel pages belong to this fragment.
      pagerAdapter = new ComicChannelPagerAdapter(getChildFragmentManager(), sysInfo.channels);
      viewSupplier.get().bindChannels(pagerAdapter, sysInfo.channels);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set here because every click callback registered in onStart navigates through it.
    navigator = FragmentNavigator.from(this);
  }

  @Override
  public void onStart() {
    super.onStart();

    viewSupplier.get().setOnLoginClick(() -> openLogin());

    viewSupplier.get().setOnHistoryClick(() -> openHistory());

    viewSupplier.get().setOnRecentClick(() -> navigator.navigate(new ComicRecentFragment.Screen()));

    viewSupplier.get().setOnSearchClick(() -> openSearchPage());

    // Each tap registers the sources and error observers again and then loads with false; onStop
    // clears them.
    viewSupplier.get().setOnSourcesClick(() -> externalSourceLoader
        .setOnSources(sources -> viewSupplier.get().showSources(sources))
        .setOnError(this::onEvent)
        .load(false));

    viewSupplier.get()
        .setOnExternalSourceSelected(new SourceCallback<ExternalSource, AlertDialogHelper>() {
          @Override
          public void onSelected(ExternalSource externalSource, AlertDialogHelper dialog) {
            dialog.dismiss();
            // An empty type with a url opens that url with the session id added, for example url
            // "u" and session "abc" give "u?sid=abc".
            if (TextUtils.isEmpty(externalSource.type) && !TextUtils.isEmpty(externalSource.url)) {
              String targetUrl =
                  StringUtils.format("%s?sid=%s", externalSource.url, settings.getSessionId());
              navigator.navigate(new WebScreen(targetUrl));
            } else if ("1".equals(externalSource.type)) {
              if (!TextUtils.isEmpty(externalSource.url)) {
                navigator.navigate(new WebScreen(externalSource.url));
              }
            } else if ("2".equals(externalSource.type)) { // my profile

              navigator.navigate(new ProfileFragment.ProfileFragmentInfo());
            }
          }
        });
    // The first start builds the adapter; later starts reuse it with its own channel list.
    if (pagerAdapter == null) {
      loadChannels();
    } else {
      viewSupplier.get().bindChannels(pagerAdapter, pagerAdapter.getChannels());
    }
    // When a promo is due at the current time, the flag and time are updated first, then the
    // tutorial is added to the parent manager with its page name as tag and no container.
    if (App.from(getContext()).shouldShowPromo(System.currentTimeMillis())) {
      App.from(getContext())
          .setPromoShown(false);

      App.from(getContext())
          .setPromoTime(System.currentTimeMillis());

      BaseScreen baseScreen = new TutorialScreens.Tutorial(true);

      Fragment currentFragment = baseScreen.getFragment();

      getParentFragmentManager()
          .beginTransaction()
          .add(currentFragment, baseScreen.getPageName())
          .commit();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Drops the observers added by the sources action so loader results stop reaching this screen
    // after it stops.
    externalSourceLoader.clearObservers();
  }

  @Override
  public void onEvent(ErrorInfo event) {
    // Passes the event to ResultRouter.withLogging, whose consumer shows the error dialog.
    ResultRouter.withLogging(errorInfo -> showErrorMessage(errorInfo)).accept(event);
  }

  /**
   * Screen descriptor titled "漫畫" that creates this fragment and is parceled along with a selected
   * flag.
   */
  public static final class ComicChannelPage extends BaseScreen {

    private boolean selected;

    public static final Parcelable.Creator<ComicChannelPage> CREATOR =
        new Parcelable.Creator<ComicChannelPage>() {
      @Override
      public ComicChannelPage createFromParcel(Parcel p) {
        return new ComicChannelPage(p);
      }

      @Override
      public ComicChannelPage[] newArray(int s) {
        return new ComicChannelPage[s];
      }
    };

    public ComicChannelPage() {
      super("漫畫");
    }

    @Override
    protected Fragment createFragment() {
      return new ComicChannelFragment();
    }

    @Override
    public void applyPushAnimation(FragmentTransaction t, boolean enter) {
      // Only the push that enters fades in, and only the pop that exits fades out; other cases
      // leave the transaction untouched.
      if (enter) {
        t.setCustomAnimations(R.anim.enter_fade, 0);
      }
    }

    @Override
    public void applyPopAnimation(FragmentTransaction t, boolean enter) {
      if (!enter) {
        t.setCustomAnimations(0, R.anim.exit_fade);
      }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      // Written as 1 or 0 after the base fields; the Parcel constructor must read it in this same
      // order.
      out.writeInt(selected ? 1 : 0);
    }

    protected ComicChannelPage(Parcel in) {
      super(in);
      this.selected = in.readInt() != 0;
    }
  }
}
