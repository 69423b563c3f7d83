/*
 * Builds a guide with one row per channel, each showing a logo, a name and a horizontal nested
 * list of that channel's programmes. Rows are indexed through channelIds, a list of the map's keys
 * taken once in the constructor, and bindChannel uses the id at a position to look up both the
 * channel and its programmes. Each bind creates a fresh TVGuideProgrammesAdapter and layout
 * manager for the row's inner RecyclerView.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.R;
import com.valtatix.news.model.Channel2;
import com.valtatix.news.model.ProgramSchedule;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelsDetailsAdapter extends RecyclerView.Adapter<ChannelsDetailsAdapter.ChannelDetailsViewHolder> {

    Context context;
    List<Integer> channelIds;
    Map<Integer, Channel2> channelsById = new HashMap<>();
    Map<Integer, List<ProgramSchedule>> programmesById = new HashMap<>();

    public ChannelsDetailsAdapter(Context context, Map<Integer, Channel2> channelsById, Map<Integer, List<ProgramSchedule>> programmesById) {
        this.context = context;
        this.channelsById = channelsById;
        this.programmesById = programmesById;

        // Row order is the HashMap key iteration order at construction time, not sorted by id or
        // name.
        this.channelIds = new ArrayList<Integer>(this.channelsById.keySet());
    }

    @Override
    public int getItemCount(){
        // The count reads the map while positions index channelIds, so the two must keep the same
        // keys for every position to resolve.
        Log.e("ChannelsDetailsMapSize"," "+channelsById.size());
        return channelsById.size();
    }

    @Override
    public ChannelDetailsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createChannelViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(ChannelDetailsViewHolder holder, int position) {
        bindChannel( holder, position);
    }

    //bind each object of the list to each item
    public void bindChannel( ChannelDetailsViewHolder holder, int position)
    {
        // The position maps to an id through channelIds; e.g. if channelIds is [7, 3], position 1
        // shows channel 3.
        Channel2 channel = channelsById.get(this.channelIds.get(position));
        holder.channelNameText.setText(channel.getChannelName());
        Glide.with(context)
                .load(channel.getLogo())
                .into(holder.logoImage);

        // Programmes are looked up with the same id; a channel with no entry passes null to the
        // nested adapter.
        TVGuideProgrammesAdapter programsAdapter = new TVGuideProgrammesAdapter(context, channel, programmesById.get(this.channelIds.get(position)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Each row's programmes scroll sideways inside the outer list.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.programmesRecycler.setLayoutManager(linearLayoutManager);
        holder.programmesRecycler.setAdapter(programsAdapter);
    }

    //defining the views of each item
    public class ChannelDetailsViewHolder extends RecyclerView.ViewHolder {
        ImageView logoImage;
        TextView channelNameText;
        RecyclerView programmesRecycler;
        public ChannelDetailsViewHolder(View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.imageView10);
            channelNameText = itemView.findViewById(R.id.textView28);
            programmesRecycler = itemView.findViewById(R.id.recyclerView3);
        }
    }

    //creates a new item view
    public ChannelsDetailsAdapter.ChannelDetailsViewHolder createChannelViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_guide_channels_recyclerview, parent, false);
        return new ChannelsDetailsAdapter.ChannelDetailsViewHolder(rootView);
    }
}
