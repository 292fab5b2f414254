/*
 * Single-method contract that receives a ComicViewFragment to inject into.
 */
package com.dralaNia.t.a.comicdetail;

public interface ComicViewInjectorTarget
{
  void inject(final ComicViewFragment fragment);
}
