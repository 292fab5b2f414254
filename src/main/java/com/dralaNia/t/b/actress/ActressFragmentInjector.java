/*
 * Declares the entry point that injects an actress fragment's dependencies.
 */
package com.dralaNia.t.b.actress;

public interface ActressFragmentInjector {
  void inject(ActressFragment fragment);
}
