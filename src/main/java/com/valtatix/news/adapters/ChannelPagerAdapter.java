package com.valtatix.news.adapters;

import android.content.Context;

import com.valtatix.news.fragments.ChannelListFragment;
import com.valtatix.news.model.CategorySummary;
import com.valtatix.news.model.Channel2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Page 0 shows all channels; page i shows group i - 1, so the count is groups.size() + 1.
 */
public class ChannelPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    Context context;
    ArrayList<Channel2> channels;
    ArrayList<CategorySummary> groups;
    ChannelGroupListener listener;

    Map<Integer, ArrayList<Channel2>> programmesByGroup = new HashMap<>();

    public ChannelPagerAdapter(Context context, androidx.fragment.app.FragmentManager fm, ArrayList<CategorySummary> groups, ArrayList<Channel2> channels, ChannelGroupListener listener) {
        super(fm);
        this.context = context;
        this.channels = channels;
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int i) {
        return ChannelListFragment.newInstance(i == 0 ? channels : getChannelsForGroup(i - 1));
    }

    @Override
    public int getCount() {
        return groups.size() + 1;
    }

    /**
     * Results are cached per group id and never cleared, so changes to channels after the first
     * lookup are not reflected. A channel listing the same category twice is added twice.
     * getCategory must not be null.
     */
    public ArrayList<Channel2> getChannelsForGroup(int position) {
        int groupId = groups.get(position).getId();

        if (programmesByGroup.containsKey(groupId)) {
            return programmesByGroup.get(groupId);
        }

        ArrayList<Channel2> allChannels = new ArrayList<>();
        for (Channel2 currentChannel: channels) {
            for (Channel2.ChannelCategory currentCategory : currentChannel.getCategory()) {
                if (currentCategory.getCategoryId() == groupId) {
                    allChannels.add(currentChannel);
                }
            }
        }

        programmesByGroup.put(groupId, allChannels);
        return allChannels;
    }

    public interface ChannelGroupListener {

    }
}
