/*
 * Shows one comic channel as a paged grid, configured from the ComicChannelArgs object that
 * getScreen returns. onCreate copies the channel key, name and tag out of those arguments. The key
 * and tag go, with the channel type, to the base class's page loaders, while the name decides
 * whether the tab strip is shown. The nested arguments class creates the fragment and sets its
 * fade animations. It writes its three fields to a Parcel after the base screen state and reads
 * them back in the same order.
 */
package com.dralaNia.comics.channel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import androidx.arch.core.util.Function;

import com.app.resources.R;
import com.dralaNia.binding.ComicsBinding;
import com.dralaNia.features.shared.UmengObserver;
import com.app.resources.model.comic.ComicChannelObj;
import com.comicapp.ui.comics.ComicListContract;
import com.dralaNia.navigation.BaseScreen;

public final class ComicChannelFragment extends ComicListFragment {

    private int channelId;
    private String channelName;

    private String channelTag;

    public ComicChannelFragment() {
        super(R.layout.layout_comics);
    }

    @Override
    protected Function<View, ComicListContract.View> createViewSupplierFactory() {
        // Every bound view becomes a NormalComicChannelView over the layout's binding, with a null
        // title; that subclass fixes the page size at 15.
        return view -> new ComicChannelView.NormalComicChannelView(ComicsBinding.bind(view), null);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The screen must be a ComicChannelArgs; any other screen type throws ClassCastException
        // here.
        ComicChannelArgs channelArgs = (ComicChannelArgs) getScreen();
        // The lifecycle observer is registered with the page name supplied by the arguments.
        getLifecycle().addObserver(new UmengObserver(channelArgs.getPageName()));
        channelId = channelArgs.channelKey;
        channelName = channelArgs.channelValue;
        channelTag = channelArgs.channelTagName;
    }

    @Override
    protected void loadUnfilteredPage(boolean clearExisting) {
        loadPage(ComicListContract.CHANNEL_TYPE, channelId, channelTag, clearExisting);
    }

    @Override
    protected void loadFilteredPage(boolean ended, boolean clearExisting) {
        // ended maps to filter value 1 and anything else to 0; the base class passes ended true
        // only for tab index 2.
        loadPageFiltered(ComicListContract.CHANNEL_TYPE, channelId, channelTag, ended ? 1 : 0, clearExisting);
    }

    @Override
    protected void setupTabs() {
        // Only two fixed channel names show the tabs, and every other channel hides them;
        // channelName must be non-null here.
        if (channelName.equals("\u97e9\u6f2b") || channelName.equals("\u540c\u4eba\u5fd7")) {
            setTabsVisible(true);
        } else {
            setTabsVisible(false);
        }
    }

    public static final class ComicChannelArgs extends BaseScreen {

        public ComicChannelArgs(ComicChannelObj bean) {
            // The channel's display value is also what the base screen is constructed with.
            super(bean.value);
            channelKey = bean.key;
            channelValue = bean.value;
            channelTagName = bean.tagName;
        }

        @Override
        protected Fragment createFragment() {
            return new ComicChannelFragment();
        }

        @Override
        public void applyPushAnimation(FragmentTransaction transaction, boolean enter) {
            // On push only the entering fragment fades in; the exit animation id 0 means no
            // animation.
            if (!enter) {
                return;
            }
            transaction.setCustomAnimations(R.anim.enter_fade, 0);
        }

        @Override
        public void applyPopAnimation(FragmentTransaction transaction, boolean enter) {
            // On pop only the leaving fragment fades out; the enter animation id 0 means none.
            if (enter) {
                return;
            }
            transaction.setCustomAnimations(0, R.anim.exit_fade);
        }

        public final int channelKey;

        public final String channelValue;

        public final String channelTagName;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Base screen state is written first, so the Parcel constructor must call super(in)
            // before reading these three values in this same order.
            super.writeToParcel(dest, flags);
            dest.writeInt(channelKey);
            dest.writeString(channelValue);
            dest.writeString(channelTagName);
        }

        protected ComicChannelArgs(Parcel in) {
            super(in);
            this.channelKey = in.readInt();
            this.channelValue = in.readString();
            this.channelTagName = in.readString();
        }

        /**
         * Parcelable creator that rebuilds the arguments through the protected Parcel constructor.
         */
        public static final Parcelable.Creator<ComicChannelArgs> CREATOR = new Parcelable.Creator<ComicChannelArgs>() {
            @Override
            public ComicChannelArgs createFromParcel(Parcel source) {
                return new ComicChannelArgs(source);
            }

            @Override
            public ComicChannelArgs[] newArray(int size) {
                return new ComicChannelArgs[size];
            }
        };
    }
}
