package com.dralaNia.ui.video.channel;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.resources.App;
import com.app.resources.FragmentComponent;
import com.app.resources.R;
import com.dralaNia.binding.ChannelsBinding;
import com.dralaNia.data.AppSettings;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.model.Channel;
import com.dralaNia.model.ExternalSource;
import com.dralaNia.movies.ChannelMoviesFragment;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.navigation.WebScreen;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.search.CategoryMovieSearchFragment;
import com.dralaNia.t.b.loader.ChannelLoader;
import com.dralaNia.t.b.loader.ExternalSourceLoader;
import com.dralaNia.ui.main.BaseMvpFragment;
import com.dralaNia.ui.main.PageId;
import com.dralaNia.utils.StringUtils;

import java.util.List;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The video home, the first tab: the movie channels, each channel's movies in a page of its own. */
public final class ChannelFragment extends BaseMvpFragment<ChannelsView> implements ActionListener {
    AppSettings preferenceStore;
    UserSession settingsStore;
    ExternalSourceLoader externalSourceLoader;
    ChannelLoader channelLoader;

    private final ViewSupplier<ChannelsView> viewSupplier =
            new ViewSupplier<>(this, view -> new ChannelsView(ChannelsBinding.bind(view)));
    private FragmentNavigator navigator;
    /**
     * Kept across stop and start, so a later start rebinds without loading. It stays null if a
     * load was cut off by onStop.
     */
    private List<Channel> channels;

    public ChannelFragment() {
        super(R.layout.view_channels);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (channelLoader == null) {
            ((FragmentComponent) new FragmentComponentManager(this).generatedComponent()).inject(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
        // The navigator is taken once and used by the click handlers wired up in onStart.
        navigator = FragmentNavigator.from(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ChannelsView view = viewSupplier.get();
        view.setOnSearchClick(() -> navigator.navigate(new CategoryMovieSearchFragment.CategoryMovieSearchFragmentArgs()));
        // The observers are set at each tap, replacing those of the tap before.
        view.setOnSourcesClick(() -> externalSourceLoader
                .setOnSources(sources -> view.showSources(sources, this::openSource))
                .setOnError(this::onEvent)
                .load(false));
        // Channels load only once. A later start builds a fresh adapter over the kept list.
        if (channels == null) {
            channelLoader.setOnChannels(this::showChannels).setOnError(this::onEvent).load();
        } else {
            showChannels(channels);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A load still running when stopped delivers nothing, and the next start asks again.
        channelLoader.clearObservers();
        externalSourceLoader.clearObservers();
    }

    private void showChannels(List<Channel> channels) {
        this.channels = channels;
        // The child fragment manager keeps the pages with this fragment. With this behavior only
        // the page on screen reaches resumed; the others stop at started.
        viewSupplier.get().bindChannels(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Uses the list passed in, which is also the one stored in the field.
                return new ChannelMoviesFragment.ChannelScreen(channels.get(position)).getFragment();
            }

            @Override
            public int getCount() {
                return channels.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The tab titles come from here through setupWithViewPager.
                return channels.get(position).value;
            }
        });
    }

    // A web source opens its page; type "2" is the user's own profile (or the login).
    private void openSource(ExternalSource source) {
        if ("2".equals(source.type)) {
            // The profile is shown only to a logged-in user; anyone else is sent to the login.
            navigator.navigate(settingsStore.getUser() != null ? PageId.PROFILE.getScreen() : new AuthActivity.LoginRequest());
        } else if (!StringUtils.isEmpty(source.url)) {
            navigator.navigate(new WebScreen(source.url));
        }
    }

    @Override
    protected ViewSupplier<ChannelsView> getViewSupplier() {
        return viewSupplier;
    }

    @Override
    protected PageId getPageId() {
        return PageId.VIDEO;
    }

    @Override
    public void onEvent(ErrorInfo error) {
        // The message is category.code.s plus the server index. Category "net", code 404 and
        // server index 1 show "net.404.s1".
        ResultRouter.withLogging(e -> viewSupplier.get().showMessage(e.getCategory() + "." + e.getCode() + ".s"
                + App.from(requireContext()).getServerIndex())).accept(error);
    }

    public static final class ChannelsScreen extends BaseScreen {

        public static final Parcelable.Creator<ChannelsScreen> CREATOR = new Parcelable.Creator<ChannelsScreen>() {
            @Override
            public ChannelsScreen createFromParcel(Parcel source) {
                return new ChannelsScreen(source);
            }

            @Override
            public ChannelsScreen[] newArray(int size) {
                return new ChannelsScreen[size];
            }
        };

        public ChannelsScreen() {
            super("影片首頁");
        }

        @Override
        protected Fragment createFragment() {
            return new ChannelFragment();
        }

        private ChannelsScreen(Parcel in) {
            super(in);
        }
    }
}
