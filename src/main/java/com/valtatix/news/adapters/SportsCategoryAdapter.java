/*
 * Shows one row per TV sub-category, each with the sub-category name, a horizontal list of its
 * items and a see-all button. The items are drawn by a nested SeriesSubCategoryAdapter. See-all
 * opens MoviesSeeAllActivity with the sub-category id and name and this adapter's pageType as the
 * page extra.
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
import com.valtatix.news.model.TvSeriesResponse;

import java.util.List;

public class SportsCategoryAdapter extends RecyclerView.Adapter<SportsCategoryAdapter.SportsCategoryViewHolder> {

    List<TvSeriesResponse.TvSubCategory> items;
    Context context;
    /**
     * Passed unchanged as the page extra on every see-all click.
     */
    String pageType;

    public SportsCategoryAdapter(Context context, List<TvSeriesResponse.TvSubCategory> items, String type) {
        this.context = context;
        this.items = items;
        pageType = type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SportsCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_series_sub_category, parent, false);
        return new SportsCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SportsCategoryViewHolder holder, final int position) {
        // Final so the see-all listener can capture this row's sub-category.
        final TvSeriesResponse.TvSubCategory subCategory = items.get(position);
        String subCategoryName = subCategory.getSubCategoryName();
        // A null sub-category name is shown as a single space.
        holder.subtitleView.setText(subCategoryName == null ? " " : subCategoryName);
        // A new nested adapter, given the sub-category's list and false as its third argument, and
        // a new layout manager are built on every bind.
        SeriesSubCategoryAdapter seriesAdapter = new SeriesSubCategoryAdapter(context, subCategory.getList(), false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.listView.setLayoutManager(layoutManager);
        holder.listView.setAdapter(seriesAdapter);
        // Each bind replaces the listener with one bound to this row, so a recycled row opens the
        // sub-category it currently shows.
        holder.seeAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MoviesSeeAllActivity.class);
                intent.putExtra(context.getString(R.string.subCatID), subCategory.getSubCategoryId());
                intent.putExtra(context.getString(R.string.subCatName), subCategory.getSubCategoryName());
                intent.putExtra(context.getString(R.string.page), pageType);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Views of one sub-category row; titleView is looked up but not set by this adapter.
     */
    public class SportsCategoryViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView subtitleView;
        RecyclerView listView;
        TextView seeAllButton;

        public SportsCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView43);
            subtitleView = itemView.findViewById(R.id.textView44);
            listView = itemView.findViewById(R.id.recyclerView);
            seeAllButton = itemView.findViewById(R.id.seeallbutton);
        }
    }
}
