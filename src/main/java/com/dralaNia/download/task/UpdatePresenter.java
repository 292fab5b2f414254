/*
 * Writes one Download into the database and reports each stage to registered listeners. update()
 * hands runUpdate to runOnDiskThread. runUpdate posts onStart through runOnMainExecutor, stores
 * the record, then posts onSuccess or, if storing throws, onError. onFinish is posted in every
 * case. Once notifyFinished has delivered onFinish it clears all observers, so a listener must be
 * registered again before a later update.
 */
package com.dralaNia.download.task;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.DownloadDatabase;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Download;
import com.dralaNia.presentation.observers.BaseObservable;

import java.util.Collection;

public final class UpdatePresenter
        extends BaseObservable<UpdatePresenter.Listener>
{

    private final DownloadDatabase database;

    public UpdatePresenter(AppExecutorsProvider executors, DownloadDatabase database)
    {
        super(executors);
        this.database = database;
    }

    private void notifySuccess()
    {
        Collection<Listener> observers = getObservers();
        for (Listener observer : observers)
        {
            observer.onSuccess();
        }
    }

    private void runUpdate(Download download)
    {
        try
        {
            // onStart is posted before the write. If store throws, the success post is skipped and
            // the catch posts onError instead.
            runOnMainExecutor(this::notifyStart);
            store(download);
            runOnMainExecutor(this::notifySuccess);
        }
        catch (Exception e)
        {
            // The exception is captured by the lambda and wrapped later in reportFailure.
            runOnMainExecutor(() -> reportFailure(e));
        }
        finally
        {
            // This is in finally so that onFinish follows both success and failure.
            runOnMainExecutor(this::notifyFinished);
        }
    }

    private void reportFailure(Exception e)
    {
        // The exception is paired with the UPDATE_DOWNLOAD action in one ErrorInfo before it goes
        // to every listener.
        notifyError(new ErrorInfo(e, ApiService.ApiAction.UPDATE_DOWNLOAD));
    }

    private void notifyError(ErrorInfo error)
    {
        Collection<Listener> observers = getObservers();
        for (Listener observer : observers)
        {
            observer.onError(error);
        }
    }

    private void notifyFinished()
    {
        Collection<Listener> observers = getObservers();
        for (Listener observer : observers)
        {
            observer.onFinish();
        }
        // Observers are dropped only after every onFinish call has run.
        clearObservers();
    }

    private void notifyStart()
    {
        Collection<Listener> observers = getObservers();
        for (Listener observer : observers)
        {
            observer.onStart();
        }
    }

    public void update(Download download)
    {
        runOnDiskThread(() -> runUpdate(download));
    }

    public interface Listener
    {

        void onError(ErrorInfo error);

        void onSuccess();

        void onStart();

        void onFinish();
    }

    public void store(Download download)
            throws Exception
    {
        database.insert(download);
    }
}
