/*
 * Front end for download operations: it forwards add, start, pause, remove and update requests to
 * their task objects and keeps a running estimate of free storage. availableBytes stays -1 until
 * loadAvailableSpace reads the file system once. After that, ExistingFileListener subtracts bytes
 * still owed to unfinished downloads, removeDownload gives a file's size back, and reserveSpace
 * and releaseSpace adjust it by hand. addListener registers one DownloadListener on the add,
 * start, pause and remove tasks together.
 */
package com.dralaNia.download.ui;

import android.content.Context;
import android.net.Uri;
import android.os.StatFs;

import com.dralaNia.download.task.AddDownloadTask;
import com.dralaNia.download.task.AddDownloadTask.AddDownloadListener;
import com.dralaNia.download.task.LoadDownloadRecords;
import com.dralaNia.download.task.LoadDownloadRecords.LoadDownloadRecordsListener;
import com.dralaNia.download.task.PauseDownload;
import com.dralaNia.download.task.PauseDownload.PauseDownloadListener;
import com.dralaNia.download.task.RemoveDownload;
import com.dralaNia.download.task.RemoveDownload.RemoveDownloadListener;
import com.dralaNia.download.task.StartDownload;
import com.dralaNia.download.task.StartDownload.StartDownloadListener;
import com.dralaNia.download.task.UpdatePresenter;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.model.Download;
import com.dralaNia.model.Download.DownloadState;
import com.dralaNia.model.DownloadInfo;
import com.dralaNia.model.Movie;
import com.dralaNia.utils.FileUtils;
import com.dralaNia.utils.StringUtils;

import java.io.File;
import java.util.List;

public final class DownloadManager {
  private final LoadDownloadRecords loadRecords;
  private final StartDownload startTask;
  private final RemoveDownload removeTask;
  private final PauseDownload pauseTask;
  private final AddDownloadTask addTask;
  private final UpdatePresenter updateTask;
  private boolean spaceLoaded;
  /**
   * Holds -1 until loadAvailableSpace runs; with that value, hasSpaceFor returns false for every
   * non-negative size.
   */
  private long availableBytes = -1;

  public DownloadManager(LoadDownloadRecords loadRecords, AddDownloadTask addTask,
      StartDownload startTask, PauseDownload pauseTask, RemoveDownload removeTask,
      UpdatePresenter updateTask) {

    this.loadRecords = loadRecords;
    this.addTask = addTask;
    this.startTask = startTask;
    this.pauseTask = pauseTask;
    this.removeTask = removeTask;
    this.updateTask = updateTask;

    // Registered before any load; the listener removes itself in onComplete, so only the first
    // record load affects availableBytes.
    this.loadRecords.addObserver(new ExistingFileListener());
  }

  public void addDownload(Movie movie, DownloadInfo info, String downloadDir) {
    addTask.addDownload(movie, info, downloadDir);
  }

  /**
   * There is no bound check: the counter can go negative, and hasSpaceFor then returns false for
   * any non-negative size.
   */
  public void reserveSpace(long bytes) {
    this.availableBytes -= bytes;
  }

  public void releaseSpace(long bytes) {
    this.availableBytes += bytes;
  }

  public void loadAvailableSpace(Context context) {
    // This guard makes the method run once per instance; later calls neither re-read the file
    // system nor reload records.
    if (spaceLoaded) return;
    spaceLoaded = true;
    File downloadDir = FileUtils.getDownloadDir(context);
    StatFs statFS = new StatFs(downloadDir.getAbsolutePath());
    availableBytes = statFS.getAvailableBytes();
    // The record load triggers ExistingFileListener.onRecords, which lowers the fresh figure by
    // what pending downloads still need.
    loadRecords.load(null);
  }

  /**
   * Example: with 1,000,000,000 bytes available, a file fits only if it is smaller than
   * 790,284,800 bytes; a file of exactly that size is refused because the comparison is strict.
   */
  public boolean hasSpaceFor(long fileSize) {
    // keeps 200 MB of the storage free
    return (availableBytes - 209715200L) > fileSize;
  }

  public void pauseDownload(Download download) {
    pauseTask.pause(download);
  }

  public void removeDownload(Download download) {
    releaseSpace(download.info.fileSize);
    removeTask.remove(download);
  }

  /**
   * Removes the download first, through a one-shot observer. Once onRemoved reports the removal,
   * queueDownloadIfIdle may start the download, and onComplete then unregisters the observer.
   */
  public void startDownload(Download download) {
    removeTask.addObserver(new RemoveDownloadListener() {
      @Override public void onRemoved(Download download) {
        queueDownloadIfIdle(download);
      }

      @Override public void onError(ErrorInfo errorInfo) {

      }

      @Override public void onComplete() {
        removeTask.removeObserver(this);
      }

      @Override public void onStart() {
      }
    });
    removeTask.remove(download);
  }

  /**
   * Skips finished downloads and ones already DOWNLOADING, so repeated calls do not start the same
   * item twice.
   */
  public void queueDownloadIfIdle(Download download) {
    if (!download.isFinished() && download.state != DownloadState.DOWNLOADING) {
      startTask.start(download);
    }
  }

  public void addListener(DownloadListener listener) {
    addTask.addObserver(listener);
    startTask.addObserver(listener);
    pauseTask.addObserver(listener);
    removeTask.addObserver(listener);
  }

  public void removeListener(DownloadListener listener) {
    addTask.removeObserver(listener);
    startTask.removeObserver(listener);
    pauseTask.removeObserver(listener);
    removeTask.removeObserver(listener);
  }

  public void updateDownload(Download download) {
    updateTask.update(download);
  }

  private class ExistingFileListener implements LoadDownloadRecordsListener {
    @Override public void onStart() {
    }

    @Override public void onRecords(List<Download> downloads) {
      for (final Download download : downloads) {
        DownloadState state = download.state;
        // Only downloads in these four states with a non-empty file path are counted; any other
        // download leaves availableBytes unchanged.
        if ((state == DownloadState.PAUSED || state == DownloadState.QUEUED
            || state == DownloadState.EXPIRED || state == DownloadState.DOWNLOADING)
            && !StringUtils.isEmpty(download.filePath)) {
          // Example: a 500 MB download with 200 MB already on disk subtracts 300 MB. If the path
          // cannot be parsed or the file is missing, the full 500 MB is subtracted.
          long total = download.info.fileSize;
          try {
            File file = new File(Uri.parse(download.filePath).getPath());
            if (file.exists()) {
              total -= file.length();
            }
          } catch (Exception ignored) {

          }
          availableBytes -= total;
        }
      }
    }

    @Override public void onError(ErrorInfo errorInfo) {
    }

    @Override public void onComplete() {
      loadRecords.removeObserver(this);
    }
  }

  /**
   * Combines the four task listener interfaces so that one object can be passed to addListener and
   * removeListener.
   */
  public interface DownloadListener
      extends AddDownloadListener, StartDownloadListener, PauseDownloadListener,
      RemoveDownloadListener {
  }
}
