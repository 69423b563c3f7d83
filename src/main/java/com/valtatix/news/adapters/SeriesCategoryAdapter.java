/*
 * Shows one row per series category, each with the category name as subtitle, a horizontal list of
 * that category's series and a see-all button. The series list is drawn by a nested
 * SportsSeriesAdapter. See-all opens MoviesSeeAllActivity with the category id and name and the
 * page value "series".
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
import com.valtatix.news.model.SeriesCategory;

import java.util.List;

public class SeriesCategoryAdapter extends RecyclerView.Adapter<SeriesCategoryAdapter.SeriesCategoryViewHolder> {

    List<SeriesCategory> categories;
    Context context;
    /**
     * Passed on to every nested SportsSeriesAdapter; the see-all page extra is the literal
     * "series", not this value.
     */
    String pageType;

    public SeriesCategoryAdapter(Context context, List<SeriesCategory> items, String type) {
        this.context = context;
        categories = items;
        pageType = type;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public SeriesCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_series_sub_category, parent, false);
        return new SeriesCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SeriesCategoryViewHolder holder, final int position) {
        final SeriesCategory category = categories.get(position);
        String subCatName = category.getSubCategoryName();
        // A null name is replaced by a single space before it reaches setText.
        holder.subtitleView.setText(subCatName == null ? " " : subCatName);
        // A new nested adapter and layout manager are created on each bind, and the nested adapter
        // shows at most five of the category's series.
        SportsSeriesAdapter seriesAdapter = new SportsSeriesAdapter(context, category.getSeriesList(), pageType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.listView.setLayoutManager(layoutManager);
        holder.listView.setAdapter(seriesAdapter);
        // Each bind sets a fresh listener bound to this row's category, so a recycled row opens
        // the category it currently shows.
        holder.seeAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MoviesSeeAllActivity.class);
                intent.putExtra(context.getString(R.string.subCatID), category.getSubCategoryId());
                intent.putExtra(context.getString(R.string.subCatName), category.getSubCategoryName());
                intent.putExtra(context.getString(R.string.page), "series");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Views of one category row; titleView is looked up but not set by this adapter.
     */
    public class SeriesCategoryViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView subtitleView;
        RecyclerView listView;
        TextView seeAllButton;


        public SeriesCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView43);
            subtitleView = itemView.findViewById(R.id.textView44);
            listView = itemView.findViewById(R.id.recyclerView);
            seeAllButton = itemView.findViewById(R.id.seeallbutton);
        }
    }
}
