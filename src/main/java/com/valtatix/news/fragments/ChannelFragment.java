package com.valtatix.news.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.e.a.d_2;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.DashboardActivity;
import com.valtatix.news.R;
import com.valtatix.news.adapters.ProgrammeDatePagerAdapter;
import com.valtatix.news.model.Channel2;
import com.google.android.material.tabs.TabLayout;

public class ChannelFragment extends d_2 {

    @BindView
    ViewPager viewPager;

    @BindView
    TabLayout tabLayout;

    Channel2 channel;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (j() != null) {
            channel = (Channel2) j().getSerializable("param1");
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_channel, container, false);
        ButterKnife.a(this, view);
        return view;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        setupTabs();

        playVideo();

        Log.e("channel name",channel.getChannelName());

        ((DashboardActivity)n()).setToolbarTitle(channel.getChannelName());
    }

    private void playVideo() {
        Log.e("in ","play video");
    }

    private void setupTabs() {
        if (channel == null) return;
        String channelName = channel.getChannelName();
        if (channelName == null) return;
        ProgrammeDatePagerAdapter pagerAdapter = new ProgrammeDatePagerAdapter(n(), n().k(), channelName);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.a(viewPager, true);
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabLayout.getTabCount(); i++){
            TabLayout.g tab = tabLayout.a(i);
            tab.a(pagerAdapter.createDayTabView(i));
        }
    }
}
