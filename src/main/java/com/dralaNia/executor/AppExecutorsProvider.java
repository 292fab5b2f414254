/*
 * Contract for getting main-thread, fixed-pool and cached-pool executors, so implementations can
 * be swapped.
 */
package com.dralaNia.executor;

import java.util.concurrent.Executor;

public interface AppExecutorsProvider {
Executor mainThread();

Executor fixedPool();

Executor cachedPool();
}
