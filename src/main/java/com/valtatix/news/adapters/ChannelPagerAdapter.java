/*
 * Supplies one ChannelListFragment page per category plus a first page with every channel, the
 * same ALL-first order as the category tabs. A category page lists the channels with a category
 * entry whose id equals that category's id. Each filtered list is built on first request and
 * cached by category id in channelsByGroup.
 */
package com.valtatix.news.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valtatix.news.fragments.ChannelListFragment;
import com.valtatix.news.model.CategorySummary;
import com.valtatix.news.model.Channel2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

    Context context;
    ArrayList<Channel2> channels;
    ArrayList<CategorySummary> groups;
    ChannelGroupListener listener;

    Map<Integer, ArrayList<Channel2>> channelsByGroup = new HashMap<>();

    public ChannelPagerAdapter(Context context, FragmentManager fm, ArrayList<CategorySummary> groups, ArrayList<Channel2> channels, ChannelGroupListener listener) {
        super(fm);
        this.context = context;
        this.channels = channels;
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // Page 0 gets the full list; page n gets the channels of groups[n - 1], e.g. page 3 shows
        // groups[2].
        return ChannelListFragment.newInstance(position == 0 ? channels : getChannelsForGroup(position - 1));
    }

    @Override
    public int getCount() {
        return groups.size() + 1;
    }

    /**
     * Takes an index into groups, not a page position.
     */
    public ArrayList<Channel2> getChannelsForGroup(int position) {
        int groupId = groups.get(position).getId();

        // The cache is filled lazily and nothing here clears it, so a group's list is computed
        // once from the channels held at that time.
        if (channelsByGroup.containsKey(groupId)) {
            return channelsByGroup.get(groupId);
        }

        ArrayList<Channel2> groupChannels = new ArrayList<>();
        for (Channel2 currentChannel: channels) {
            // Every category entry of a channel is checked, and each one whose id equals groupId
            // adds the channel to the result.
            for (Channel2.ChannelCategory currentCategory : currentChannel.getCategory()) {
                if (currentCategory.getCategoryId() == groupId) {
                    groupChannels.add(currentChannel);
                }
            }
        }

        channelsByGroup.put(groupId, groupChannels);
        return groupChannels;
    }

    public interface ChannelGroupListener {

    }
}
