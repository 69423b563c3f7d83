/*
 * Turns a list of search results into rows. Each row loads its thumbnail with Glide, and a click
 * hands the item's id to the host activity. setNewsList swaps the list later and redraws every
 * row. A null list shows nothing.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtatix.news.R;
import com.valtatix.news.model.SearchResult;
import com.valtatix.news.tempHolderForUnusedActs.NewsActivity;

import java.util.List;

/**
 * The news items of one category: thumbnail, title and date. A tap opens the item's page in
 * NewsActivity.
 */
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsViewHolder> {

    private final Context context;
    private List<SearchResult> newsList;

    public NewsListAdapter(Context context, List<SearchResult> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    public void setNewsList(List<SearchResult> newsList) {
        this.newsList = newsList;
        // Everything is redrawn because the old and new lists are never compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the data arrives.
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        final SearchResult news = newsList.get(position);
        holder.titleView.setText(news.getTitle());
        holder.dateView.setText(news.getUpdatedAt());
        Glide.with(context).load(news.getThumbnail()).into(holder.thumbnailView);
        // A new listener is set on every bind and captures this row's item, so a recycled row
        // never opens the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a NewsActivity host reacts. In any other context the tap does nothing.
                if (context instanceof NewsActivity) {
                    ((NewsActivity) context).openNewsDetail(news.getId());
                }
            }
        });
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnailView;
        final TextView titleView;
        final TextView dateView;

        NewsViewHolder(View view) {
            super(view);
            thumbnailView = view.findViewById(R.id.news_thumbnail);
            titleView = view.findViewById(R.id.news_title);
            dateView = view.findViewById(R.id.news_date);
        }
    }
}
