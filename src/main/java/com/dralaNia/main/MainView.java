/*
 * The contract for the splash screen's view. show* methods switch between states and dialogs,
 * setOn* methods register the button actions, and getLinkText returns the link the user typed.
 */
package com.dralaNia.main;

import androidx.core.util.Consumer;

/** The splash screen: the start's checks, and the dialogs they may end in. */
public interface MainView {

    void showApiSelectDialog(String[] apiNames, String errorMessage);

    void showApiOutdated(String updateContent);

    void showCheckingApiVersion();

    void showDownloading();

    void showApiError(String text);

    void showFixLinkDialog();

    void showErrorDialog(String message);

    void showNavigating();

    void showExitDialog();

    String getLinkText();

    void setOnQuitClick(Runnable task);

    void setOnFixClick(Runnable task);

    void setOnNextClick(Runnable task);

    void setOnCancelClick(Runnable task);

    void setOnCloseClick(Runnable task);

    void setOnConfirmFixClick(Runnable task);

    void setOnUpdateClick(Runnable task);

    void setOnDownloadClick(Runnable task);

    void setOnContactClick(Runnable task);

    void setApiSelectListener(Consumer<Integer> listener);
}
