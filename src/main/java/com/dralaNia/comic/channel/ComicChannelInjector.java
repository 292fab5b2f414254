/*
 * Lets the generated component inject ComicChannelFragment for BaseHiltFragment.
 */
package com.dralaNia.comic.channel;

public interface ComicChannelInjector {

  void inject(ComicChannelFragment fragment);

}
