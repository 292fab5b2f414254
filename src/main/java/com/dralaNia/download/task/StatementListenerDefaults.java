/*
 * Empty default bodies for each StatementListener callback, taking the listener as thisObj, so
 * implementations can route the callbacks they ignore to no-ops.
 */
package com.dralaNia.download.task;

import com.dralaNia.download.task.GetDownloadStatementTask.StatementListener;
import com.dralaNia.error.ErrorInfo;

public final class StatementListenerDefaults {
  public static void defaultOnStart(StatementListener thisObj) {

  }

  public static void defaultOnStatement(StatementListener thisObj, String statement) {

  }

  public static void defaultOnError(StatementListener thisObj, ErrorInfo errorInfo) {

  }

  public static void defaultOnFinish(StatementListener thisObj) {

  }
}
