/*
 * Shows Category2 items as RecyclerView rows, each with an uppercased name, a description, a
 * colour bar and an image, and reports taps on the image to a listener as the category's id.
 * onCreateViewHolder and onBindViewHolder hand off to createCategoryViewHolder and bindCategory.
 * The bound position is stored as a tag on the image, so the click handler turns it into an id
 * through getItemId at tap time. A fallback drawable is picked from the category's name; it serves
 * as the Glide placeholder, or as the image itself when the category has none.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.R;
import com.valtatix.news.model.Category2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    Context context;
    List<Category2> categories;
    /**
     * Receives the id of the tapped category; it must be set before any tap happens.
     */
    OnCategoryClickListener listener;
    int[] colors = {
        Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    /**
     * Called with the value getItemId returns for the tapped row's position.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(long categoryId);
    }

    public CategoryAdapter(Context context, List<Category2> categories, OnCategoryClickListener
            listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return categories.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createCategoryViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindCategory((CategoryViewHolder) viewHolder, position);
    }

    public void bindCategory(CategoryViewHolder holder, final int position){

        Category2 category = categories.get(position);

        // A null entry returns early, so the recycled row keeps whatever an earlier binding put
        // there.
        if (category == null)
            return;

        final int imageHolderId;

        // Matching is done on the uppercased name, so "Sports" and "sports" both pick the sports
        // drawable. Any name not in the three cases falls back to the news drawable.
        String categoryName = category.getCategoryName().toUpperCase();
        if (categoryName.equals("MOVIES"))
            imageHolderId = R.drawable.movies;
        else if (categoryName.equals("TVSERIES"))
            imageHolderId = R.drawable.tvseries;
        else if (categoryName.equals("SPORTS"))
            imageHolderId = R.drawable.sports;
        else
            imageHolderId = R.drawable.news;

        holder.titleView.setText(category.getCategoryName().toUpperCase());
        holder.subtitleView.setText(category.getDescription());
        // Colours are taken by position from the four-entry array, starting over after the fourth.
        holder.colorBar.setBackgroundColor(colors[position % colors.length]);

        // The fallback drawable is the placeholder while the category's image loads. With no
        // image, the fallback drawable is shown in place of the row's earlier image.
        if (category.getImage() != null) {
            RequestOptions placeholderOptions = new RequestOptions();
            placeholderOptions.placeholder(imageHolderId);

            Glide
                    .with(context)
                    .applyDefaultRequestOptions(placeholderOptions)
                    .load(category.getImage())
                    .into(holder.imageView);
        } else {
            // Clearing first cancels any Glide load still pending for this recycled view, so an
            // image for an earlier row can't land after the fallback drawable is set.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(imageHolderId);
        }

        // The tag is keyed by a string resource id and holds the position at bind time, boxed as
        // an Integer.
        holder.imageView.setTag(R.string.position, position);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast unboxes the stored Integer, and getItemId looks up that position in the
                // list as it is at tap time.
                listener.onCategoryClick(getItemId((int) view.getTag(R.string.position)));

            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Besides serving RecyclerView, this turns a row position into the id that the click
        // handler passes to the listener.
        return categories.get(position).getId();
    }

    public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout
                                .dashboard_category_list_item, parent, false);

        return new CategoryViewHolder(v);
    }

    /**
     * Looks up the four row views once per inflated row, so binding doesn't search the view tree
     * again.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView titleView;
        TextView subtitleView;
        TextView colorBar;


        public CategoryViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView7);
            titleView = itemView.findViewById(R.id.textView9);
            colorBar = itemView.findViewById(R.id.textView10);
            subtitleView = itemView.findViewById(R.id.textView11);
        }
    }
}
