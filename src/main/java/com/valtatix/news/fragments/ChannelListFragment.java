package com.valtatix.news.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.e.a.d_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.R;
import com.valtatix.news.adapters.ChannelsAdapter;
import com.valtatix.news.model.Channel2;

import java.util.ArrayList;
import java.util.List;

public class ChannelListFragment extends d_2 {

    @BindView
    RecyclerView channelsGridView;

    List<Channel2> channels;

    public static ChannelListFragment newInstance(ArrayList<Channel2> channels) {
        ChannelListFragment fragment = new ChannelListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("channels", channels);
        fragment.g(arguments);
        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_list, container, false);
        ButterKnife.a(this, view);
        return view;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        if (j() != null) {
            channels = (List<Channel2>) j().getSerializable("channels");
        }
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        setupGrid();
    }

    private void setupGrid() {
        int columns = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(n(), columns);
        channelsGridView.setLayoutManager(layoutManager);
        ChannelsAdapter adapter = new ChannelsAdapter(n(), channels);
        channelsGridView.setAdapter(adapter);
    }
}
