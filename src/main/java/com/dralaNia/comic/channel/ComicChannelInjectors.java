/*
 * Static setters that put AppSettings, UserSession and ExternalSourceLoader into
 * ComicChannelFragment's package-private fields; each must run before the fragment's callbacks or
 * onStop use that dependency.
 */
package com.dralaNia.comic.channel;

import com.dralaNia.data.AppSettings;
import com.dralaNia.data.UserSession;
import com.dralaNia.t.b.loader.ExternalSourceLoader;

public final class ComicChannelInjectors {

  public static void setSettings(ComicChannelFragment injectee, AppSettings settings) {
    injectee.settings = settings;
  }

  public static void setExternalSourceLoader(ComicChannelFragment injectee, ExternalSourceLoader externalSourceLoader) {
    injectee.externalSourceLoader = externalSourceLoader;
  }

  public static void setUserSession(ComicChannelFragment injectee, UserSession userSession) {
    injectee.userSession = userSession;
  }

}
