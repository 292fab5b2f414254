package com.dralaNia.comic.channel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.app.resources.R;
import com.dralaNia.binding.BottomNavHelper;
import com.dralaNia.binding.ComicTabsBinding;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.ExternalSource;
import com.app.resources.model.comic.ComicChannelObj;
import com.dralaNia.ui.main.BasePresenter;
import com.dralaNia.ui.main.ChannelView;
import com.dralaNia.ui.main.SectionType;
import com.dralaNia.utils.callback.SourceCallback;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

final class ComicChannelView extends BasePresenter implements ChannelView {

  private final ComicTabsBinding binding;
  private final HeaderView sharedToolbar;
  private SourceCallback<ExternalSource, AlertDialogHelper> externalSourceHandler;

  ComicChannelView(ComicTabsBinding binding) {
    super(SectionType.COMIC, BottomNavHelper.create(binding.bottomNav));

    externalSourceHandler = new SourceCallback<ExternalSource, AlertDialogHelper>() {
      @Override
      public void onSelected(ExternalSource externalSource, AlertDialogHelper dialog) {

      }
    };

    this.binding = binding;

    sharedToolbar = new HeaderView(binding.toolbarComic);
    sharedToolbar.setTitle(R.string.bottom_menu_comic);

    sharedToolbar.inflateMenu(R.menu.menu_search_novel);

    binding.tabChannels.setupWithViewPager(binding.pagerChannels);
    binding.tabChannels.setTabMode(0);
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
  public void showTitle(String title) {
    AlertDialogHelper.show(binding.root.getContext(), title);
  }

  @Override
  public void saveState(Bundle state) {
    super.saveState(state);
    state.putInt("key-selected-page", binding.pagerChannels.getCurrentItem());
    sharedToolbar.hide();
    binding.tabChannels.o();
  }

  @Override
  public void setOnLoginClick(Runnable runnable) {
    sharedToolbar.setOnLoginClick(runnable);
  }

  @Override
  public void restoreState(Bundle state) {
    int selected = state.getInt("key-selected-page", 0);
    if (selected > 0) {
      binding.pagerChannels.setCurrentItem(selected);
    }
    sharedToolbar.show();
    binding.tabChannels.d(new TabSelectionListener());
  }

  @Override
  public void setOnHistoryClick(Runnable runnable) {
    sharedToolbar.setOnHistoryClick(runnable);
  }

  @Override
  public void bindChannels(PagerAdapter pagerAdapter, List<ComicChannelObj> channelObjList) {
    binding.pagerChannels.setAdapter(pagerAdapter);
  }


  private class TabSelectionListener implements TabLayout.d_2 {

    private final int selectedColor;
    private final int unselectedColor;

    private TabSelectionListener() {
      selectedColor = getColor(R.color.light_orange);
      unselectedColor = getColor(R.color.light_orange_translucent_70);
    }

    @Override
    public void a(TabLayout.Tab tab) {
    }

    @Override
    public void b(TabLayout.Tab tab) {
      View view = tab.e();
      if (view instanceof TextView) {
        ((TextView) view).setTextColor(unselectedColor);
      }
    }

    @Override
    public void c(TabLayout.Tab tab) {
      binding.pagerChannels.setCurrentItem(tab.g());
      View view = tab.e();
      if (view instanceof TextView) {
        ((TextView) view).setTextColor(selectedColor);
      }
    }
  }
}
