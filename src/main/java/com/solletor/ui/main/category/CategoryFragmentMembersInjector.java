/*
 * Static helper that stores a category loader in a category fragment's presenter field.
 */
package com.solletor.ui.main.category;

import com.dralaNia.t.b.loader.CategoryLoader;

public final class CategoryFragmentMembersInjector {
    public static void injectPresenter(CategoryFragment fragment, CategoryLoader presenter) {
        fragment.presenter = presenter;
    }
}
