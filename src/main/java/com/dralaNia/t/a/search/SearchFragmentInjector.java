/*
 * Contract a generated component implements so HiltBaseFragment can inject a SearchFragment.
 */
package com.dralaNia.t.a.search;

public interface SearchFragmentInjector {

    void injectSearchFragment(SearchFragment searchFragment);

}
