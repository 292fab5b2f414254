/*
 * Creates three executors once per instance and hands out the same objects on every call through
 * the provider interface. One posts tasks to the Android main looper, one runs them on a pool of
 * at most five threads, and one starts a new thread whenever no idle thread can take the task.
 * Callers choose an executor by the kind of work and then call execute.
 */
package com.dralaNia.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppExecutors implements AppExecutorsProvider {

  private final Executor mainThreadExecutor;
  private final Executor cachedPoolExecutor;
  private final Executor fixedPoolExecutor;

  public AppExecutors() {
    this.mainThreadExecutor = new MainThreadExecutor();
    this.cachedPoolExecutor = new CachedPoolExecutor();
    this.fixedPoolExecutor = new FixedPoolExecutor();
  }

  @Override
  public Executor mainThread() {
    return this.mainThreadExecutor;
  }

  @Override
  public Executor fixedPool() {
    return this.fixedPoolExecutor;
  }

  @Override
  public Executor cachedPool() {
    return this.cachedPoolExecutor;
  }

  private static class FixedPoolExecutor implements Executor {
    private final ExecutorService executorService;

    private FixedPoolExecutor() {
      // At most five threads run at once, and later tasks wait in the pool's unbounded queue until
      // a thread is free.
      this.executorService = Executors.newFixedThreadPool(5);
    }

    @Override
    public void execute(final Runnable command) {
      this.executorService.execute(command);
    }
  }

  private static class CachedPoolExecutor implements Executor {
    private final ThreadPoolExecutor threadPoolExecutor;

    public CachedPoolExecutor() {
      // A SynchronousQueue holds no tasks, so each task goes to an idle thread or to a new one.
      // Three core threads are kept once started, and extra threads end after 60 idle seconds.
      this.threadPoolExecutor = new ThreadPoolExecutor(3,
          Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
          new SynchronousQueue<Runnable>());
    }

    @Override
    public void execute(final Runnable command) {
      this.threadPoolExecutor.execute(command);
    }
  }

  private static class MainThreadExecutor implements Executor {
    private final Handler handler;

    public MainThreadExecutor() {
      // The handler is bound to the main looper, so posted commands run on the UI thread whichever
      // thread calls execute.
      this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void execute(final Runnable command) {
      this.handler.post(command);
    }
  }
}
