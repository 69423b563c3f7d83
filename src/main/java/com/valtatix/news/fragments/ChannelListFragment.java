/*
 * Shows a list of channels as a three-column grid. newInstance stores the list in the arguments,
 * and onCreate reads it back before any view exists. onViewCreated then attaches a grid layout
 * manager and a ChannelsAdapter over that list.
 */
package com.valtatix.news.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.R;
import com.valtatix.news.adapters.ChannelsAdapter;
import com.valtatix.news.model.Channel2;

import java.util.ArrayList;
import java.util.List;

public class ChannelListFragment extends Fragment {

    @BindView(R.id.channelsGrid)
    RecyclerView channelsGridView;

    List<Channel2> channels;

    /**
     * Takes an ArrayList because the bundle stores the list as a Serializable.
     */
    public static ChannelListFragment newInstance(ArrayList<Channel2> channels) {
        ChannelListFragment fragment = new ChannelListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("channels", channels);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Unchecked cast of whatever newInstance stored. With no arguments the list stays null
            // and is passed to the adapter unchanged.
            channels = (List<Channel2>) getArguments().getSerializable("channels");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupGrid();
    }

    private void setupGrid() {
        // Example: seven channels fill rows of 3, 3 and 1.
        int columns = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columns);
        channelsGridView.setLayoutManager(layoutManager);
        ChannelsAdapter adapter = new ChannelsAdapter(getActivity(), channels);
        channelsGridView.setAdapter(adapter);
    }
}
