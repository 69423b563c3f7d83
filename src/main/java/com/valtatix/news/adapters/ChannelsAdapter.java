/*
 * Lists channels as items with a logo, a name and a premium badge. bindChannel loads the logo with
 * Glide, shows the badge only for channels that are not free, and makes a tap on the logo open the
 * channel through the hosting DashboardActivity. getItemId exposes each channel's own id.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.DashboardActivity;
import com.valtatix.news.R;
import com.valtatix.news.model.Channel2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.ChannelViewHolder> {

    Context context;
    List<Channel2> channels;

    public ChannelsAdapter(Context context, List<Channel2> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getItemCount(){
        return channels.size();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createChannelViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        bindChannel( holder, position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the channel's id, which lets a stable-id RecyclerView track rows across updates.
        return channels.get(position).getId();
    }

    //bind each object of the list to each item
    public void bindChannel( ChannelViewHolder holder, int position)
    {
        // Final so the click listener created below can capture it.
        final Channel2 channel = channels.get(position);

        RequestOptions onErrorOptions = new RequestOptions();
        // Shown while the logo loads.
        onErrorOptions.placeholder(R.drawable.programme_placeholder);

        Glide.with(context)
            .applyDefaultRequestOptions(onErrorOptions)
            .load(channel.getLogo())
            .into(holder.logoImage);
            // The listener is replaced on each bind so a recycled holder opens its current
            // channel; context must be a DashboardActivity, or the cast inside throws
            // ClassCastException on tap.
            holder.logoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DashboardActivity)context).openChannel(channel);
                }
            });


        holder.nameText.setText(channel.getChannelName());
        // Both visibilities are set because a recycled holder keeps whatever visibility its
        // previous channel left.
        if(channel.isFree()){
            holder.premiumBadge.setVisibility(View.GONE);
        } else {
            holder.premiumBadge.setVisibility(View.VISIBLE);
        }

    }

    //defining the views of each item
    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView logoImage;
        TextView premiumBadge;
        public ChannelViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.textView8);
            logoImage = itemView.findViewById(R.id.imageView5);
            premiumBadge = itemView.findViewById(R.id.premiumTextView);
        }
    }

    //creates a new item view
    public ChannelsAdapter.ChannelViewHolder createChannelViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list_item, parent, false);
        return new ChannelsAdapter.ChannelViewHolder(root);
    }
}
