package com.dralaNia.download.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.DownloadListBinding;
import com.dralaNia.download.task.LoadDownloadRecords;
import com.dralaNia.download.task.MoveDownload;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.Download;
import com.dralaNia.model.Download.DownloadState;
import com.dralaNia.modules.movie.tasks.MovieSession;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;

import java.io.File;
import java.io.FileNotFoundException;

/** The user's movie downloads: their progress; pause, resume, remove, download a broken file again, move. */
public final class DownloadFragment extends HiltBaseFragment implements ActionListener {
    /**
     * Request code of the create-document picker opened in chooseMoveTarget; onActivityResult acts
     * only on it.
     */
    private static final int REQUEST_MOVE = 1;

    DownloadManager downloadManager;
    LoadDownloadRecords downloadRecordsLoader;
    MoveDownload moveDownload;
    MovieSession episodeLoader;

    private final ViewSupplier<DownloadView> viewSupplier =
            new ViewSupplier<>(this, view -> new DownloadListView(DownloadListBinding.bind(view)));
    /**
     * The download being moved, held from picking the target until onActivityResult.
     */
    private Download moving;
    // the list follows each download's state and progress
    private final DownloadManager.DownloadListener listener = new DownloadManager.DownloadListener() {
        // Only per-download events refresh the list; errors go to onEvent and the others are
        // ignored.
        @Override
        public void onStart() {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onError(ErrorInfo error) {
            onEvent(error);
        }

        @Override
        public void onAdded(Download download) {
            viewSupplier.get().updateItem(download);
        }

        @Override
        public void onProgress(Download download, Number count) {
            viewSupplier.get().updateItem(download);
        }

        @Override
        public void onDownloaded(Download download, File file) {
            viewSupplier.get().updateItem(download);
        }

        @Override
        public void onPaused(Download download) {
            viewSupplier.get().updateItem(download);
        }

        @Override
        public void onRemoved(Download download) {
            viewSupplier.get().updateItem(download);
        }
    };

    public static final class Screen extends BaseScreen {
        public static final Parcelable.Creator<Screen> CREATOR = new Parcelable.Creator<Screen>() {
            @Override
            public Screen createFromParcel(Parcel source) {
                return new Screen(source);
            }

            @Override
            public Screen[] newArray(int size) {
                return new Screen[size];
            }
        };

        public Screen() {
            super("下載頁面");
        }

        @Override
        protected Fragment createFragment() {
            return new DownloadFragment();
        }

        /**
         * Used by CREATOR to rebuild the screen from a parcel.
         */
        private Screen(Parcel in) {
            super(in);
        }
    }

    public DownloadFragment() {
        super(R.layout.view_download);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer gets this screen's page name and follows the fragment's lifecycle.
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
    }

    @Override
    public void onStart() {
        // Listeners and the records load are set up on every start and undone in onStop, so the
        // records are loaded again on each return to the screen.
        super.onStart();
        DownloadView view = viewSupplier.get();
        view.setItemListeners(this::openDownload);
        view.setDownloadClickListener(this::toggleDownload);
        // The remove button only shows a confirmation; removeDownload is handed over as the
        // callback for it.
        view.setRemoveListener(view::showRemoveConfirmation);
        view.setRemoveCallback(downloadManager::removeDownload);
        view.setRedownloadCallback(downloadManager::startDownload);
        view.setMoveListener(this::chooseMoveTarget);
        downloadManager.addListener(listener);
        downloadRecordsLoader.onStart(() -> view.showLoading(true))
                .onComplete(() -> view.showLoading(false))
                .onRecords(view::showItems)
                .onError(this::onEvent)
                .load(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Must mirror onStart: otherwise the manager keeps calling into the view of a stopped
        // fragment.
        downloadManager.removeListener(listener);
        downloadRecordsLoader.clearObservers();
    }

    @Override
    public void onEvent(ErrorInfo info) {
        // Unhandled errors show category.code.s plus the server index, e.g. category N, code 42 on
        // server 0 gives "N.42.s0"; code "0000001" asks the user to log in instead.
        ResultRouter.withLogging(error -> viewSupplier.get().showErrorDialog(error.getCategory() + "." + error.getCode()
                        + ".s" + App.from(requireContext()).getServerIndex()))
                .addHandler("0000001", error -> AlertDialogHelper.showLoginRequired(requireActivity(),
                        () -> FragmentNavigator.from(this).navigate(new AuthActivity.LoginRequest())))
                .accept(info);
    }

    // A moved file is no longer here; a finished file of the wrong size is broken.
    private void openDownload(Download download) {
        // Other states, and a finished file of the right size, do nothing.
        if (download.state == DownloadState.MOVED) {
            viewSupplier.get().showFileMissing();
        } else if (download.state == DownloadState.DONE
                && new File(Uri.parse(download.filePath).getPath()).length() != download.info.fileSize) {
            viewSupplier.get().showCorruptDialog(download);
        } else if (download.state == DownloadState.EXPIRED) {
            viewSupplier.get().showDownloadError(download);
        }
    }

    private void toggleDownload(Download download) {
        // Every other state, finished ones included, goes to queueDownloadIfIdle.
        if (download.state == DownloadState.DOWNLOADING) {
            downloadManager.pauseDownload(download);
        } else if (download.state == DownloadState.EXPIRED) {
            viewSupplier.get().showDownloadError(download);
        } else {
            downloadManager.queueDownloadIfIdle(download);
        }
    }

    // The user picks the document the finished file is moved to.
    private void chooseMoveTarget(Download download) {
        // Only a finished file can be moved; other states are ignored.
        if (download.state != DownloadState.DONE) {
            return;
        }
        moving = download;
        // The picker suggests the download's name for the file; the answer arrives in
        // onActivityResult under REQUEST_MOVE.
        startActivityForResult(new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType("video/mp4").putExtra(Intent.EXTRA_TITLE, download.info.name), REQUEST_MOVE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests and a cancelled picker leave moving as it was.
        if (requestCode != REQUEST_MOVE || resultCode != Activity.RESULT_OK) {
            return;
        }
        DownloadView view = viewSupplier.get();
        // The chosen document is opened for writing; if that fails, its message is shown and no
        // move starts.
        try {
            moveDownload.onStart(() -> view.showMoving(true))
                    .onComplete(() -> view.showMoving(false))
                    .onMoved(view::updateItem)
                    .onError(this::onEvent)
                    .move(moving, requireContext().getContentResolver().openFileDescriptor(data.getData(), "w"),
                            data.getData().getLastPathSegment());
        } catch (FileNotFoundException e) {
            view.showErrorDialog(e.getMessage());
        }
    }
}
