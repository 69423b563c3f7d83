/*
 * Shows one channel's programme schedule as day tabs over a ViewPager and puts the channel name in
 * the dashboard toolbar. onCreate takes the Channel2 from the param1 argument. onViewCreated then
 * builds the tabs, calls playVideo, which only logs, and sets the toolbar title. Setting the title
 * requires the host to be a DashboardActivity.
 */
package com.valtatix.news.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.DashboardActivity;
import com.valtatix.news.R;
import com.valtatix.news.adapters.ProgrammeDatePagerAdapter;
import com.valtatix.news.model.Channel2;
import com.google.android.material.tabs.TabLayout;

public class ChannelFragment extends Fragment {

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    Channel2 channel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channel = (Channel2) getArguments().getSerializable("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_channel, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupTabs();

        playVideo();

        Log.e("channel name",channel.getChannelName());

        ((DashboardActivity)getActivity()).setToolbarTitle(channel.getChannelName());
    }

    private void playVideo() {
        Log.e("in ","play video");
    }

    private void setupTabs() {
        // Without a channel or a channel name, no adapter is set and the pager stays empty.
        if (channel == null) return;
        String channelName = channel.getChannelName();
        if (channelName == null) return;
        ProgrammeDatePagerAdapter pagerAdapter = new ProgrammeDatePagerAdapter(getActivity(), getActivity().getSupportFragmentManager(), channelName);
        viewPager.setAdapter(pagerAdapter);
        // This call creates the tabs from the adapter, so custom views can be attached only after
        // it. Passing true makes the tabs follow later adapter changes.
        tabLayout.setupWithViewPager(viewPager, true);
        // A zero height hides the selection underline.
        tabLayout.setSelectedTabIndicatorHeight(0);
        // Example: an adapter with seven pages yields tabs 0 to 6, and each tab gets the view the
        // adapter builds for that index.
        for (int i = 0; i < tabLayout.getTabCount(); i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.createDayTabView(i));
        }
    }
}
