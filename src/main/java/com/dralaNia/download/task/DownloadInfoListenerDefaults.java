/*
 * Empty default bodies for each DownloadInfoListener callback, taking the listener as thisObj.
 * GetDownloadInfoTask's single-callback listeners route their unused methods here, so those events
 * are ignored.
 */
package com.dralaNia.download.task;

import com.dralaNia.download.task.GetDownloadInfoTask.DownloadInfoListener;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.model.DownloadInfo;

public final class DownloadInfoListenerDefaults {
  public static void defaultOnStart(DownloadInfoListener thisObj) {

  }

  public static void defaultOnDownloaded(DownloadInfoListener thisObj, DownloadInfo info) {

  }

  public static void defaultOnError(DownloadInfoListener thisObj, ErrorInfo errorInfo) {

  }

  public static void defaultOnFinish(DownloadInfoListener thisObj) {

  }
}
