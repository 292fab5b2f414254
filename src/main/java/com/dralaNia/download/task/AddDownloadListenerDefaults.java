/*
 * No-op defaults for AddDownloadListener callbacks, for implementations that handle only some
 * events.
 */
package com.dralaNia.download.task;

import com.dralaNia.download.task.AddDownloadTask.AddDownloadListener;

public final class AddDownloadListenerDefaults {
  public static void defaultOnFinished(AddDownloadListener thisObj) {

  }

  public static void defaultOnStart(AddDownloadListener thisObj) {

  }
}
