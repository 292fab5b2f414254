package com.dralaNia.ui.video.channel;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.util.Consumer;
import androidx.viewpager.widget.PagerAdapter;

import com.app.resources.R;
import com.dralaNia.binding.BottomNavBinding;
import com.dralaNia.binding.ChannelsBinding;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.ExternalSource;
import com.dralaNia.presentation.actions.LoginView;
import com.dralaNia.ui.main.BasePresenter;
import com.dralaNia.ui.main.PageId;

import java.util.ArrayList;
import java.util.List;

// The video home: a tab a channel, the channel's movies in the pager, search and the external sources.
final class ChannelsView extends BasePresenter implements LoginView {
    private final ChannelsBinding binding;
    /**
     * Both actions start as no-ops, so a toolbar tap before they are wired up does nothing.
     */
    private Runnable onSearchClick = () -> {};
    private Runnable onSourcesClick = () -> {};

    ChannelsView(ChannelsBinding binding) {
        super(PageId.VIDEO, BottomNavBinding.bind(binding.bottomNav));
        this.binding = binding;
        binding.toolbarChannel.getRoot().inflateMenu(R.menu.menu_video_home);
        binding.toolbarChannel.getRoot().setOnMenuItemClickListener(item -> {
            (item.getItemId() == R.id.menu_search ? onSearchClick : onSourcesClick).run();
            return true;
        });
        // The tabs follow the adapter set later in bindChannels, titled by its getPageTitle.
        binding.tabChannels.setupWithViewPager(binding.pagerChannels);
    }

    void setOnSearchClick(Runnable action) {
        onSearchClick = action;
    }

    void setOnSourcesClick(Runnable action) {
        onSourcesClick = action;
    }

    void bindChannels(PagerAdapter adapter) {
        binding.pagerChannels.setAdapter(adapter);
    }

    void showSources(List<ExternalSource> sources, Consumer<ExternalSource> onSelected) {
        List<String> urls = new ArrayList<>();
        for (ExternalSource source : sources) {
            urls.add(source.url);
        }
        ListView list = new ListView(context);
        // The rows are the sources' urls in the same order, so a row's position is also its index
        // in sources.
        list.setAdapter(new ArrayAdapter<>(context, R.layout.adapter_select_api, urls));
        AlertDialogHelper dialog = new AlertDialogHelper.Builder(context).setTitle(R.string.video_home_sources)
                .setView(list).setCloseButton(R.string.dialog_button_cancel).show();
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog closes before the choice is passed on.
            dialog.dismiss();
            onSelected.accept(sources.get(position));
        });
    }

    @Override
    public void onUnbind(Bundle state) {
        super.onUnbind(state);
        // Dropping the listener stops toolbar taps from reaching the actions once unbound.
        binding.toolbarChannel.getRoot().setOnMenuItemClickListener(null);
    }
}
