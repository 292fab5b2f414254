/*
 * Fills in a DownloadFragment's dependencies; each implementation decides which fields it sets.
 */
package com.dralaNia.download.ui;

public interface FragmentInjector {
    void injectFragment(DownloadFragment fragment);
}
