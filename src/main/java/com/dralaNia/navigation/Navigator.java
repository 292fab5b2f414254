package com.dralaNia.navigation;

/** The application's navigator, which the application component keeps once; the screens move through FragmentNavigator. */
public final class Navigator {
}
