/*
 * Wires the application's object graph by hand, in four levels. The root component lazily creates
 * shared objects and keeps them for its lifetime: the HTTP client, API service, preferences,
 * settings, session, executors, the download database, service and manager, the navigator and the
 * image loader. Nested activity-retained, activity and fragment components reach those objects
 * through AppComponent.this and hand them, with newly built tasks, loaders and presenters, to
 * particular screens. Control starts at Builder, which requires an ApplicationContextModule, then
 * injectApplication for the App, then newActivityRetainedBuilder, newActivityBuilder and
 * newFragmentBuilder down the chain. Shared state sits only in the root's volatile slots and in
 * each retained component's lifecycle holder; every create* helper and unscoped getter returns a
 * new object per call.
 */
package com.app.resources;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.authentication.account.BindAccountFragmentInjector;
import com.dralaNia.features.authentication.login.LoginFragment;
import com.dralaNia.features.authentication.login.LoginFragmentInjector;
import com.dralaNia.features.authentication.register.RegisterMembersInjector;
import com.dralaNia.features.authentication.task.CheckAccountTask;
import com.dralaNia.features.authentication.task.GuestLoginTask;
import com.dralaNia.features.authentication.task.SendCodeTask;
import com.app.resources.features.comic.play.ComicPlayActivity;
import com.app.resources.features.live.LiveRoomActivity;
import com.dralaNia.t.a.comicdetail.ComicViewInjector;
import com.dralaNia.t.a.favorite.FavoriteListFragment;
import com.dralaNia.t.a.favorite.FavoriteListInjectors;
import com.dralaNia.ui.comic.task.ComicBookmarkLoader;
import com.dralaNia.ui.comic.domain.ComicDetailLoader;
import com.dralaNia.ui.comic.comictasks.ComicListLoader;
import com.dralaNia.ui.comic.task.ComicRecordLoader;
import com.dralaNia.ui.comic.task.ComicRecordRemover;
import com.dralaNia.ui.comics.presenters.SearchPresenter;
import com.dralaNia.feedback.ui.FeedbackFormFields;
import com.dralaNia.main.MainFragment;
import com.dralaNia.main.MainFragmentInjector;
import com.dralaNia.moviedetail.impl.MovieDetailRoute;
import com.dralaNia.moviedetail.impl.ViewModelInjectors;
import com.dralaNia.search.CategoryMovieSearchFragment;
import com.dralaNia.search.CategoryMovieSearchFragmentFieldInjector;
import com.dralaNia.search.MovieSearchFragment;
import com.dralaNia.search.MovieSearchFragmentFieldInjector;
import com.dralaNia.movietasks.LoadMovieUrlPresenter;
import com.dralaNia.modules.movie.tasks.MovieSession;
import com.dralaNia.download.ui.DownloadFragment;
import com.dralaNia.download.ui.DownloadFragmentInjector;
import com.dralaNia.download.ui.DownloadManager;
import com.dralaNia.download.task.AddDownloadTask;
import com.dralaNia.download.task.GetDownloadInfoTask;
import com.dralaNia.download.task.GetDownloadStatementTask;
import com.dralaNia.download.task.LoadDownloadRecord;
import com.dralaNia.download.task.LoadDownloadRecords;
import com.dralaNia.download.task.MoveDownload;
import com.dralaNia.download.task.PauseDownload;
import com.dralaNia.download.task.RemoveDownload;
import com.dralaNia.download.task.StartDownload;
import com.dralaNia.download.task.UpdatePresenter;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Application-wide dependency graph. Singletons are created lazily with double-checked locking.
 */
public final class AppComponent extends ApplicationComponent {

    /**
     * Each slot starts as its own MemoizedSentinel and is overwritten once, under that sentinel's
     * lock, with the built object. Volatile lets a thread that skips the lock still see a fully
     * constructed value. Each slot has a distinct sentinel, so threads that need a different slot
     * are not held on this one's lock.
     */
    private volatile Object okHttpClient = new MemoizedSentinel();
    private volatile Object apiService = new MemoizedSentinel();
    private volatile Object sharedPreferences = new MemoizedSentinel();
    private volatile Object appSettings = new MemoizedSentinel();
    private volatile Object appExecutors = new MemoizedSentinel();
    private volatile Object userSession = new MemoizedSentinel();
    /**
     * Once resolved, holds the debug flag as a boxed Boolean, because all slots share the Object
     * type; isDebugEnabled unboxes it again.
     */
    private volatile Object debugFlag = new MemoizedSentinel();
    private volatile Object sessionManager = new MemoizedSentinel();
    private volatile Object downloadDatabase = new MemoizedSentinel();
    private volatile Object downloadService = new MemoizedSentinel();
    private volatile Object downloadManager = new MemoizedSentinel();
    private volatile Object navigator = new MemoizedSentinel();
    private volatile Object defaultImageLoader = new MemoizedSentinel();
    /**
     * The only source of the Android Context in this graph. Every getter that needs a Context asks
     * ApplicationContextModule_ProvideContextFactory.provideContext with this module instead of
     * caching a Context field.
     */
    private final ApplicationContextModule appModule;

    /**
     * Private, so instances come only from Builder.build, which rejects a missing module before
     * this constructor runs.
     */
    private AppComponent(ApplicationContextModule appModule) {
        this.appModule = appModule;
    }


    /**
     * Returns a fresh Builder each time. Two components built this way would each hold their own
     * set of lazily created objects.
     */
    public static Builder builder() {
        return new Builder();
    }


    /**
     * Entry point for the application object; injectApp fills three fields on it. A second call
     * sets the same instances again, because all three come from memoized getters.
     */
    @Override
    public void injectApplication(App app) {
        injectApp(app);
    }

    /**
     * Sets the API client, then the preference store, then the download manager. The first call
     * creates much of the graph: getApiService builds the OkHttpClient and ApiService,
     * getAppSettings builds SharedPreferences and AppSettings, and getDownloadManager builds
     * executors, session, database and download service through its task constructors.
     */
    private App injectApp(App instance) {
        AppMembersInjector.injectApiClient(instance, getApiService());
        AppMembersInjector.injectPreferenceStore(instance, getAppSettings());
        AppMembersInjector.injectDownloadManager(instance, getDownloadManager());
        return instance;
    }


    /**
     * Unscoped: every call constructs a new AddDownloadTask. The executors, session and database
     * it receives are the shared memoized instances.
     */
    private AddDownloadTask getAddDownloadTask() {
        return new AddDownloadTask(
                getAppExecutors(),
                getUserSession(),
                getDownloadDatabase()
        );
    }


    /**
     * New per call, like the other download tasks. Of the six tasks given to DownloadManager, only
     * this one also receives the ApiService, so it can be the call that first creates the shared
     * OkHttpClient.
     */
    private StartDownload getStartDownload() {
        return new StartDownload(
                getAppExecutors(),
                getApiService(),
                getDownloadService(),
                getUserSession(),
                getDownloadDatabase()
        );
    }


    /**
     * Double-checked lazy creation. Example: threads A and B both read the sentinel; A wins the
     * sentinel's lock, re-reads, still sees the sentinel and builds AppSettings from the shared
     * SharedPreferences; B then gets the lock, re-reads, finds the AppSettings and returns it
     * without building a second one.
     */
    private com.dralaNia.data.AppSettings getAppSettings() {
        Object local = appSettings;
        if (local instanceof MemoizedSentinel) {
            // Locks the sentinel object itself rather than the component, so each slot has a
            // private lock that is never used again once the slot is filled.
            synchronized (local) {
                local = appSettings;
                if (local instanceof MemoizedSentinel) {
                    local = new com.dralaNia.data.AppSettings(getSharedPreferences());
                    // reentrantCheck returns local unless the field already holds a different
                    // non-sentinel object, which would mean that creation re-entered this getter.
                    // In that case it throws IllegalStateException rather than letting two
                    // instances exist.
                    appSettings = DoubleCheck.reentrantCheck(appSettings, local);
                }
            }
        }
        // On the fast path local is already the stored instance, so no second volatile read is
        // needed before the cast.
        return (com.dralaNia.data.AppSettings) local;
    }


    /**
     * Unscoped: DownloadManager, DownloadFragment and MovieDetailRoute each receive a separate
     * LoadDownloadRecords built here, all over the same database and session.
     */
    private LoadDownloadRecords getLoadDownloadRecords() {
        return new LoadDownloadRecords(
                getAppExecutors(),
                getUserSession(),
                getDownloadDatabase()
        );
    }


    /**
     * Builds the one DownloadManager from six newly made tasks. While this slot's lock is held,
     * the task constructors call the executor, session, database, API and download-service
     * getters, and each may take its own slot's lock in turn. A first call here therefore also
     * creates any of those shared objects that do not yet exist.
     */
    private DownloadManager getDownloadManager() {
        Object local = downloadManager;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = downloadManager;
                if (local instanceof MemoizedSentinel) {
                    // Arguments follow the constructor's parameter order: records loader, add,
                    // start, pause, remove, update.
                    local = new DownloadManager(
                            getLoadDownloadRecords(),
                            getAddDownloadTask(),
                            getStartDownload(),
                            getPauseDownload(),
                            getRemoveDownload(),
                            getUpdatePresenter());
                    // After this store, later callers take the unlocked path and get this same
                    // manager. App, ComicViewFragment, DownloadFragment and MovieDetailRoute all
                    // receive it.
                    downloadManager = DoubleCheck.reentrantCheck(downloadManager, local);
                }
            }
        }
        return (DownloadManager) local;
    }


    /**
     * A new instance per call, over the shared executors, download service and database.
     */
    private PauseDownload getPauseDownload() {
        return new PauseDownload(getAppExecutors(), getDownloadService(), getDownloadDatabase());
    }


    /**
     * Same dependencies and the same new-per-call rule as getPauseDownload.
     */
    private RemoveDownload getRemoveDownload() {
        return new RemoveDownload(getAppExecutors(), getDownloadService(), getDownloadDatabase());
    }


    /**
     * Needs no session or network object, only the executors and the download database.
     */
    private UpdatePresenter getUpdatePresenter() {
        return new UpdatePresenter(getAppExecutors(), getDownloadDatabase());
    }


    /**
     * Public, but memoized like the private getters, so every caller of getNavigator gets the one
     * Navigator, built with no arguments on first use.
     */
    @Override
    public com.dralaNia.navigation.Navigator getNavigator() {
        Object local = navigator;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = navigator;
                if (local instanceof MemoizedSentinel) {
                    local = new com.dralaNia.navigation.Navigator();
                    navigator = DoubleCheck.reentrantCheck(navigator, local);
                }
            }
        }
        return (com.dralaNia.navigation.Navigator) local;
    }


    /**
     * Not memoized: each call goes back to SplashAnimationProvider with the application Context.
     * Nothing is stored here, so whether callers share an Animation depends on that provider.
     */
    @Override
    public Animation getSplashAnimation() {
        return com.dralaNia.di.SplashAnimationProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }


    /**
     * The four String getters here are unscoped, and each call reads its value afresh from its
     * provider. MainFragment receives all four; NewsPage receives the API key.
     */
    private String getApiKey() {
        return com.dralaNia.di.ApiKeyProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    private String getAppVersion() {
        return com.dralaNia.di.AppVersionProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * Read once for the ApiService when that service is first built, and again on each
     * MainFragment injection.
     */
    private String getBaseUrl() {
        return com.dralaNia.di.BaseUrlProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    private String getClientId() {
        return com.dralaNia.di.ClientIdProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * Comes from OkHttpClientProvider with no Context. This one client is shared by ApiService and
     * DownloadService, so both use the same client instance and its connection pool.
     */
    private OkHttpClient getOkHttpClient() {
        Object local = okHttpClient;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = okHttpClient;
                if (local instanceof MemoizedSentinel) {
                    local = com.dralaNia.di.OkHttpClientProvider.provide();
                    okHttpClient = DoubleCheck.reentrantCheck(okHttpClient, local);
                }
            }
        }
        return (OkHttpClient) local;
    }

    /**
     * Built from the application Context and the shared OkHttpClient. The client getter runs
     * inside this slot's lock, so a first call here also creates the client.
     */
    private com.dralaNia.service.DownloadService getDownloadService() {
        Object local = downloadService;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = downloadService;
                if (local instanceof MemoizedSentinel) {
                    local = new com.dralaNia.service.DownloadService(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getOkHttpClient());
                    downloadService = DoubleCheck.reentrantCheck(downloadService, local);
                }
            }
        }
        return (com.dralaNia.service.DownloadService) local;
    }

    /**
     * Takes no arguments. The first caller on any path creates the single executor object, which
     * is passed as the first argument to every task, loader and presenter built in this graph.
     */
    private com.dralaNia.executor.AppExecutors getAppExecutors() {
        Object local = appExecutors;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = appExecutors;
                if (local instanceof MemoizedSentinel) {
                    local = new com.dralaNia.executor.AppExecutors();
                    appExecutors = DoubleCheck.reentrantCheck(appExecutors, local);
                }
            }
        }
        return (com.dralaNia.executor.AppExecutors) local;
    }

    /**
     * Depends on SessionManager, which in turn needs the debug flag. A first request for the
     * database resolves the flag, then the session manager, then the database, each under its own
     * slot's lock.
     */
    private com.dralaNia.data.DownloadDatabase getDownloadDatabase() {
        Object local = downloadDatabase;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = downloadDatabase;
                if (local instanceof MemoizedSentinel) {
                    local = new com.dralaNia.data.DownloadDatabase(getSessionManager());
                    downloadDatabase = DoubleCheck.reentrantCheck(downloadDatabase, local);
                }
            }
        }
        return (com.dralaNia.data.DownloadDatabase) local;
    }

    /**
     * Receives the application Context and the unboxed debug flag, both resolved before
     * construction.
     */
    private com.dralaNia.storage.session.SessionManager getSessionManager() {
        Object local = sessionManager;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = sessionManager;
                if (local instanceof MemoizedSentinel) {
                    local = new com.dralaNia.storage.session.SessionManager(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), isDebugEnabled());
                    sessionManager = DoubleCheck.reentrantCheck(sessionManager, local);
                }
            }
        }
        return (com.dralaNia.storage.session.SessionManager) local;
    }

    /**
     * Built over the same SharedPreferences object that AppSettings receives, so the two wrap one
     * preferences instance.
     */
    private com.dralaNia.data.UserSession getUserSession() {
        Object local = userSession;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = userSession;
                if (local instanceof MemoizedSentinel) {
                    local = new com.dralaNia.data.UserSession(getSharedPreferences());
                    userSession = DoubleCheck.reentrantCheck(userSession, local);
                }
            }
        }
        return (com.dralaNia.data.UserSession) local;
    }

    /**
     * Obtained from SharedPreferencesProvider with the application Context and then reused.
     * AppSettings and UserSession are the only objects here that take it.
     */
    private SharedPreferences getSharedPreferences() {
        Object local = sharedPreferences;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = sharedPreferences;
                if (local instanceof MemoizedSentinel) {
                    local = com.dralaNia.di.SharedPreferencesProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
                    sharedPreferences = DoubleCheck.reentrantCheck(sharedPreferences, local);
                }
            }
        }
        return (SharedPreferences) local;
    }

    /**
     * Caches the provider's result boxed in the Object slot; the cast and auto-unboxing give back
     * the primitive on every call.
     */
    private boolean isDebugEnabled() {
        Object local = debugFlag;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = debugFlag;
                if (local instanceof MemoizedSentinel) {
                    local = com.dralaNia.di.DebugFlagProvider.provide();
                    debugFlag = DoubleCheck.reentrantCheck(debugFlag, local);
                }
            }
        }
        return ((Boolean) local);
    }

    /**
     * Joins the shared OkHttpClient with the base URL read at first construction. That URL stays
     * fixed for this instance, because later calls to getBaseUrl do not rebuild the service.
     */
    private com.dralaNia.api.ApiService getApiService() {
        Object local = apiService;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = apiService;
                if (local instanceof MemoizedSentinel) {
                    local = new com.dralaNia.api.ApiService(getOkHttpClient(), getBaseUrl());
                    apiService = DoubleCheck.reentrantCheck(apiService, local);
                }
            }
        }
        return (com.dralaNia.api.ApiService) local;
    }

    /**
     * Exposes the memoized DefaultImageLoader under the ImageLoader type that the parent component
     * declares.
     */
    @Override
    public com.dralaNia.data.ImageLoader getImageLoader() {
        return getDefaultImageLoader();
    }

    /**
     * Built from the application Context alone and kept for the life of this component.
     */
    private com.dralaNia.data.image.DefaultImageLoader getDefaultImageLoader() {
        Object local = defaultImageLoader;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = defaultImageLoader;
                if (local instanceof MemoizedSentinel) {
                    local = new com.dralaNia.data.image.DefaultImageLoader(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
                    defaultImageLoader = DoubleCheck.reentrantCheck(defaultImageLoader, local);
                }
            }
        }
        return (com.dralaNia.data.image.DefaultImageLoader) local;
    }

    /**
     * Each call returns a new builder, and each build of it a new retained component with its own
     * lifecycle holder; nothing retained is cached at this level.
     */
    @Override
    public ActivityRetainedComponentBuilder newActivityRetainedBuilder() {
        return new ActivityRetainedBuilderImpl();
    }

    /**
     * Collects the one required module before construction.
     */
    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        /**
         * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails
         * here rather than in build. Calling it again replaces the module stored earlier.
         */
        public Builder applicationContextModule(ApplicationContextModule module) {
            applicationContextModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule if
         * the setter was never called.
         */
        public ApplicationComponent build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new AppComponent(applicationContextModule);
        }

        /**
         * Private, so builders come only from AppComponent.builder().
         */
        private Builder() {
        }
    }

    /**
     * Holds no inputs; build always returns a fresh ActivityRetainedComponentImpl tied to the
     * enclosing AppComponent.
     */
    private final class ActivityRetainedBuilderImpl implements ActivityRetainedComponentBuilder {
        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedComponentImpl();
        }
    }

    /**
     * Retained-scope component. It owns one lazily created lifecycle object and is the parent from
     * which activity components are made.
     */
    private final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
        /**
         * Uses the same sentinel-then-value scheme as the root slots, but per retained component,
         * so two retained components never share a lifecycle object.
         */
        private volatile Object managerHolder = new MemoizedSentinel();

        /**
         * The factory instance is created at most once per retained component. It is returned as
         * Object; getRetainedLifecycle does the cast.
         */
        private Object getManagerHolder() {
            Object local = managerHolder;
            if (local instanceof MemoizedSentinel) {
                synchronized (local) {
                    local = managerHolder;
                    if (local instanceof MemoizedSentinel) {
                        local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        managerHolder = DoubleCheck.reentrantCheck(managerHolder, local);
                    }
                }
            }
            return local;
        }

        /**
         * Casts the memoized holder, so repeated calls on one component return the same lifecycle
         * object.
         */
        @Override
        public ActivityRetainedLifecycle getRetainedLifecycle() {
            return (ActivityRetainedLifecycle) getManagerHolder();
        }

        /**
         * Requires an Activity before build. The field is declared after the methods but is an
         * ordinary instance field that starts null.
         */
        private final class ActivityBuilderImpl implements ActivityComponentBuilder {
            @Override
            public com.app.resources.ActivityComponent build() {
                // Throws IllegalStateException if activity(...) was never called on this builder.
                Preconditions.checkBuilderRequirement(activity, Activity.class);
                return new ActivityComponentImpl(activity);
            }
            @Override
            public ActivityBuilderImpl activity(Activity activity) {
                // Rejects null right away with NullPointerException.
                this.activity = Preconditions.checkNotNull(activity);
                return this;
            }

            private Activity activity;
        }
        /**
         * Returns a fresh builder on each call, so each build gives a separate
         * ActivityComponentImpl.
         */
        @Override
        public ActivityComponentBuilder newActivityBuilder() {
            return new ActivityBuilderImpl();
        }

        /**
         * Activity-level injector. ComicPlayActivity, LiveRoomActivity and MainActivity get fields
         * from the root's shared objects, and AuthActivity gets none. This component creates
         * nothing of its own apart from fragment builders.
         */
        private final class ActivityComponentImpl extends com.app.resources.ActivityComponent {
            @Override
            public FragmentComponentBuilder newFragmentBuilder() {
                return new FragmentBuilderImpl();
            }

            /**
             * Only the shared UserSession is set on this screen.
             */
            private ComicPlayActivity injectComicPlay(ComicPlayActivity instance) {
                com.app.resources.features.comic.play.ComicPlayFieldInjector.injectUserSession(instance, AppComponent.this.getUserSession());
                return instance;
            }

            /**
             * Hands over the session through LiveRoomSessionBinder instead of a field injector,
             * but it is the same shared UserSession.
             */
            private LiveRoomActivity injectLiveRoom(LiveRoomActivity instance) {
                com.app.resources.features.live.LiveRoomSessionBinder.bindSession(instance, AppComponent.this.getUserSession());
                return instance;
            }

            /**
             * MainActivity receives only the shared AppSettings.
             */
            private MainActivity injectMain(MainActivity instance) {
                MainActivityInjector.injectPreferenceStore(instance, AppComponent.this.getAppSettings());
                return instance;
            }


            /**
             * The public inject methods delegate to the private helpers and ignore the instance
             * that the helpers return.
             */
            @Override
            public void inject(ComicPlayActivity activity) {
                injectComicPlay(activity);
            }

            @Override
            public void injectMainActivity(MainActivity activity) {
                injectMain(activity);
            }

            @Override
            public void injectLiveActivity(LiveRoomActivity activity) {
                injectLiveRoom(activity);
            }

            /**
             * AuthActivity is accepted, but nothing is set on it.
             */
            @Override
            public void injectAuth(AuthActivity activity) {
            }

            /**
             * The activity, already checked non-null by the builder, is not stored; nothing in
             * this component depends on which activity it was.
             */
            private ActivityComponentImpl(Activity activity) {
            }

            /**
             * Mirrors the activity builder: fragment(...) must be called with a non-null Fragment
             * before build.
             */
            private final class FragmentBuilderImpl implements FragmentComponentBuilder {
                @Override
                public FragmentBuilderImpl fragment(Fragment fragment) {
                    this.fragment = Preconditions.checkNotNull(fragment);
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    // Throws IllegalStateException if fragment(...) was skipped.
                    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
                    return new FragmentComponentImpl(fragment);
                }

                private Fragment fragment;
            }

            /**
             * Fragment-level injector. Each injection pairs shared root objects (session,
             * settings, API service, download manager) with tasks, loaders and presenters made
             * fresh by create* helpers or inline new calls. Two fragments, or two injections of
             * one fragment, therefore never share a task instance.
             */
            private final class FragmentComponentImpl extends FragmentComponent {
                /**
                 * The register screen gets two separate tasks: a RegisterTask built with settings
                 * but no session, and a LoginTask built with both.
                 */
                private com.dralaNia.features.authentication.register.RegisterFragment injectRegisterFragment(com.dralaNia.features.authentication.register.RegisterFragment instance) {
                    RegisterMembersInjector.injectRegisterPresenter(instance, createRegisterTask());
                    RegisterMembersInjector.injectLoginPresenter(instance, createLoginTask());
                    return instance;
                }

                /**
                 * Both form collaborators are new per injection and use the shared executors and
                 * API service; only the submitter also takes the session.
                 */
                private com.dralaNia.feedback.ui.FeedbackFormFragment injectFeedbackFormFragment(com.dralaNia.feedback.ui.FeedbackFormFragment instance) {
                    FeedbackFormFields.setFeedbackTypeLoader(instance, createFeedbackTypeLoader());
                    FeedbackFormFields.setFeedbackSubmitter(instance, createFeedbackSubmitter());
                    return instance;
                }

                /**
                 * MainFragment gets three shared objects (ApiService, UserSession, AppSettings),
                 * four strings each re-read from its provider, and six new tasks. No step depends
                 * on an earlier one, so the order of these calls carries no meaning.
                 */
                private MainFragment injectMainFragment(MainFragment instance) {
                    MainFragmentInjector.injectApiClient(instance, AppComponent.this.getApiService());
                    MainFragmentInjector.injectSettingsStore(instance, AppComponent.this.getUserSession());
                    MainFragmentInjector.injectPreferenceStore(instance, AppComponent.this.getAppSettings());
                    MainFragmentInjector.injectAppVersion(instance, AppComponent.this.getAppVersion());
                    MainFragmentInjector.injectClientId(instance, AppComponent.this.getClientId());
                    MainFragmentInjector.injectBaseUrl(instance, AppComponent.this.getBaseUrl());
                    MainFragmentInjector.injectApiKey(instance, AppComponent.this.getApiKey());
                    MainFragmentInjector.injectApiUrlTask(instance, createGetApiUrlTask());
                    MainFragmentInjector.injectBookmarkLoader(instance, createComicBookmarkLoader());
                    MainFragmentInjector.injectCheckVersionTask(instance, createCheckVersionTask());
                    MainFragmentInjector.injectDownloadApkTask(instance, createDownloadApkTask());
                    MainFragmentInjector.injectConfigTask(instance, createGetConfigTask());
                    MainFragmentInjector.injectReportTask(instance, createReportTask());
                    return instance;
                }

                /**
                 * Both tasks take executors, API service and session; each injection gets its own
                 * pair.
                 */
                private com.dralaNia.features.authentication.account.BindAccountFragment injectBindAccountFragment(com.dralaNia.features.authentication.account.BindAccountFragment instance) {
                    BindAccountFragmentInjector.injectSendCodeTask(instance, createSendCodeTask());
                    BindAccountFragmentInjector.injectBindAccountTask(instance, createBindAccountTask());
                    return instance;
                }

                /**
                 * Needs only the executors and the API service; ActressFragment is its caller.
                 */
                private com.dralaNia.t.b.loader.ActorListLoader createActorListLoader() {
                    return new com.dralaNia.t.b.loader.ActorListLoader(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService());
                }

                /**
                 * Adds the session to the usual pair. ChannelFragment and ComicChannelFragment
                 * each get a separate instance.
                 */
                private com.dralaNia.t.b.loader.ExternalSourceLoader createExternalSourceLoader() {
                    return new com.dralaNia.t.b.loader.ExternalSourceLoader(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                private com.dralaNia.t.b.loader.CategoryLoader createCategoryLoader() {
                    return new com.dralaNia.t.b.loader.CategoryLoader(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService());
                }

                /**
                 * Used only by the comic detail screen; it takes the session as well as the API
                 * service.
                 */
                private ComicDetailLoader createComicDetailLoader() {
                    return new ComicDetailLoader(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                private com.dralaNia.t.b.loader.ChannelLoader createChannelLoader() {
                    return new com.dralaNia.t.b.loader.ChannelLoader(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService());
                }

                /**
                 * The movie favorite, favorite-list, remover and session objects all take the
                 * download database as well as the API service and the session.
                 */
                private com.dralaNia.movietasks.AddFavoriteMoviePresenter createAddFavoriteMoviePresenter() {
                    return new com.dralaNia.movietasks.AddFavoriteMoviePresenter(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession(), AppComponent.this.getDownloadDatabase());
                }

                /**
                 * Paired with SearchPresenter on the comic search screen; neither takes the
                 * session.
                 */
                private com.dralaNia.ui.comics.presenters.HotTagsLoader createHotTagsLoader() {
                    return new com.dralaNia.ui.comics.presenters.HotTagsLoader(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService());
                }

                /**
                 * The version check receives AppSettings rather than UserSession.
                 */
                private com.dralaNia.main.task.CheckVersionTask createCheckVersionTask() {
                    return new com.dralaNia.main.task.CheckVersionTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getAppSettings());
                }

                private SearchPresenter createSearchPresenter() {
                    return new SearchPresenter(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService());
                }

                /**
                 * PaymentCreator and ProductGroupLoader are the only purchase objects here that
                 * take both the session and AppSettings.
                 */
                private com.dralaNia.purchase.PaymentCreator createPaymentCreator() {
                    return new com.dralaNia.purchase.PaymentCreator(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession(), AppComponent.this.getAppSettings());
                }

                private com.dralaNia.ui.comic.domain.ComicFavoriteLoader createComicFavoriteLoader() {
                    return new com.dralaNia.ui.comic.domain.ComicFavoriteLoader(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                /**
                 * Uses the shared DownloadService, not the ApiService; a first call can create the
                 * shared OkHttpClient through it.
                 */
                private com.dralaNia.main.task.DownloadApkTask createDownloadApkTask() {
                    return new com.dralaNia.main.task.DownloadApkTask(AppComponent.this.getAppExecutors(), AppComponent.this.getDownloadService());
                }

                /**
                 * Only ComicHistoryFragment receives this remover; it is separate from the
                 * ComicRemover used by the detail and favorites screens.
                 */
                private ComicRecordRemover createComicRecordRemover() {
                    return new ComicRecordRemover(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                /**
                 * Needs only the executors.
                 */
                private com.dralaNia.task.QrCodeTask createQrCodeTask() {
                    return new com.dralaNia.task.QrCodeTask(AppComponent.this.getAppExecutors());
                }

                /**
                 * Loads a single record. It is separate from the root's LoadDownloadRecords, and
                 * MovieDetailRoute receives both.
                 */
                private LoadDownloadRecord createLoadDownloadRecord() {
                    return new LoadDownloadRecord(AppComponent.this.getAppExecutors(), AppComponent.this.getUserSession(), AppComponent.this.getDownloadDatabase());
                }

                /**
                 * Both comic record screens call this, and each gets its own loader.
                 */
                private ComicRecordLoader createComicRecordLoader() {
                    return new ComicRecordLoader(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                /**
                 * Used only by FavoriteListFragment as its movie list loader.
                 */
                private com.dralaNia.movietasks.LoadFavoriteMoviesPresenter createLoadFavoriteMoviesPresenter() {
                    return new com.dralaNia.movietasks.LoadFavoriteMoviesPresenter(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession(), AppComponent.this.getDownloadDatabase());
                }

                private ComicBookmarkLoader createComicBookmarkLoader() {
                    return new ComicBookmarkLoader(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService());
                }

                /**
                 * Built for FeedbackFragment with executors, API service and session.
                 */
                private com.dralaNia.pages.feedback.task.FeedbackPresenter createFeedbackPresenter() {
                    return new com.dralaNia.pages.feedback.task.FeedbackPresenter(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                /**
                 * Together with the statement task below, used only by MovieDetailRoute.
                 */
                private GetDownloadInfoTask createGetDownloadInfoTask() {
                    return new GetDownloadInfoTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                /**
                 * Builds the same type from the same arguments as createMovieListLoader;
                 * CategoryMoviesFragment is its only caller.
                 */
                private com.dralaNia.movietasks.MoviesPresenter createMovieCategoryLoader() {
                    return new com.dralaNia.movietasks.MoviesPresenter(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService());
                }

                private GetDownloadStatementTask createGetDownloadStatementTask() {
                    return new GetDownloadStatementTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService());
                }

                /**
                 * Takes the session, unlike the statement task above.
                 */
                private LoadMovieUrlPresenter createLoadMovieUrlPresenter() {
                    return new LoadMovieUrlPresenter(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                /**
                 * Takes no session, unlike the FeedbackSubmitter built for the same form.
                 */
                private com.dralaNia.screens.feedback.domain.FeedbackTypeLoader createFeedbackTypeLoader() {
                    return new com.dralaNia.screens.feedback.domain.FeedbackTypeLoader(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService());
                }

                /**
                 * Serves as the episode loader for DownloadFragment and as the movie loader for
                 * MovieDetailRoute, each with its own instance.
                 */
                private MovieSession createMovieSession() {
                    return new MovieSession(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession(), AppComponent.this.getDownloadDatabase());
                }

                /**
                 * This loader and PaymentHistoryLoader share the same three dependencies; both go
                 * to the purchase history screen.
                 */
                private com.dralaNia.purchase.PurchaseHistoryLoader createPurchaseHistoryLoader() {
                    return new com.dralaNia.purchase.PurchaseHistoryLoader(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                /**
                 * Called for MoviesBaseFragment, MovieDetailRoute and both movie search screens;
                 * each call gives a new presenter.
                 */
                private com.dralaNia.movietasks.MoviesPresenter createMovieListLoader() {
                    return new com.dralaNia.movietasks.MoviesPresenter(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService());
                }

                /**
                 * The second of the two purchase objects that take both session and settings.
                 */
                private com.dralaNia.purchase.ProductGroupLoader createProductGroupLoader() {
                    return new com.dralaNia.purchase.ProductGroupLoader(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession(), AppComponent.this.getAppSettings());
                }

                /**
                 * FavoriteListFragment uses it as its comic list loader.
                 */
                private ComicListLoader createComicListLoader() {
                    return new ComicListLoader(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                private com.dralaNia.purchase.PaymentHistoryLoader createPaymentHistoryLoader() {
                    return new com.dralaNia.purchase.PaymentHistoryLoader(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                /**
                 * Used only by NewsPage.
                 */
                private com.dralaNia.main.task.GetNewsTask createGetNewsTask() {
                    return new com.dralaNia.main.task.GetNewsTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                /**
                 * Takes no session, unlike the MoviePurchaser that ProductFragment also receives.
                 */
                private com.dralaNia.purchase.PurchasePackageLoader createPurchasePackageLoader() {
                    return new com.dralaNia.purchase.PurchasePackageLoader(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService());
                }

                /**
                 * Only PromotionWithdrawFragment uses this task.
                 */
                private com.dralaNia.task.WithdrawTask createWithdrawTask() {
                    return new com.dralaNia.task.WithdrawTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                /**
                 * Sets a single new withdraw task on the fragment.
                 */
                private com.dralaNia.promotion.withdraw.PromotionWithdrawFragment injectPromotionWithdrawFragment(com.dralaNia.promotion.withdraw.PromotionWithdrawFragment instance) {
                    com.dralaNia.promotion.withdraw.PromotionWithdrawInjector.injectPresenter(instance, createWithdrawTask());
                    return instance;
                }

                @Override
                public void inject(com.dralaNia.promotion.withdraw.PromotionWithdrawFragment fragment) {
                    injectPromotionWithdrawFragment(fragment);
                }

                /**
                 * The statement screen's only dependency, built with the session.
                 */
                private com.dralaNia.task.PromotionReportTask createPromotionReportTask() {
                    return new com.dralaNia.task.PromotionReportTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                /**
                 * GetApiUrlTask receives AppSettings, not UserSession.
                 */
                private com.dralaNia.main.task.GetApiUrlTask createGetApiUrlTask() {
                    return new com.dralaNia.main.task.GetApiUrlTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getAppSettings());
                }

                /**
                 * Receives both session and settings; GetPromotionsTask, built below, receives
                 * settings but no session.
                 */
                private com.dralaNia.task.GetPromotionTask createGetPromotionTask() {
                    return new com.dralaNia.task.GetPromotionTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession(), AppComponent.this.getAppSettings());
                }

                /**
                 * Sets one new ActorListLoader.
                 */
                private com.dralaNia.t.b.actress.ActressFragment injectActressFragment(com.dralaNia.t.b.actress.ActressFragment instance) {
                    com.dralaNia.t.b.actress.ActressFragmentMembersInjector.injectPresenter(instance, createActorListLoader());
                    return instance;
                }

                private com.dralaNia.task.GetPromotionsTask createGetPromotionsTask() {
                    return new com.dralaNia.task.GetPromotionsTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getAppSettings());
                }

                /**
                 * Sets four separate objects: a comic list loader and remover, and a movie list
                 * loader and remover. The two movie objects also reach the download database.
                 */
                private FavoriteListFragment injectFavoriteListFragment(FavoriteListFragment instance) {
                    FavoriteListInjectors.setComicListLoader(instance, createComicListLoader());
                    FavoriteListInjectors.setComicRemover(instance, createComicRemover());
                    FavoriteListInjectors.setMovieListLoader(instance, createLoadFavoriteMoviesPresenter());
                    FavoriteListInjectors.setMovieRemover(instance, createMovieRemover());
                    return instance;
                }

                /**
                 * ChangePasswordFragment and ProfileFragment both receive this type, each with its
                 * own instance.
                 */
                private com.dralaNia.features.authentication.presenter.LogoutPresenter createLogoutPresenter() {
                    return new com.dralaNia.features.authentication.presenter.LogoutPresenter(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                /**
                 * The remover and the loader are independent; each holds its own references to the
                 * API service and the session.
                 */
                private com.dralaNia.ui.comic.record.ComicHistoryFragment injectComicHistoryFragment(com.dralaNia.ui.comic.record.ComicHistoryFragment instance) {
                    com.dralaNia.ui.comic.record.ComicHistoryFragmentInjector.injectRecordRemover(instance, createComicRecordRemover());
                    com.dralaNia.ui.comic.record.ComicHistoryFragmentInjector.injectRecordLoader(instance, createComicRecordLoader());
                    return instance;
                }

                /**
                 * injectRegisterFragment and injectLoginFragment both build one, each a separate
                 * instance.
                 */
                private com.dralaNia.features.authentication.task.LoginTask createLoginTask() {
                    return new com.dralaNia.features.authentication.task.LoginTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession(),
                            AppComponent.this.getAppSettings());
                }

                /**
                 * MoviesBaseFragment gets a new MoviesPresenter from createMovieListLoader.
                 */
                private com.dralaNia.movies.MoviesBaseFragment injectMoviesBaseFragment(com.dralaNia.movies.MoviesBaseFragment instance) {
                    com.dralaNia.movies.MoviesPresenterInjector.injectPresenter(instance, createMovieListLoader());
                    return instance;
                }

                /**
                 * Needs no API service, only the executors and the session.
                 */
                private com.dralaNia.features.authentication.task.LoadUserTask createLoadUserTask() {
                    return new com.dralaNia.features.authentication.task.LoadUserTask(AppComponent.this.getAppExecutors(), AppComponent.this.getUserSession());
                }

                /**
                 * Reuses the CategoryLoader type that CategoryMovieSearchFragment also receives,
                 * as a new instance.
                 */
                private com.solletor.ui.main.category.CategoryFragment injectCategoryFragment(com.solletor.ui.main.category.CategoryFragment instance) {
                    com.solletor.ui.main.category.CategoryFragmentMembersInjector.injectPresenter(instance, createCategoryLoader());
                    return instance;
                }

                private com.dralaNia.features.authentication.task.QuickLoginTask createQuickLoginTask() {
                    return new com.dralaNia.features.authentication.task.QuickLoginTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession(),
                            AppComponent.this.getAppSettings());
                }

                /**
                 * Gets the phone-binding task and a user loader that works from the session alone.
                 */
                private com.dralaNia.features.authentication.phone.BindPhoneFragment injectBindPhoneFragment(com.dralaNia.features.authentication.phone.BindPhoneFragment instance) {
                    com.dralaNia.features.authentication.phone.BindPhoneFragmentInjector.injectBindPhoneTask(instance, createBindPhoneTask());
                    com.dralaNia.features.authentication.phone.BindPhoneFragmentInjector.injectLoadUserTask(instance, createLoadUserTask());
                    return instance;
                }

                /**
                 * Takes the session but not the settings.
                 */
                private com.dralaNia.features.authentication.task.BindPhoneTask createBindPhoneTask() {
                    return new com.dralaNia.features.authentication.task.BindPhoneTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(),
                            AppComponent.this.getUserSession());
                }

                /**
                 * The channel screen receives both shared stores and two new loaders. Its
                 * external-source loader is a different instance from the one ComicChannelFragment
                 * receives.
                 */
                private com.dralaNia.ui.video.channel.ChannelFragment injectChannelFragment(com.dralaNia.ui.video.channel.ChannelFragment instance) {
                    com.dralaNia.ui.video.channel.ChannelFragmentInjector.injectPreferenceStore(instance, AppComponent.this.getAppSettings());
                    com.dralaNia.ui.video.channel.ChannelFragmentInjector.injectSettingsStore(instance, AppComponent.this.getUserSession());
                    com.dralaNia.ui.video.channel.ChannelFragmentInjector.injectExternalSourceLoader(instance, createExternalSourceLoader());
                    com.dralaNia.ui.video.channel.ChannelFragmentInjector.injectChannelLoader(instance, createChannelLoader());
                    return instance;
                }

                /**
                 * Only DownloadFragment uses this; it acts on the shared download service and
                 * database.
                 */
                private MoveDownload createMoveDownload() {
                    return new MoveDownload(AppComponent.this.getAppExecutors(), AppComponent.this.getDownloadService(), AppComponent.this.getDownloadDatabase());
                }

                /**
                 * Same settings, session and external-source trio as the channel screen, but
                 * without a channel loader.
                 */
                private com.dralaNia.comic.channel.ComicChannelFragment injectComicChannelFragment(com.dralaNia.comic.channel.ComicChannelFragment instance) {
                    com.dralaNia.comic.channel.ComicChannelInjectors.setSettings(instance, AppComponent.this.getAppSettings());
                    com.dralaNia.comic.channel.ComicChannelInjectors.setUserSession(instance, AppComponent.this.getUserSession());
                    com.dralaNia.comic.channel.ComicChannelInjectors.setExternalSourceLoader(instance, createExternalSourceLoader());
                    return instance;
                }

                /**
                 * ProductFragment and MovieDetailRoute each get their own purchaser.
                 */
                private com.dralaNia.purchase.MoviePurchaser createMoviePurchaser() {
                    return new com.dralaNia.purchase.MoviePurchaser(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                /**
                 * The comic detail screen gets the shared DownloadManager and session plus three
                 * new loaders. createComicRemover is called again for FavoriteListFragment, which
                 * gives a separate remover.
                 */
                private com.dralaNia.t.a.comicdetail.ComicViewFragment injectComicViewFragment(com.dralaNia.t.a.comicdetail.ComicViewFragment instance) {
                    ComicViewInjector.injectDownloadManager(instance, AppComponent.this.getDownloadManager());
                    ComicViewInjector.injectUserSession(instance, AppComponent.this.getUserSession());
                    ComicViewInjector.injectFavoriteLoader(instance, createComicFavoriteLoader());
                    ComicViewInjector.injectDetailLoader(instance, createComicDetailLoader());
                    ComicViewInjector.injectComicRemover(instance, createComicRemover());
                    return instance;
                }

                /**
                 * Takes session and settings, like LoginTask and QuickLoginTask.
                 */
                private GuestLoginTask createGuestLoginTask() {
                    return new GuestLoginTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession(), AppComponent.this.getAppSettings());
                }

                /**
                 * Both search collaborators are new and need no session.
                 */
                private com.dralaNia.t.a.search.SearchFragment injectComicSearchFragment(com.dralaNia.t.a.search.SearchFragment instance) {
                    com.dralaNia.t.a.search.SearchInjections.injectPresenter(instance, createSearchPresenter());
                    com.dralaNia.t.a.search.SearchInjections.injectHotTagsLoader(instance, createHotTagsLoader());
                    return instance;
                }

                /**
                 * RegisterTask is built without the session.
                 */
                private com.dralaNia.features.authentication.task.RegisterTask createRegisterTask() {
                    return new com.dralaNia.features.authentication.task.RegisterTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(),
                            AppComponent.this.getAppSettings());
                }

                /**
                 * Gets only a record loader; the history screen also gets a remover.
                 */
                private com.dralaNia.ui.comic.record.ComicRecentFragment injectComicRecentFragment(com.dralaNia.ui.comic.record.ComicRecentFragment instance) {
                    com.dralaNia.ui.comic.record.ComicRecentFragmentInjector.injectRecordLoader(instance, createComicRecordLoader());
                    return instance;
                }

                private com.dralaNia.ui.comic.domain.ComicRemover createComicRemover() {
                    return new com.dralaNia.ui.comic.domain.ComicRemover(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                /**
                 * Pairs the shared DownloadManager with a LoadDownloadRecords from the root
                 * getter. That loader is not the one inside the manager, though both act on the
                 * same database and session.
                 */
                private DownloadFragment injectDownloadFragment(DownloadFragment instance) {
                    DownloadFragmentInjector.injectDownloadManager(instance, AppComponent.this.getDownloadManager());
                    DownloadFragmentInjector.injectDownloadRecordsLoader(instance, AppComponent.this.getLoadDownloadRecords());
                    DownloadFragmentInjector.injectMoveDownload(instance, createMoveDownload());
                    DownloadFragmentInjector.injectEpisodeLoader(instance, createMovieSession());
                    return instance;
                }

                /**
                 * FavoriteListFragment and MovieDetailRoute each get their own remover.
                 */
                private com.dralaNia.movietasks.MovieRemover createMovieRemover() {
                    return new com.dralaNia.movietasks.MovieRemover(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession(), AppComponent.this.getDownloadDatabase());
                }

                /**
                 * injectService receives the shared UserSession; the presenter is new.
                 */
                private com.dralaNia.feedback.base.FeedbackFragment injectFeedbackFragment(com.dralaNia.feedback.base.FeedbackFragment instance) {
                    com.dralaNia.feedback.base.FeedbackInjector.injectService(instance, AppComponent.this.getUserSession());
                    com.dralaNia.feedback.base.FeedbackInjector.injectPresenter(instance, createFeedbackPresenter());
                    return instance;
                }

                /**
                 * The config task and the report task below need only executors and the API
                 * service.
                 */
                private com.dralaNia.main.task.GetConfigTask createGetConfigTask() {
                    return new com.dralaNia.main.task.GetConfigTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService());
                }

                private com.dralaNia.main.task.ReportTask createReportTask() {
                    return new com.dralaNia.main.task.ReportTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService());
                }

                /**
                 * injectSendMailPresenter receives the CheckAccountTask; the reset task is a
                 * separate new object.
                 */
                private com.dralaNia.features.authentication.forgetpassword.ForgetPasswordFragment injectForgetPasswordFragment(com.dralaNia.features.authentication.forgetpassword.ForgetPasswordFragment instance) {
                    com.dralaNia.features.authentication.forgetpassword.ForgetPasswordMembersInjector.injectResetPasswordPresenter(instance, createResetPasswordTask());
                    com.dralaNia.features.authentication.forgetpassword.ForgetPasswordMembersInjector.injectSendMailPresenter(instance, createCheckAccountTask());
                    return instance;
                }

                /**
                 * Takes no session, like ResetPasswordTask.
                 */
                private CheckAccountTask createCheckAccountTask() {
                    return new CheckAccountTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService());
                }

                /**
                 * This screen gets its presenter from createMovieCategoryLoader rather than
                 * createMovieListLoader, through the same MoviesPresenterInjector.
                 */
                private com.dralaNia.movies.CategoryMoviesFragment injectCategoryMoviesFragment(com.dralaNia.movies.CategoryMoviesFragment instance) {
                    com.dralaNia.movies.MoviesPresenterInjector.injectPresenter(instance, createMovieCategoryLoader());
                    return instance;
                }

                /**
                 * The session-bound half of the feedback form pair.
                 */
                private com.dralaNia.screens.feedback.domain.FeedbackSubmitter createFeedbackSubmitter() {
                    return new com.dralaNia.screens.feedback.domain.FeedbackSubmitter(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                /**
                 * The payment and purchase history loaders are both new and both take the session.
                 */
                private com.dralaNia.ui.purchase.history.PurchaseHistoryFragment injectPurchaseHistoryFragment(com.dralaNia.ui.purchase.history.PurchaseHistoryFragment instance) {
                    com.dralaNia.ui.purchase.history.PurchaseHistoryFragmentInjector.injectPaymentHistoryLoader(instance, createPaymentHistoryLoader());
                    com.dralaNia.ui.purchase.history.PurchaseHistoryFragmentInjector.injectPurchaseHistoryLoader(instance, createPurchaseHistoryLoader());
                    return instance;
                }

                /**
                 * Gets a new password presenter and a new logout presenter.
                 */
                private com.dralaNia.features.authentication.password.ChangePasswordFragment injectChangePasswordFragment(com.dralaNia.features.authentication.password.ChangePasswordFragment instance) {
                    com.dralaNia.features.authentication.password.ChangePasswordFieldInjector.injectPasswordPresenter(instance, createPasswordPresenter());
                    com.dralaNia.features.authentication.password.ChangePasswordFieldInjector.injectLogoutPresenter(instance, createLogoutPresenter());
                    return instance;
                }

                /**
                 * Takes the session but not the settings.
                 */
                private com.dralaNia.features.authentication.presenter.PasswordPresenter createPasswordPresenter() {
                    return new com.dralaNia.features.authentication.presenter.PasswordPresenter(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                private com.dralaNia.features.authentication.task.ResetPasswordTask createResetPasswordTask() {
                    return new com.dralaNia.features.authentication.task.ResetPasswordTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService());
                }

                /**
                 * The login screen gets the shared session, then four new tasks. LoginTask,
                 * QuickLoginTask and GuestLoginTask also carry AppSettings; SendCodeTask does not.
                 */
                private LoginFragment injectLoginFragment(LoginFragment instance) {
                    LoginFragmentInjector.injectSettingsStore(instance, AppComponent.this.getUserSession());
                    LoginFragmentInjector.injectLoginTask(instance, createLoginTask());
                    LoginFragmentInjector.injectSendCodeTask(instance, createSendCodeTask());
                    LoginFragmentInjector.injectQuickLoginTask(instance, createQuickLoginTask());
                    LoginFragmentInjector.injectGuestLoginTask(instance, createGuestLoginTask());
                    return instance;
                }

                /**
                 * LoginFragment and BindAccountFragment both receive one, each its own.
                 */
                private SendCodeTask createSendCodeTask() {
                    return new SendCodeTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                /**
                 * Pairs a promotion task that holds session and settings with a QR code task that
                 * uses only the executors.
                 */
                private com.dralaNia.ui.promotion.detail.PromotionDetailFragment injectPromotionDetailFragment(com.dralaNia.ui.promotion.detail.PromotionDetailFragment instance) {
                    com.dralaNia.ui.promotion.detail.PromotionDetailFragmentInjector.injectPromotionTask(instance, createGetPromotionTask());
                    com.dralaNia.ui.promotion.detail.PromotionDetailFragmentInjector.injectQrCodeTask(instance, createQrCodeTask());
                    return instance;
                }

                /**
                 * Takes the session but not the settings.
                 */
                private com.dralaNia.features.authentication.task.BindAccountTask createBindAccountTask() {
                    return new com.dralaNia.features.authentication.task.BindAccountTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(),
                            AppComponent.this.getUserSession());
                }

                /**
                 * Twelve setters. Only the DownloadManager and UserSession are shared; the other
                 * ten are new objects, including the LoadDownloadRecords from the unscoped root
                 * getter.
                 */
                private MovieDetailRoute injectMovieDetailRoute(MovieDetailRoute instance) {
                    ViewModelInjectors.setDownloadManager(instance, AppComponent.this.getDownloadManager());
                    ViewModelInjectors.setUserSession(instance, AppComponent.this.getUserSession());
                    ViewModelInjectors.setMovieLoader(instance, createMovieSession());
                    ViewModelInjectors.setMoviesPresenter(instance, createMovieListLoader());
                    ViewModelInjectors.setLoadDownloadRecord(instance, createLoadDownloadRecord());
                    ViewModelInjectors.setLoadDownloadRecords(instance, AppComponent.this.getLoadDownloadRecords());
                    ViewModelInjectors.setLoadUrlPresenter(instance, createLoadMovieUrlPresenter());
                    ViewModelInjectors.setAddFavoritePresenter(instance, createAddFavoriteMoviePresenter());
                    ViewModelInjectors.setMovieRemover(instance, createMovieRemover());
                    ViewModelInjectors.setGetDownloadInfoTask(instance, createGetDownloadInfoTask());
                    ViewModelInjectors.setGetDownloadStatementTask(instance, createGetDownloadStatementTask());
                    ViewModelInjectors.setMoviePurchaser(instance, createMoviePurchaser());
                    return instance;
                }

                /**
                 * Only PromotionListFragment uses this task.
                 */
                private com.dralaNia.ui.promotion.task.GetPromotionListTask createGetPromotionListTask() {
                    return new com.dralaNia.ui.promotion.task.GetPromotionListTask(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession());
                }

                /**
                 * Both are new: a movie list presenter and a CategoryLoader as the data source.
                 */
                private CategoryMovieSearchFragment injectCategoryMovieSearchFragment(CategoryMovieSearchFragment instance) {
                    CategoryMovieSearchFragmentFieldInjector.setPresenter(instance, createMovieListLoader());
                    CategoryMovieSearchFragmentFieldInjector.setDataSource(instance, createCategoryLoader());
                    return instance;
                }

                /**
                 * Gets only a new movie list presenter, unlike the category variant above.
                 */
                private MovieSearchFragment injectMovieSearchFragment(MovieSearchFragment instance) {
                    MovieSearchFragmentFieldInjector.setPresenter(instance, createMovieListLoader());
                    return instance;
                }

                /**
                 * NewsPage gets the shared settings, a freshly read API key and a new news task.
                 */
                private com.dralaNia.ui.news.NewsPage injectNewsPage(com.dralaNia.ui.news.NewsPage instance) {
                    com.dralaNia.ui.news.NewsPageInjector.injectPreferenceStore(instance, AppComponent.this.getAppSettings());
                    com.dralaNia.ui.news.NewsPageInjector.injectApiKey(instance, AppComponent.this.getApiKey());
                    com.dralaNia.ui.news.NewsPageInjector.injectNewsTask(instance, createGetNewsTask());
                    return instance;
                }

                /**
                 * Receives only the shared AppSettings.
                 */
                private com.dralaNia.ui.settings.SettingsFragment injectSettingsFragment(com.dralaNia.ui.settings.SettingsFragment instance) {
                    com.dralaNia.ui.settings.SettingsFragmentInjector.injectPreferenceStore(instance, AppComponent.this.getAppSettings());
                    return instance;
                }

                /**
                 * The product group loader and the payment creator both take session and settings,
                 * on top of the session the fragment gets directly.
                 */
                private com.dralaNia.ui.purchase.pay.PaymentFragment injectPaymentFragment(com.dralaNia.ui.purchase.pay.PaymentFragment instance) {
                    com.dralaNia.ui.purchase.pay.PaymentFragmentInjector.injectSettingsStore(instance, AppComponent.this.getUserSession());
                    com.dralaNia.ui.purchase.pay.PaymentFragmentInjector.injectProductGroupLoader(instance, createProductGroupLoader());
                    com.dralaNia.ui.purchase.pay.PaymentFragmentInjector.injectPaymentCreator(instance, createPaymentCreator());
                    return instance;
                }

                /**
                 * The logout and user-loading objects are new; the settings object is the shared
                 * one.
                 */
                private com.dralaNia.profile.ProfileFragment injectProfileFragment(com.dralaNia.profile.ProfileFragment instance) {
                    com.dralaNia.profile.ProfileFragmentInjector.injectSettings(instance, AppComponent.this.getAppSettings());
                    com.dralaNia.profile.ProfileFragmentInjector.injectLogoutFlow(instance, createLogoutPresenter());
                    com.dralaNia.profile.ProfileFragmentInjector.injectLoadUserTask(instance, createLoadUserTask());
                    return instance;
                }

                /**
                 * Gets the shared session directly, plus a promotions task that holds settings
                 * instead.
                 */
                private com.dralaNia.t.b.promotion.PromotionFragment injectPromotionFragment(com.dralaNia.t.b.promotion.PromotionFragment instance) {
                    com.dralaNia.t.b.promotion.PromotionInjections.setSession(instance, AppComponent.this.getUserSession());
                    com.dralaNia.t.b.promotion.PromotionInjections.setPromotionLoader(instance, createGetPromotionsTask());
                    return instance;
                }

                /**
                 * Sets a single new report task.
                 */
                private com.dralaNia.promotion.ui.PromotionStatementFragment injectPromotionStatementFragment(com.dralaNia.promotion.ui.PromotionStatementFragment instance) {
                    com.dralaNia.promotion.ui.PromotionStatementFlowInjector.injectStatementFlow(instance, createPromotionReportTask());
                    return instance;
                }

                /**
                 * Sets a single new promotion list task.
                 */
                private com.dralaNia.ui.promotion.list.PromotionListFragment injectPromotionListFragment(com.dralaNia.ui.promotion.list.PromotionListFragment instance) {
                    com.dralaNia.ui.promotion.list.PromotionListFragmentInjector.injectPromotionListTask(instance, createGetPromotionListTask());
                    return instance;
                }

                /**
                 * Gets the shared session, a package loader without the session and a movie
                 * purchaser with it.
                 */
                private com.dralaNia.ui.purchase.product.ProductFragment injectProductFragment(com.dralaNia.ui.purchase.product.ProductFragment instance) {
                    com.dralaNia.ui.purchase.product.ProductFragmentInjector.injectSettingsStore(instance, AppComponent.this.getUserSession());
                    com.dralaNia.ui.purchase.product.ProductFragmentInjector.injectPurchasePackageLoader(instance, createPurchasePackageLoader());
                    com.dralaNia.ui.purchase.product.ProductFragmentInjector.injectMoviePurchaser(instance, createMoviePurchaser());
                    return instance;
                }

                /**
                 * The inject overloads from here on are this component's public side; each
                 * forwards to its private helper.
                 */
                @Override
                public void inject(com.dralaNia.ui.purchase.pay.PaymentFragment fragment) {
                    injectPaymentFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.promotion.ui.PromotionStatementFragment fragment) {
                    injectPromotionStatementFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.ui.comic.record.ComicRecentFragment fragment) {
                    injectComicRecentFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.features.authentication.register.RegisterFragment fragment) {
                    injectRegisterFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.t.a.search.SearchFragment fragment) {
                    injectComicSearchFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.ui.settings.SettingsFragment fragment) {
                    injectSettingsFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.feedback.base.FeedbackFragment fragment) {
                    injectFeedbackFragment(fragment);
                }

                @Override
                public void inject(MovieDetailRoute fragment) {
                    injectMovieDetailRoute(fragment);
                }

                @Override
                public void inject(com.dralaNia.ui.news.NewsPage fragment) {
                    injectNewsPage(fragment);
                }

                @Override
                public void inject(com.dralaNia.profile.ProfileFragment fragment) {
                    injectProfileFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.movies.MoviesBaseFragment fragment) {
                    injectMoviesBaseFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.ui.comic.record.ComicHistoryFragment fragment) {
                    injectComicHistoryFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.movies.CategoryMoviesFragment fragment) {
                    injectCategoryMoviesFragment(fragment);
                }

                @Override
                public void inject(FavoriteListFragment fragment) {
                    injectFavoriteListFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.t.b.promotion.PromotionFragment fragment) {
                    injectPromotionFragment(fragment);
                }

                @Override
                public void inject(CategoryMovieSearchFragment fragment) {
                    injectCategoryMovieSearchFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.ui.promotion.list.PromotionListFragment fragment) {
                    injectPromotionListFragment(fragment);
                }

                @Override
                public void inject(com.solletor.ui.main.category.CategoryFragment fragment) {
                    injectCategoryFragment(fragment);
                }

                @Override
                public void inject(DownloadFragment fragment) {
                    injectDownloadFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.ui.promotion.detail.PromotionDetailFragment fragment) {
                    injectPromotionDetailFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.features.authentication.forgetpassword.ForgetPasswordFragment fragment) {
                    injectForgetPasswordFragment(fragment);
                }

                /**
                 * Builds its ComicLoader inline instead of through a create* helper. It is new on
                 * each call and uses only the executors and the API service.
                 */
                @Override
                public void inject(com.dralaNia.comics.channel.ComicListFragment fragment) {
                    com.dralaNia.comics.channel.ComicChannelFieldInjector.setLoader(fragment, new com.comicapp.ui.comics.data.ComicLoader(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService()));
                }

                /**
                 * Builds LiveRoomsLoader inline with the executors, the API service and the shared
                 * session.
                 */
                @Override
                public void inject(com.app.resources.features.live.LiveListFragment fragment) {
                    com.app.resources.features.live.LiveListFragmentInjector.injectRoomsLoader(fragment, new com.app.resources.features.live.LiveRoomsLoader(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService(), AppComponent.this.getUserSession()));
                }

                /**
                 * Builds RankingPresenter inline; it needs no session.
                 */
                @Override
                public void inject(com.dralaNia.comics.channel.RankingFragment fragment) {
                    com.dralaNia.comics.channel.RankingInjections.injectPresenter(fragment, new com.dralaNia.ui.comics.presenters.RankingPresenter(AppComponent.this.getAppExecutors(), AppComponent.this.getApiService()));
                }

                @Override
                public void inject(com.dralaNia.t.a.comicdetail.ComicViewFragment fragment) {
                    injectComicViewFragment(fragment);
                }

                @Override
                public void inject(MainFragment fragment) {
                    injectMainFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.features.authentication.phone.BindPhoneFragment fragment) {
                    injectBindPhoneFragment(fragment);
                }

                @Override
                public void inject(MovieSearchFragment fragment) {
                    injectMovieSearchFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.ui.purchase.product.ProductFragment fragment) {
                    injectProductFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.feedback.ui.FeedbackFormFragment fragment) {
                    injectFeedbackFormFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.features.authentication.account.BindAccountFragment fragment) {
                    injectBindAccountFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.ui.video.channel.ChannelFragment fragment) {
                    injectChannelFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.ui.purchase.history.PurchaseHistoryFragment fragment) {
                    injectPurchaseHistoryFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.features.authentication.password.ChangePasswordFragment fragment) {
                    injectChangePasswordFragment(fragment);
                }

                @Override
                public void inject(LoginFragment fragment) {
                    injectLoginFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.t.b.actress.ActressFragment fragment) {
                    injectActressFragment(fragment);
                }

                @Override
                public void inject(com.dralaNia.comic.channel.ComicChannelFragment fragment) {
                    injectComicChannelFragment(fragment);
                }

                /**
                 * The fragment is not kept; injected values come only from the enclosing
                 * components.
                 */
                private FragmentComponentImpl(Fragment fragment) {
                }
            }
        }
    }
}
