package com.valtatix.news;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.google.android.material.tabs.TabLayout;
import com.longtailvideo.jwplayer.JWPlayerView;

public class ChannelActivity_ViewBinding implements Unbinder {
    private ChannelActivity target;

    public ChannelActivity_ViewBinding(ChannelActivity target, View source) {
        this.target = target;

        target.viewPager = b_2.a(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.mCoordinatorLayout = b_2.a(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.tabLayout = b_2.a(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.toolbarTitle = b_2.a(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.playerView = b_2.a(source, R.id.playerView, "field 'playerView'", JWPlayerView.class);
    }
}
