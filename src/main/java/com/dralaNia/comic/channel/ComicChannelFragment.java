package com.dralaNia.comic.channel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.w;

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
import com.dralaNia.navigation.WebPageScreen;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.ui.account.profile.ProfileRoutes;
import com.dralaNia.t.a.search.SearchFragment;
import com.dralaNia.ui.main.ChannelView;
import com.dralaNia.ui.main.SectionType;
import com.dralaNia.t.b.loader.ExternalSourceLoader;
import com.dralaNia.ui.search.SearchRoutes;
import com.dralaNia.ui.tutorial.TutorialScreens;
import com.dralaNia.utils.ParcelUtils;
import com.dralaNia.utils.StringUtils;
import com.dralaNia.utils.callback.SourceCallback;

/**
 * 漫畫頻道邏輯。
 */
public final class ComicChannelFragment extends BaseHiltFragment
    implements ActionListener {

  private final ViewSupplier<ChannelView> viewSupplier =
      new ViewSupplier<>(this, view -> new ComicChannelView(ComicTabsBinding.bind(view)));

  AppSettings session;
  UserSession userAccount;
  ExternalSourceLoader presenter;
  private FragmentNavigator navigator;
  private ComicSysInfo sysInfo;
  private ComicChannelPagerAdapter pagerAdapter;

  public ComicChannelFragment() {
    super(R.layout.view_comic_channel);
  }

  @Override
  protected SectionType getSectionType() {
    return SectionType.COMIC;
  }

  @Override
  protected ViewSupplier<ChannelView> getViewSupplier() {
    return viewSupplier;
  }

  private void showPageTitle(ErrorInfo errorInfo) {
    viewSupplier.get().showTitle(errorInfo.getSection() + "." + errorInfo.getName() + ".s" +
        App.from(getContext()).getVersion());
  }

  private void openLogin() {
    navigator.navigate(userAccount.getUser() != null
        ? new ProfileRoutes.ProfileRequest() : new AuthActivity.LoginRequest());
  }

  private void openSearchPage() {
    navigator.navigate(new SearchRoutes.SearchRequest(session.getSearchType()));
  }

  private void openHistory() {
    navigator.navigate(new SearchFragment.SearchArgs());
  }

  public void loadChannels() {
    if (App.from(getContext()).getComicSysInfo() != null) {
      sysInfo = App.from(getContext()).getComicSysInfo();
      pagerAdapter = new ComicChannelPagerAdapter(I(), sysInfo.channels);
      viewSupplier.get().bindChannels(pagerAdapter, sysInfo.channels);
    }
  }

  @Override
  public void K0(Bundle savedInstanceState) {
    super.K0(savedInstanceState);
    navigator = FragmentNavigator.of(this);
  }

  @Override
  public void h1() {
    super.h1();

    viewSupplier.get().setOnLoginClick(() -> openLogin());

    viewSupplier.get().setOnHistoryClick(() -> openHistory());

    viewSupplier.get().setOnSearchClick(() -> openSearchPage());

    viewSupplier.get()
        .setOnExternalSourceSelected(new SourceCallback<ExternalSource, AlertDialogHelper>() {
          @Override
          public void onSelected(ExternalSource externalSource, AlertDialogHelper dialog) {
            dialog.dismiss();
            if (TextUtils.isEmpty(externalSource.type) && !TextUtils.isEmpty(externalSource.url)) {
              String targetUrl =
                  StringUtils.format("%s?sid=%s", externalSource.url, session.getSessionId());
              navigator.navigate(new WebPageScreen(targetUrl));
            } else if ("1".equals(externalSource.type)) {
              if (!TextUtils.isEmpty(externalSource.url)) {
                navigator.navigate(new WebPageScreen(externalSource.url));
              }
            } else if ("2".equals(externalSource.type)) { // my profile

              navigator.navigate(new ProfileRoutes.ProfileRequest());
            }
          }
        });
    if (pagerAdapter == null) {
      loadChannels();
    } else {
      viewSupplier.get().bindChannels(pagerAdapter, pagerAdapter.getChannels());
    }
    if (App.from(getContext()).shouldShowPromo(System.currentTimeMillis())) {
      App.from(getContext())
          .setPromoShown(false);

      App.from(getContext())
          .setPromoTime(System.currentTimeMillis());

      BaseScreen baseScreen = new TutorialScreens.Tutorial(true);

      Fragment currentFragment = baseScreen.getFragment();

      X()
          .l()
          .e(currentFragment, baseScreen.getTag())
          .h();
    }
  }

  @Override
  public void i1() {
    super.i1();
    presenter.stop();
  }

  @Override
  public void onEvent(ErrorInfo event) {
    ResultRouter.withLogging(errorInfo -> showPageTitle(errorInfo)).route(event);
  }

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
    public void applyEnterAnimation(w t, boolean report) {
      if (report) {
        t.r(R.anim.enter_fade, 0);
      }
    }

    @Override
    public void applyExitAnimation(w t, boolean report) {
      if (!report) {
        t.r(0, R.anim.exit_fade);
      }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      ParcelUtils.writeBoolean(out, selected);
    }

    protected ComicChannelPage(Parcel in) {
      super(in);
      this.selected = ParcelUtils.readBoolean(in);
    }
  }
}
