/*
 * Declares what the downloads screen's controller can ask of its view. The controller hands the
 * view callbacks, each receiving the Download concerned. In return it asks the view to show,
 * update or clear items, show loading or moving states, show messages, and open the dialogs for a
 * missing file, a removal, a download error or a corrupt file.
 */
package com.dralaNia.download.ui;

import androidx.core.util.Consumer;

import com.dralaNia.model.Download;
import com.dralaNia.presentation.actions.LoginView;

import java.util.List;

/** The downloads screen: the user's downloads, each with its progress, pause / resume, remove and move. */
interface DownloadView extends LoginView {
    void setItemListeners(Consumer<Download> listener);

    void setRemoveListener(Consumer<Download> listener);

    void setRemoveCallback(Consumer<Download> callback);

    void setMoveListener(Consumer<Download> listener);

    void setDownloadClickListener(Consumer<Download> listener);

    void setRedownloadCallback(Consumer<Download> callback);

    void postWhenVisible(Runnable runnable);

    void postWhenReady(Runnable runnable);

    void showFileMissing();

    void showRemoveConfirmation(Download download);

    void showDownloadError(Download download);

    void showCorruptDialog(Download download);

    void showLoading(boolean loading);

    void showMoving(boolean moving);

    void showErrorDialog(String message);

    void showToast(String message);

    void updateItem(Download download);

    void clearItems();

    void showItems(List<Download> items);
}
