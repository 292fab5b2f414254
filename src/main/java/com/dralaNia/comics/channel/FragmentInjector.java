/*
 * The generated component must implement this, because inject() casts to it.
 */
package com.dralaNia.comics.channel;

public interface FragmentInjector {
  void injectFragment(ComicListFragment fragment);
}
