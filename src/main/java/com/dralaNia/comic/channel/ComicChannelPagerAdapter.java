/*
 * Pager adapter that turns a list of ComicChannelObj into one page per entry, titled by its value
 * and built from a ComicChannelArgs wrapping that channel. The list is kept by reference and can
 * be read back through getChannels for rebinding.
 */
package com.dralaNia.comic.channel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.resources.model.comic.ComicChannelObj;
import com.dralaNia.comics.channel.ComicChannelFragment;

import java.util.List;

final class ComicChannelPagerAdapter extends FragmentStatePagerAdapter {


  private final List<ComicChannelObj> channels;

  ComicChannelPagerAdapter(FragmentManager fm, List<ComicChannelObj> channels) {
    // With this behavior only the page on screen reaches the resumed state.
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.channels = channels;
  }

  @Override
  public int getCount() {
    return channels.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return channels.get(position).value;
  }

  @Override
  public Fragment getItem(int position) {
    ComicChannelObj channel = channels.get(position);
    // A new page fragment is created from the channel at this position; the state adapter restores
    // saved state for it.
    return new ComicChannelFragment.ComicChannelArgs(channel).getFragment();
  }

  public List<ComicChannelObj> getChannels() {
    return this.channels;
  }
}
