package com.valtatix.news.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.valtatix.news.R;

public class ChannelListFragment_ViewBinding implements Unbinder {
    private ChannelListFragment target;

    public ChannelListFragment_ViewBinding(ChannelListFragment target, View source) {
        this.target = target;

        target.channelsGridView = b_2.a(source, R.id.channelsGrid, "field 'channelsGridView'", RecyclerView.class);

    }
}
