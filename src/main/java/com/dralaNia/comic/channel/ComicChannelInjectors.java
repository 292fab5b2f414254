package com.dralaNia.comic.channel;

import com.dralaNia.data.AppSettings;
import com.dralaNia.data.UserSession;
import com.dralaNia.t.b.loader.ExternalSourceLoader;

public final class ComicChannelInjectors {

  public static void setSession(ComicChannelFragment injectee, AppSettings session) {
    injectee.session = session;
  }

  public static void setPresenter(ComicChannelFragment injectee, ExternalSourceLoader presenter) {
    injectee.presenter = presenter;
  }

  public static void setUserAccount(ComicChannelFragment injectee, UserSession userAccount) {
    injectee.userAccount = userAccount;
  }

}
