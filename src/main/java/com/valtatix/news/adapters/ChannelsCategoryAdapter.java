/*
 * Shows a single section headed "Channels" that holds a horizontal list of the given channels. The
 * list is drawn by a nested ChannelAdapter, so it shows at most five channels. The section's
 * see-all button gets a click handler but is then hidden.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.MoviesSeeAllActivity;
import com.valtatix.news.R;
import com.valtatix.news.model.LiveChannel;

import java.util.List;

public class ChannelsCategoryAdapter extends RecyclerView.Adapter<ChannelsCategoryAdapter.ChannelsCategoryViewHolder> {

    List<LiveChannel> channels;
    Context context;

    public ChannelsCategoryAdapter(Context context, List<LiveChannel> items) {
        this.context = context;
        channels = items;
    }

    @Override
    public int getItemCount() {
        // Always one row, so onBindViewHolder only sees position 0 and reads the first channel;
        // the list must hold at least one channel.
        return 1;
    }

    @Override
    public ChannelsCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_series_sub_category, parent, false);
        return new ChannelsCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelsCategoryViewHolder holder, final int position) {
        // The first channel is used only by the see-all handler below.
        final LiveChannel channel = channels.get(position);
        holder.subtitleView.setText("Channels");
        // A new nested adapter and a new horizontal layout manager are built on each bind, and the
        // nested adapter gets the full channel list.
        ChannelAdapter channelAdapter = new ChannelAdapter(context, channels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.listView.setLayoutManager(layoutManager);
        holder.listView.setAdapter(channelAdapter);
        // See-all opens MoviesSeeAllActivity with the first channel's first category and page
        // "channel".
        holder.seeAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MoviesSeeAllActivity.class);
                intent.putExtra(context.getString(R.string.subCatID), channel.getCategories().get(0).getCategoryId());
                intent.putExtra(context.getString(R.string.subCatName), channel.getCategories().get(0).getCategoryName());
                intent.putExtra(context.getString(R.string.page), "channel");
                context.startActivity(intent);
            }
        });
        // Because the button is hidden after the listener is attached, the section shows no
        // see-all; removing this line would show the button and make its handler reachable.
        holder.seeAllButton.setVisibility(View.GONE);
    }

    /**
     * Views of the section row; titleView is looked up but not set by this adapter.
     */
    public class ChannelsCategoryViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView subtitleView;
        RecyclerView listView;
        TextView seeAllButton;


        public ChannelsCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView43);
            subtitleView = itemView.findViewById(R.id.textView44);
            listView = itemView.findViewById(R.id.recyclerView);
            seeAllButton = itemView.findViewById(R.id.seeallbutton);
        }
    }
}
