/*
 * Shows a list of series posters in a RecyclerView, loading each item's image with Glide and
 * opening SportsSeriesDetailsActivity when a poster is tapped. The showAll flag, fixed at
 * construction, drives two decisions together: getItemCount decides how many items are visible,
 * and createSeriesViewHolder picks between two item layouts. onCreateViewHolder and
 * onBindViewHolder only delegate to the public create and bind helpers.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.R;
import com.valtatix.news.SportsSeriesDetailsActivity;
import com.valtatix.news.model.TvSeriesResponse.TvSeriesItem;
import com.bumptech.glide.Glide;

import java.util.List;

public class SeriesSubCategoryAdapter extends RecyclerView.Adapter<SeriesSubCategoryAdapter.SeriesViewHolder> {
    Context context;
    List<TvSeriesItem> series;
    /**
     * Besides the item count, this also picks the layout inflated for every row, so the capped and
     * full lists can look different.
     */
    boolean showAll = false;

    public SeriesSubCategoryAdapter(Context context, List<TvSeriesItem> series, boolean showAll) {
        this.context = context;
        this.series = series;
        this.showAll = showAll;
    }

    // Unless all items are requested, at most 8 are shown.
    @Override
    public int getItemCount() {
        // With 12 series, showAll gives 12 and the cap below gives 8; with 5 series both paths
        // give 5.
        if (showAll){
            return series.size();
        }
        if (series.size() > 8){
            return 8;
        }
        return series.size();
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSeriesViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        bindSeries(holder, position);
    }

    public class SeriesViewHolder extends RecyclerView.ViewHolder {
        ImageView posterImage;

        public SeriesViewHolder(View itemView) {
            super(itemView);
            posterImage = itemView.findViewById(R.id.imageView);
        }
    }

    public void bindSeries(SeriesViewHolder holder, int position) {
        // position is always below getItemCount, which never exceeds series.size(), so this get
        // stays in range even when the list is capped.
        TvSeriesItem item = series.get(position);
        Glide.with(context).load(item.getImage()).into(holder.posterImage);

        // The listener captures this row's item, and a recycled holder gets a new listener for its
        // new series each time it is rebound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "page" carries the series name, and "type" is always "SEASONS" when the details
                // screen is opened from this adapter.
                context.startActivity(new Intent(context, SportsSeriesDetailsActivity.class)
                        .putExtra("seriesId", item.getSeriesId())
                        .putExtra("page", item.getName())
                        .putExtra("type", "SEASONS"));
            }
        });
    }

    public SeriesViewHolder createSeriesViewHolder(ViewGroup parent, int viewType) {
        int layout = 0;
        if (showAll){
            layout = R.layout.item_tv_series_sub_category_all_program;
        } else {
            layout = R.layout.item_tv_series_sub_category_program;
        }
        // The parent is passed but attachToRoot is false, because RecyclerView attaches item views
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new SeriesViewHolder(view);
    }
}
