/*
 * Presents the comic channel screen: a toolbar, a scrollable tab row tied to a view pager, a
 * sources dialog and error dialogs. The fragment hands in click callbacks, which go to the
 * toolbar, and a source handler kept here until the dialog uses it. onBind restores the saved page
 * and attaches the toolbar and tab listener; onUnbind saves the page and releases both, so the two
 * calls must come in pairs.
 */
package com.dralaNia.comic.channel;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.app.resources.R;
import com.dralaNia.binding.BottomNavBinding;
import com.dralaNia.binding.ComicTabsBinding;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.ExternalSource;
import com.app.resources.model.comic.ComicChannelObj;
import com.dralaNia.ui.main.BasePresenter;
import com.dralaNia.ui.main.ChannelView;
import com.dralaNia.ui.main.PageId;
import com.dralaNia.utils.callback.SourceCallback;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

final class ComicChannelView extends BasePresenter implements ChannelView {

  private final ComicTabsBinding binding;
  private final HeaderView sharedToolbar;
  private SourceCallback<ExternalSource, AlertDialogHelper> externalSourceHandler;

  ComicChannelView(ComicTabsBinding binding) {
    super(PageId.COMIC, BottomNavBinding.bind(binding.bottomNav));

    // A no-op default, so a tap in the sources dialog before a handler is set does nothing.
    externalSourceHandler = new SourceCallback<ExternalSource, AlertDialogHelper>() {
      @Override
      public void onSelected(ExternalSource externalSource, AlertDialogHelper dialog) {

      }
    };

    this.binding = binding;

    sharedToolbar = new HeaderView(binding.toolbarComic);
    sharedToolbar.setTitle(R.string.bottom_menu_comic);

    sharedToolbar.inflateMenu(R.menu.menu_search_novel);

    // Tabs are filled from the adapter's page titles each time the pager gets an adapter.
    binding.tabChannels.setupWithViewPager(binding.pagerChannels);
    binding.tabChannels.setTabMode(TabLayout.MODE_SCROLLABLE);
    // Keeps two pages on each side of the current one alive.
    binding.pagerChannels.setOffscreenPageLimit(2);
  }

  @Override
  public void setOnSearchClick(Runnable runnable) {
    sharedToolbar.setOnSearchClick(runnable);
  }

  @Override
  public void setOnExternalSourceSelected(
      SourceCallback<ExternalSource, AlertDialogHelper> clickHandler) {
    externalSourceHandler = clickHandler;
  }

  @Override
  public void setOnSourcesClick(Runnable runnable) {
    sharedToolbar.setOnItemClick(R.id.menu_sources, runnable);
  }

  @Override
  public void showSources(List<ExternalSource> sources) {
    ListView list = new ListView(context);
    // Each row shows a source's url in list order, so a row position is also its index in sources.
    list.setAdapter(new ArrayAdapter<>(context, R.layout.adapter_select_api, sources.stream().map(source -> source.url).toArray()));
    AlertDialogHelper dialog = new AlertDialogHelper.Builder(context).setTitle(R.string.video_home_sources)
        .setView(list).setCloseButton(R.string.dialog_button_cancel).show();
    // The tap passes the chosen source and the open dialog, which the handler is expected to
    // dismiss.
    list.setOnItemClickListener((parent, view, position, id) -> externalSourceHandler.onSelected(sources.get(position), dialog));
  }

  @Override
  public void showErrorCode(String message) {
    AlertDialogHelper.show(context, message);
  }

  @Override
  public void onUnbind(Bundle state) {
    super.onUnbind(state);
    // Saved here and read back in onBind under the same key.
    state.putInt("key-selected-page", binding.pagerChannels.getCurrentItem());
    sharedToolbar.release();
    binding.tabChannels.clearOnTabSelectedListeners();
  }

  @Override
  public void setOnLoginClick(Runnable runnable) {
    sharedToolbar.setOnLoginClick(runnable);
  }

  @Override
  public void onBind(Bundle state) {
    int selected = state.getInt("key-selected-page", 0);
    // Page 0 is the default pager position, so only later pages need setting.
    if (selected > 0) {
      binding.pagerChannels.setCurrentItem(selected);
    }
    sharedToolbar.attach();
    // A new listener is added on every bind; onUnbind clears them so they do not pile up.
    binding.tabChannels.addOnTabSelectedListener(new TabSelectionListener());
  }

  @Override
  public void setOnHistoryClick(Runnable runnable) {
    sharedToolbar.setOnHistoryClick(runnable);
  }

  @Override
  public void setOnRecentClick(Runnable runnable) {
    sharedToolbar.setOnItemClick(R.id.menu_recent, runnable);
  }

  @Override
  public void bindChannels(PagerAdapter pagerAdapter, List<ComicChannelObj> channelObjList) {
    binding.pagerChannels.setAdapter(pagerAdapter);
  }


  /**
   * Colors tabs that use a TextView custom view, full orange when selected and translucent orange
   * otherwise.
   */
  private class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    private final int selectedColor;
    private final int unselectedColor;

    private TabSelectionListener() {
      selectedColor = getColor(R.color.light_orange);
      unselectedColor = getColor(R.color.light_orange_translucent_70);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
      View view = tab.getCustomView();
      if (view instanceof TextView) {
        ((TextView) view).setTextColor(unselectedColor);
      }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
      // Moves the pager to the tapped tab's position before recoloring it.
      binding.pagerChannels.setCurrentItem(tab.getPosition());
      View view = tab.getCustomView();
      if (view instanceof TextView) {
        ((TextView) view).setTextColor(selectedColor);
      }
    }
  }
}
