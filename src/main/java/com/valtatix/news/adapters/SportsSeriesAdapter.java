/*
 * Shows up to five series images from a category, using one of two row layouts. Glide loads each
 * image. Tapping an image opens SportsSeriesDetailsActivity with the series id under "seriesId",
 * the item name under "page" and the fixed value "SPORTS" under "type".
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.R;
import com.valtatix.news.SportsSeriesDetailsActivity;
import com.valtatix.news.model.SeriesCategory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class SportsSeriesAdapter extends RecyclerView.Adapter<SportsSeriesAdapter.SportsSeriesViewHolder> {

    List<SeriesCategory.SeriesItem> items;
    /**
     * When true, the all-programmes layout is used; it does not change the five-item cap.
     */
    boolean showAll = false;

    Context context;
    /**
     * Stored by both constructors; the click extras use the literal "SPORTS" rather than this
     * value.
     */
    String type;

    public SportsSeriesAdapter(Context context, List<SeriesCategory.SeriesItem> items, String type) {
        this.items = items;
        this.context = context;
        this.type = type;

    }

    public SportsSeriesAdapter(Context context, List<SeriesCategory.SeriesItem> items, boolean showAll, String type) {
        this.items = items;
        this.context = context;
        this.showAll = showAll;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // With 12 items only the first 5 are shown; with 2 items both are shown.
        if (items.size()<=5) return items.size();
        else return 5;
    }

    @Override
    public SportsSeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_sports_sub_category_program;
        if (showAll) layoutId = R.layout.item_sports_sub_category_all_program;
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new SportsSeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SportsSeriesViewHolder holder, final int position) {
        // Final so the click listener can capture the item for this position.
        final SeriesCategory.SeriesItem item = items.get(position);
        Log.e("in ", "here");
        RequestBuilder<Drawable> imageRequest = Glide.with(context).load(item.getImage());
        imageRequest.into(holder.imageView);
        // The listener is replaced on each bind, so a recycled image opens the series it currently
        // shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SportsSeriesDetailsActivity.class);
                intent.putExtra("seriesId", item.getSeriesId());
                intent.putExtra("page", item.getName());
                intent.putExtra("type", "SPORTS");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Holds the single image view of a series row.
     */
    public class SportsSeriesViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public SportsSeriesViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
