package com.valtatix.news.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.valtatix.news.R;

public class ChannelsFragment_ViewBinding implements Unbinder {
    private ChannelsFragment target;

    public ChannelsFragment_ViewBinding(ChannelsFragment target, View source) {
        this.target = target;

        target.dividerView = b_2.a(source, R.id.divider, "field 'dividerView'", TextView.class);
        target.progressBar = b_2.a(source, R.id.progressLayout, "field 'progressBar'");
        target.viewPager = b_2.a(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.tabRecyclerView = b_2.a(source, R.id.tab_recyclerView, "field 'tabRecyclerView'", RecyclerView.class);

    }
}
