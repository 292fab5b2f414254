package com.dralaNia.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.app.resources.App;
import com.app.resources.ApplicationComponent;
import com.app.resources.FragmentComponent;
import com.app.resources.R;
import com.app.resources.model.comic.ComicSysInfo;
import com.dralaNia.api.ApiService;
import com.dralaNia.binding.SplashBinding;
import com.dralaNia.data.AppSettings;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.main.task.CheckVersionTask;
import com.dralaNia.main.task.DownloadApkTask;
import com.dralaNia.main.task.GetApiUrlTask;
import com.dralaNia.main.task.GetConfigTask;
import com.dralaNia.main.task.ReportTask;
import com.dralaNia.model.Url;
import com.dralaNia.model.Version;
import com.dralaNia.navigation.BaseFragment;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.ui.comic.task.ComicBookmarkLoader;
import com.dralaNia.ui.main.PageId;
import com.dralaNia.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * The splash screen: gets the API lines, checks the app's version on a line (the user picks another
 * when it fails), offers the update when outdated, loads the comic system info, then hands over to the
 * first tab of the bottom navigation (the home).
 */
public final class MainFragment extends BaseFragment {
    ApiService apiClient;
    UserSession settingsStore;
    AppSettings preferenceStore;
    String appVersion;
    String clientId;
    String baseUrl;
    String apiKey;
    GetApiUrlTask apiUrlTask;
    ComicBookmarkLoader bookmarkLoader;
    CheckVersionTask checkVersionTask;
    DownloadApkTask downloadApkTask;
    GetConfigTask configTask;
    ReportTask reportTask;

    private final ViewSupplier<MainView> viewSupplier =
            new ViewSupplier<>(this, view -> new MainViewImpl(SplashBinding.bind(view)));
    private Url url;
    private Version version;

    public MainFragment() {
        super(R.layout.view_splash);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs only while the fields are empty, so attaching the same instance again
        // keeps its tasks; apiUrlTask stands for all injected fields.
        if (apiUrlTask == null) {
            ((FragmentComponent) new FragmentComponentManager(this).generatedComponent()).inject(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.logo).startAnimation(
                ((ApplicationComponent) App.from(requireContext()).generatedComponent()).getSplashAnimation());
        // The view object belongs to this layout; after a rebuild viewSupplier.get() gives a new
        // one, so every listener is set again here.
        MainView mainView = viewSupplier.get();
        mainView.setApiSelectListener(this::checkVersion);
        mainView.setOnUpdateClick(this::openUpdate);
        mainView.setOnDownloadClick(this::downloadApk);
        // Cancelling the update goes on to the config, so an outdated app can still be used.
        mainView.setOnCancelClick(this::loadConfig);
        mainView.setOnFixClick(mainView::showFixLinkDialog);
        // A link the user types replaces the base URL and restarts from fetching the API lines.
        mainView.setOnConfirmFixClick(() -> loadApiUrl(mainView.getLinkText()));
        mainView.setOnCloseClick(mainView::showExitDialog);
        mainView.setOnQuitClick(() -> requireActivity().finish());
        // Start of the chain: API lines, then version check, then config, then navigation.
        loadApiUrl(baseUrl);
    }

    private void loadApiUrl(String configUrl) {
        viewSupplier.get().showCheckingApiVersion();
        apiUrlTask.setUrlCallback(this::onApiUrl)
                .setOnErrorListener(error -> viewSupplier.get().showErrorDialog(error.getMessage()))
                .execute(configUrl);
    }

    private void onApiUrl(Url url) {
        this.url = url;
        // Starts on the line index kept in App, which checkVersion updates on every try.
        checkVersion(App.from(requireContext()).getServerIndex());
    }

    /**
     * Empty lines are skipped, so indices count only the filled ones: with apiUrlB empty, index 1
     * means apiUrlC. The select dialog gets the same list, so its indices match.
     */
    private String[] apiLines() {
        List<String> lines = new ArrayList<>();
        for (String line : new String[]{url.apiUrl, url.apiUrlB, url.apiUrlC, url.apiUrlD}) {
            if (!StringUtils.isEmpty(line)) {
                lines.add(line);
            }
        }
        return lines.toArray(new String[0]);
    }

    // Checks the version on the line the user is on; the first line is the main one.
    private void checkVersion(int index) {
        // Stored before the check, so the chosen index is kept even when that line fails.
        App.from(requireContext()).setServerIndex(index);
        viewSupplier.get().showCheckingApiVersion();
        // Up to date goes on to the config, outdated shows the update offer, failure reports and
        // asks for another line. The last argument is true only for the first line.
        checkVersionTask.setOnUpToDateListener(this::loadConfig)
                .setVersionCallback(this::showOutdated)
                .setOnErrorListener(this::onLineFailed)
                .execute(apiLines()[index], appVersion, index == 0);
    }

    // The line did not answer: report it, and let the user choose another.
    private void onLineFailed(ErrorInfo error) {
        reportTask.execute(url.reportUrl, clientId);
        // The user's choice comes back through the API select listener into checkVersion.
        viewSupplier.get().showApiSelectDialog(apiLines(), error.getMessage());
    }

    private void showOutdated(Version version) {
        this.version = version;
        viewSupplier.get().showApiOutdated(version.content);
    }

    private void openUpdate() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.apkUrl)));
    }

    /**
     * The APK is downloaded into the cache dir, which the FileProvider used by installApk has to
     * cover.
     */
    private void downloadApk() {
        downloadApkTask.setOnStartListener(viewSupplier.get()::showDownloading)
                .setFileCallback(this::installApk)
                .setOnErrorListener(error -> viewSupplier.get().showErrorDialog(error.getMessage()))
                .execute(version.apkUrl, requireContext().getCacheDir());
    }

    private void installApk(File apk) {
        Context context = requireContext();
        // The authority is the package name plus ".apk" and must match the provider declared for
        // the app; a file outside its paths makes getUriForFile throw.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".apk", apk);
        // The installer reads the file through the content URI, so it needs the read grant.
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    private void loadConfig() {
        configTask.setConfigCallback(this::onConfig)
                .setOnErrorListener(error -> viewSupplier.get().showApiError(error.getMessage()))
                .execute();
    }

    private void onConfig(ComicSysInfo comicSysInfo) {
        // Stored in App before navigating, since the comic screens read it from there.
        App.from(requireContext()).setComicSysInfo(comicSysInfo);
        viewSupplier.get().showNavigating();
        // The first PageId value is the first tab; reordering PageId changes where the splash
        // leads.
        FragmentNavigator.from(this).replace(PageId.values()[0].getScreen());
    }

    public static final class MainScreen extends BaseScreen {

        /**
         * Rebuilds the screen from a Parcel; it only forwards to BaseScreen's Parcel constructor.
         */
        public static final Parcelable.Creator<MainScreen> CREATOR = new Parcelable.Creator<MainScreen>() {
            @Override
            public MainScreen createFromParcel(Parcel source) {
                return new MainScreen(source);
            }

            @Override
            public MainScreen[] newArray(int size) {
                return new MainScreen[size];
            }
        };

        public MainScreen() {
            super("啟動頁面");
        }

        @Override
        protected Fragment createFragment() {
            return new MainFragment();
        }

        private MainScreen(Parcel in) {
            super(in);
        }
    }
}
