package com.dralaNia.comic.channel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.u;

import com.app.resources.model.comic.ComicChannelObj;
import com.dralaNia.comics.channel.ComicListFragment;

import java.util.List;

final class ComicChannelPagerAdapter extends u {


  private final List<ComicChannelObj> channels;

  ComicChannelPagerAdapter(FragmentManager fm, List<ComicChannelObj> channels) {
    // 1: only the current page's fragment is resumed
    super(fm, 1);
    this.channels = channels;
  }

  @Override
  public int c() {
    return channels.size();
  }

  @Override
  public CharSequence e(int position) {
    return channels.get(position).value;
  }

  @Override
  public Fragment p(int position) {
    ComicChannelObj channel = channels.get(position);
    return new ComicListFragment.ComicChannelArgs(channel).getFragment();
  }

  public List<ComicChannelObj> getChannels() {
    return this.channels;
  }
}
