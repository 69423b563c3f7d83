/*
 * Shows each SubCategory as a row with its name, a horizontal strip of its videos and a see-all
 * button. Each bind builds a new ProgramAdapter in preview mode, capped at eight items, with page
 * as its type. See-all opens MoviesSeeAllActivity with the subcategory id, name and page as extras
 * keyed by string resources. The same page string therefore steers both the nested poster layouts
 * and the screen that see-all opens.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.MoviesSeeAllActivity;
import com.valtatix.news.R;
import com.valtatix.news.model.SubCategory;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter {

    Context context;
    List<SubCategory> subCategories;
    /**
     * Passed on as ProgramAdapter's type, so "sports" selects the sports poster layouts in the
     * nested list.
     */
    String page;

    public SubCategoryAdapter(Context context, List<SubCategory> subCategories, String page) {
        this.context = context;
        this.subCategories = subCategories;
        this.page = page;
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createSubCategoryViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindSubCategory((SubCategoryViewHolder) viewHolder, position);
    }

    public void bindSubCategory(SubCategoryViewHolder holder, int position){

        final SubCategory subCategory = subCategories.get(position);
        String subcatName = subCategory.getSubCategoryName();
        // A null name is shown as a single space.
        if (subcatName == null)
            subcatName = " ";
        holder.nameView.setText(subcatName);

        // Every bind creates a new adapter and layout manager, so a recycled row never shows the
        // previous subcategory's videos.
        ProgramAdapter adapter = new ProgramAdapter(context, subCategory.getVideos(), page);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.programList.setLayoutManager(linearLayoutManager);
        holder.programList.setAdapter(adapter);
        holder.seeAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MoviesSeeAllActivity.class);
                intent.putExtra(context.getString(R.string.subCatID),subCategory.getSubCategoryId());
                // This passes the raw name, which may be null, not the space shown in the row.
                intent.putExtra(context.getString(R.string.subCatName),subCategory.getSubCategoryName());
                intent.putExtra(context.getString(R.string.page),page);
                context.startActivity(intent);
            }
        });
    }

    public SubCategoryViewHolder createSubCategoryViewHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout
                                .item_tv_series_sub_category, parent, false);

        return new SubCategoryViewHolder(v);
    }

    /**
     * Looks up the row's views once per inflated row, including the nested RecyclerView that each
     * bind reconfigures.
     */
    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView nameView;
        RecyclerView programList;
        TextView seeAllButton;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView43);
            nameView = itemView.findViewById(R.id.textView44);
            programList = itemView.findViewById(R.id.recyclerView);
            seeAllButton = itemView.findViewById(R.id.seeallbutton);
        }
    }
}
