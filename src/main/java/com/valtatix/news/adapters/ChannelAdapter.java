/*
 * Shows channel logos in a list of at most five rows, with the channel name below each logo and a
 * premium label on channels that are not free. Glide loads each logo from the channel's logo
 * value. Tapping a logo opens ChannelActivity with the channel passed as an extra under the
 * R.string.program key.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.ChannelActivity;
import com.valtatix.news.R;
import com.valtatix.news.model.LiveChannel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

    List<LiveChannel> channels;
    /**
     * Chooses the all-programmes row layout when true; it does not lift the five-row cap.
     */
    boolean showAll = false;

    Context context;

    public ChannelAdapter(Context context, List<LiveChannel> items) {
        this.channels = items;
        this.context = context;
    }

    public ChannelAdapter(Context context, List<LiveChannel> items, boolean showAll) {
        this.channels = items;
        this.context = context;
        this.showAll = showAll;
    }

    @Override
    public int getItemCount() {
        // Caps the list at five rows: 8 channels show 5 rows, and 3 channels show all 3.
        if (channels.size()<=5)return channels.size();
        else return 5;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_sports_channel_sub_category_program;
        if (showAll) layoutId = R.layout.item_sports_channel_sub_category_all_program;
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        // Final so the click listener below can capture the channel for this position.
        final LiveChannel channel = channels.get(position);
        RequestBuilder<Drawable> imageRequest = Glide.with(context).load(channel.getLogo());
        imageRequest.into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChannelActivity.class);
                intent.putExtra(context.getString(R.string.program), channel);
                context.startActivity(intent);
            }
        });
        // Both branches set the visibility, so a recycled row never keeps the label of a channel
        // it showed before.
        if (!channel.isFree())
            holder.premiumLabel.setVisibility(View.VISIBLE);
        else holder.premiumLabel.setVisibility(View.GONE);

        holder.titleView.setText(channel.getChannelName());
        holder.titleView.setVisibility(View.VISIBLE);

    }

    /**
     * Views of one channel row, looked up once when the row is inflated.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView premiumLabel;
        TextView titleView;


        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            premiumLabel = itemView.findViewById(R.id.premiumTextView);
            titleView = itemView.findViewById(R.id.textView76);
        }

    }
}
