/*
 * Declares the entry point that injects a category fragment's dependencies.
 */
package com.solletor.ui.main.category;

public interface CategoryFragmentInjector {
  void inject(CategoryFragment fragment);
}
