/*
 * Shows Video items as posters in a RecyclerView, either as a preview capped at eight items or as
 * the whole list when showAll is set. type chooses between the sports and other layouts and
 * decides whether the title and overlay image are shown. It also picks which detail activity a
 * poster tap opens, and the tapped Video is passed to it as an extra. onCreateViewHolder and
 * onBindViewHolder hand off to createProgramViewHolder and bindProgram.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.MovieDetailActivity;
import com.valtatix.news.R;
import com.valtatix.news.SportsDetailsActivity;
import com.valtatix.news.model.Video;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ProgramAdapter extends RecyclerView.Adapter {

    List<Video> programs;
    Context context;
    /**
     * Defaults to false, so the three-argument constructor gives the capped preview.
     */
    boolean showAll = false;
    /**
     * Compared against "sports". bindProgram and createProgramViewHolder call type.equals, so type
     * must be non-null there.
     */
    String type;

    public ProgramAdapter(Context context, List<Video> programs, String type) {
        this.programs = programs;
        this.context = context;
        this.type = type;
    }

    public ProgramAdapter(Context context, List<Video> programs,boolean showAll,String type) {
        this.programs = programs;
        this.context = context;
        this.showAll = showAll;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // For example, 12 videos give 12 rows with showAll and 8 without, and 5 videos give 5
        // either way.
        if (showAll)
            return programs.size();
        else if (programs.size() <= 8)
            return programs.size();
        else
            return 8;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createProgramViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindProgram((ProgramViewHolder) viewHolder, position);
    }

    public void bindProgram(ProgramViewHolder holder, int position){

        final Video program = programs.get(position);
        Log.e("program image",program.getImage());
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.banner_placeholder);
        Glide
                .with(context)
                .applyDefaultRequestOptions(options)
                .load(program.getImage())
                .into(holder.posterView);

        // Each bind sets a new listener holding the Video bound now, so a recycled poster opens
        // the right item.
        holder.posterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                // Here the constant is compared with type, so a null type simply opens the movie
                // detail screen.
                if ("sports".equals(type))
                    intent = new Intent(context, SportsDetailsActivity.class);
                else
                    intent = new Intent(context, MovieDetailActivity.class);

                // The extra key is the text of a string resource. For putExtra to accept Video, it
                // must be Parcelable or Serializable.
                intent.putExtra(context.getString(R.string.program)
                        , program);
                context.startActivity(intent);
            }
        });
        Log.e("SHOWALL", "" + showAll);

        // Both branches set visibility, so a recycled row never keeps the badge state of an
        // earlier video.
        if (program.isFree())
            holder.premiumView.setVisibility(View.GONE);
        else
            holder.premiumView.setVisibility(View.VISIBLE);

        // Only sports rows show the overlay image and title, and both views are reset in each case
        // for recycled rows.
        if(type.equals("sports")){
            holder.layoutImage.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(program.getTitle());
        }else{
            holder.layoutImage.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
        }

    }

    public ProgramViewHolder createProgramViewHolder(ViewGroup parent, int viewType){

        // showAll and type together choose one of four layouts; for example, showAll with type
        // "sports" gives the all-programs sports layout.
        int layoutRes = 0;
        if(showAll) {
            if(type.equals("sports"))
                layoutRes = R.layout.item_sports_sub_category_all_program;
            else
                layoutRes = R.layout.item_tv_series_sub_category_all_program;
        }
        else {
            if(type.equals("sports"))
                layoutRes = R.layout.item_sports_sub_category_program;
            else
                layoutRes = R.layout.item_tv_series_sub_category_program;
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false);

        return new ProgramViewHolder(v);
    }

    /**
     * Holds the poster, premium badge, title and overlay image of one row.
     */
    public class ProgramViewHolder extends RecyclerView.ViewHolder {

        ImageView posterView;
        TextView premiumView;
        TextView titleView;

        ImageView layoutImage;

        public ProgramViewHolder(View itemView) {
            super(itemView);
            posterView = itemView.findViewById(R.id.imageView);
            layoutImage = itemView.findViewById(R.id.iv_layout);
            premiumView = itemView.findViewById(R.id.premiumTextView);
            titleView = itemView.findViewById(R.id.txt_title);
        }
    }
}
