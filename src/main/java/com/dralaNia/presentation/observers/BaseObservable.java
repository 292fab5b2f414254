/*
 * Holds a thread-safe set of observers and runs work on disk, network or main executors,
 * delivering events to observers on the main thread. A clear counter acts as a generation:
 * background tasks record it when submitted, and events they dispatch are dropped if the observers
 * were cleared meanwhile.
 */
package com.dralaNia.presentation.observers;

import androidx.core.util.Consumer;

import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class BaseObservable<OBSERVER> {
    private static final Runnable EMPTY_RUNNABLE = () -> {};
    private static final Consumer<Object> EMPTY_CONSUMER = value -> {};

    protected Runnable startHandler = emptyTask();
    protected Runnable finishHandler = emptyTask();
    protected Consumer<ErrorInfo> errorHandler = emptyHandler();

    private final Object lock = new Object();
    private final Set<OBSERVER> observers = new CopyOnWriteArraySet<>();
    private final AppExecutorsProvider executors;
    // how many times the observers were cleared; a run started before the last clear tells no one
    private volatile int clears;
    /**
     * Set on the worker thread before each task runs, so dispatchEvent can tell which generation
     * the calling task belongs to.
     */
    private final ThreadLocal<Integer> runClears = new ThreadLocal<>();

    protected BaseObservable(AppExecutorsProvider executors) {
        this.executors = executors;
    }

    @SuppressWarnings("unchecked")
    protected static <T> Consumer<T> emptyHandler() {
        // The cast holds because the shared consumer ignores its argument.
        return (Consumer<T>) EMPTY_CONSUMER;
    }

    protected static Runnable emptyTask() {
        return EMPTY_RUNNABLE;
    }

    private void notifyObservers(ObservableEvent event) {
        for (OBSERVER observer : getObservers()) {
            // Observers that do not implement ObserverCallback are skipped without notice.
            if (observer instanceof ObserverCallback) {
                ObserverCallback callback = (ObserverCallback) observer;
                callback.onEvent(event);
            }
        }
    }

    public void clearObservers() {
        synchronized (lock) {
            observers.clear();
            clears++;
        }
    }

    public Set<OBSERVER> getObservers() {
        synchronized (lock) {
            // Read-only view of the live set, not a copy, so it reflects later additions and
            // removals.
            return Collections.unmodifiableSet(observers);
        }
    }

    protected void dispatchEvent(ObservableEvent event) {
        Integer run = runClears.get();
        executors.mainThread().execute(() -> {
            // Null means the caller was not started through these run methods, so the event always
            // goes out. Example: a task submitted at clears 2 dispatches after one clear (clears
            // 3); 2 differs from 3, so the event is dropped.
            if (run == null || run == clears) {
                notifyObservers(event);
            }
        });
    }

    protected void runOnDiskThread(Runnable task) {
        int run = clears;
        executors.cachedPool().execute(() -> {
            runClears.set(run);
            task.run();
        });
    }

    protected void runOnNetworkThread(Runnable task) {
        int run = clears;
        executors.fixedPool().execute(() -> {
            runClears.set(run);
            task.run();
        });
    }

    protected void runOnMainExecutor(Runnable task) {
        executors.mainThread().execute(task);
    }

    public void addObserver(OBSERVER observer) {
        if (observer != null) {
            synchronized (lock) {
                observers.add(observer);
            }
        }
    }

    public void removeObserver(OBSERVER observer) {
        if (observer != null) {
            synchronized (lock) {
                observers.remove(observer);
            }
        }
    }
}
