/*
 * Android view for the download list. It sets up a toolbar, a RecyclerView backed by
 * DownloadAdapter and one shared ProgressDialog, and turns presenter calls into dialogs, toasts
 * and adapter updates. Item gestures go straight to consumers handed to the adapter. Choices made
 * inside dialogs go through the redownload and remove callbacks stored on this view. onBind and
 * onUnbind attach and release the toolbar, and postWhenVisible and postWhenReady delegate to it
 * for timing.
 */
package com.dralaNia.download.ui;

import androidx.core.util.Consumer;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.resources.R;
import com.dralaNia.binding.DownloadListBinding;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.Download;
import com.dralaNia.model.Download.DownloadState;

import java.util.List;

final class DownloadListView extends BasePresenter implements DownloadView {
  private final HeaderView toolbarController;
  private final DownloadAdapter downloadAdapter;
  /**
   * One dialog serves both showLoading and showMoving, so whichever call dismisses it also hides
   * the other's progress.
   */
  private final ProgressDialog progressDialog;

  /**
   * Both callbacks default to no-op consumers, so a dialog button pressed before the presenter
   * sets a callback does nothing instead of throwing NullPointerException.
   */
  private Consumer<Download> redownloadCallback = download -> {};
  private Consumer<Download> removeCallback = download -> {};

  DownloadListView(DownloadListBinding binding) {
    super(binding);

    this.toolbarController = new HeaderView(binding.toolbarDownload);
    this.downloadAdapter = new DownloadAdapter();
    this.progressDialog = new ProgressDialog(context);

    toolbarController.setTitle(R.string.download_content_title);
    toolbarController.inflateMenu(R.menu.menu_edit);
    binding.recyclerDownload.setAdapter(downloadAdapter);
    binding.recyclerDownload.setLayoutManager(new LinearLayoutManager(context));
    // With no item animator, changes made through updateItem are applied without change
    // animations.
    binding.recyclerDownload.setItemAnimator(null);
    progressDialog.setIndeterminate(true);
    // Not cancelable, so the dialog stays up until showLoading(false) or showMoving(false)
    // dismisses it.
    progressDialog.setCancelable(false);
  }

  /**
   * The same consumer handles both tap and long press, so it receives no sign of which gesture
   * happened.
   */
  @Override public void setItemListeners(final Consumer<Download> downloadConsumer) {
    downloadAdapter.setClickListener(downloadConsumer);
    downloadAdapter.setLongClickListener(downloadConsumer);
  }

  /**
   * This consumer goes to the adapter, unlike setRemoveCallback, whose consumer is used only by
   * dialog buttons.
   */
  @Override public void setRemoveListener(Consumer<Download> downloadConsumer) {
    downloadAdapter.setOnRemoveListener(downloadConsumer);
  }

  @Override public void setRemoveCallback(Consumer<Download> downloadConsumer) {
    removeCallback = downloadConsumer;
  }

  @Override public void setMoveListener(Consumer<Download> downloadConsumer) {
    downloadAdapter.setOnMoveListener(downloadConsumer);
  }

  @Override public void setDownloadClickListener(Consumer<Download> downloadConsumer) {
    downloadAdapter.setOnDownloadClickListener(downloadConsumer);
  }

  @Override public void onBind(Bundle bundle) {
    toolbarController.attach();
  }

  @Override public void onUnbind(Bundle bundle) {
    toolbarController.release();
  }

  @Override public void setRedownloadCallback(Consumer<Download> downloadConsumer) {
    this.redownloadCallback = downloadConsumer;
  }

  private void invokeRedownload(Download download) {
    redownloadCallback.accept(download);
  }

  private void invokeRemove(Download download) {
    removeCallback.accept(download);
  }

  /**
   * invokeRemove, invokeRemoveOnExpired and invokeRemoveOnConfirm all forward to the same
   * removeCallback; they differ only in which dialog calls them.
   */
  private void invokeRemoveOnExpired(Download download) {
    removeCallback.accept(download);
  }

  private void invokeRemoveOnConfirm(Download download) {
    removeCallback.accept(download);
  }

  @Override public void postWhenVisible(Runnable runnable) {
    toolbarController.postWhenVisible(runnable);
  }

  @Override public void postWhenReady(Runnable runnable) {
    toolbarController.postWhenReady(runnable);
  }

  @Override public void showFileMissing() {
    new AlertDialogHelper.Builder(context).setTitle(R.string.dialog_error_title)
        .setMessage(R.string.E_file_not_exist)
        .setCloseButton(R.string.dialog_button_close)
        .show();
  }

  @Override public void showRemoveConfirmation(Download download) {
    new AlertDialogHelper.Builder(context).setTitle(
        R.string.download_content_dialog_remove_title)
        .setMessage(getString(R.string.download_content_dialog_remove_message,
            download.info.name))
        .setPositiveButton(R.string.dialog_button_confirm,
            () -> invokeRemoveOnConfirm(
                download))
        .setNegativeButton(R.string.dialog_button_cancel)
        .show();
  }

  @Override public void showDownloadError(Download download) {
    AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(context).setTitle(
        R.string.dialog_error_title)
        .setMessage(R.string.E_download_expired)
        .setCloseButton(R.string.dialog_button_close);

    // The remove button appears only for a download that exists and is not already DELETED; a null
    // download gives a close-only dialog.
    if (download != null && download.state != DownloadState.DELETED) {
      builder.setNeutralButton(R.string.movie_dialog_download_remove,
          () -> invokeRemoveOnExpired(download));
    }

    builder.show();
  }

  /**
   * The positive button hands the download to redownloadCallback, the neutral one only to
   * removeCallback, and the negative one just closes.
   */
  @Override public void showCorruptDialog(Download download) {
    new AlertDialogHelper.Builder(context).setTitle(R.string.dialog_error_title)
        .setMessage(R.string.E_download_corrupt)
        .setPositiveButton(R.string.dialog_button_remove_and_download,
            () -> invokeRedownload(download))
        .setNeutralButton(R.string.dialog_button_remove, () -> invokeRemove(download))
        .setNegativeButton(R.string.dialog_button_cancel)
        .show();
  }

  @Override public void showLoading(boolean loading) {
    // Clears any message left by showMoving, so a loading dialog never shows the moving text.
    progressDialog.setMessage("");
    if (loading) {
      progressDialog.show();
    } else {
      progressDialog.dismiss();
    }
  }

  @Override public void showMoving(boolean moving) {
    progressDialog.setMessage(getString(R.string.download_content_moving_file_message));
    if (moving) {
      progressDialog.show();
    } else {
      progressDialog.dismiss();
    }
  }

  @Override public void showErrorDialog(String message) {
    AlertDialogHelper.show(context, message);
  }

  @Override public void showMessage(String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  @Override public void showToast(String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  @Override public void updateItem(Download download) {
    // Deleted downloads leave the list; any other state refreshes the row that indexOf finds for
    // this download.
    if (download.state == DownloadState.DELETED) {
      downloadAdapter.remove(download);
    } else {
      downloadAdapter.update(downloadAdapter.indexOf(download), download);
    }
  }

  @Override public void clearItems() {
    downloadAdapter.clear();
  }

  @Override public void showItems(List<Download> items) {
    downloadAdapter.setItems(items);
  }
}
