package com.valtatix.news.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.valtatix.news.R;
import com.google.android.material.tabs.TabLayout;

public class ChannelFragment_ViewBinding implements Unbinder {
    private ChannelFragment target;

    public ChannelFragment_ViewBinding(ChannelFragment target, View source) {
        this.target = target;

        target.viewPager = b_2.a(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = b_2.a(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);

    }
}
