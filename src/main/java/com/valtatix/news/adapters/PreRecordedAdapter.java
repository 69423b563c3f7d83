/*
 * Lists pre-recorded videos, each with its title, duration and a centre-cropped image, plus a
 * premium label when the video is not free. Glide loads each image and shows the banner
 * placeholder until it arrives. Tapping anywhere on a row opens PreRecordedDetailActivity with the
 * video passed as an extra under the R.string.prerecorded key.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.PreRecordedDetailActivity;
import com.valtatix.news.R;
import com.valtatix.news.model.Video;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PreRecordedAdapter extends RecyclerView.Adapter<PreRecordedAdapter.PreRecordedViewHolder> {

    /**
     * The list is only read here; the wildcard type lets callers pass a list of any Video
     * subclass.
     */
    private final List<? extends Video> programmes;
    Context context;

    public PreRecordedAdapter(Context context, List<? extends Video> programmes) {
        this.programmes = programmes;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return programmes.size();
    }

    @Override
    public PreRecordedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prerecorded_programme, parent, false);
        return new PreRecordedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PreRecordedViewHolder holder, int position) {
        final Video video = programmes.get(position);
        // The bound video is also stored on the holder, so code that holds the view holder can
        // reach its row's video.
        holder.programme = programmes.get(position);
        holder.titleView.setText(video.getTitle());
        holder.timeView.setText(video.getDuration());
        // These options make the banner placeholder show until the image loads and centre-crop the
        // image; they are applied as the default options of the Glide request below.
        RequestOptions options =  new RequestOptions();
        options.placeholder(R.drawable.banner_placeholder);
        options.centerCrop();
        Glide.with(context).applyDefaultRequestOptions(options)
                .load(video.getImage()).into(holder.imageView);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PreRecordedDetailActivity.class);
                intent.putExtra(context.getString(R.string.prerecorded), video);
                context.startActivity(intent);
            }
        });

        // Both branches set the visibility, so a recycled row never keeps another video's label.
        if(video.isFree())
            holder.premiumLabel.setVisibility(View.GONE);
        else
            holder.premiumLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Views of one video row; subtitleView is looked up but not filled by this adapter.
     */
    public class PreRecordedViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView subtitleView;
        public final TextView timeView;
        public final ImageView imageView;
        public final TextView premiumLabel;
        public final View rootView;
        /**
         * The video last bound to this holder, set in onBindViewHolder.
         */
        public Video programme;


        public PreRecordedViewHolder(@NonNull View rootView) {
            super(rootView);
            this.rootView = rootView;
            titleView = rootView.findViewById(R.id.textView53);
            subtitleView = rootView.findViewById(R.id.textView54);
            timeView = rootView.findViewById(R.id.textView55);
            premiumLabel = rootView.findViewById(R.id.premiumTextView);
            imageView = rootView.findViewById(R.id.imageView13);
        }


    }
}
