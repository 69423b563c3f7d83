/*
 * Pages through promotional banners, one inflated view per page showing an image, a title and a
 * subtitle. instantiateItem builds each page, adds it to the container and returns the view itself
 * as the page key, which isViewFromObject and destroyItem rely on. Each page keeps its landing URL
 * in the view tag, and a tap opens that URL through an ACTION_VIEW intent. setBanners swaps the
 * whole list and tells the pager to refresh.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.valtatix.news.R;
import com.valtatix.news.model.Banner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Starts empty so the one-argument constructor gives a pager with zero pages until setBanners
     * is called.
     */
    List<Banner> banners = new ArrayList<>();
    Context context;

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    public BannerPagerAdapter(Context context, List<Banner> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dashboard_top_banner_item, container, false);

        Banner banner = banners.get(position);

        ImageView bannerImage = view.findViewById(R.id.imageView6);
        // getBannerImage must be non-null; an empty string skips loading and leaves the image view
        // as inflated, without even the placeholder.
        if (!banners.get(position).getBannerImage().isEmpty()) {
            // The placeholder is shown while Glide loads the banner image.
            RequestOptions onErrorOptions = new RequestOptions();
            onErrorOptions.placeholder(R.drawable.banner_placeholder);

            Glide.with(context)
                    .applyDefaultRequestOptions(onErrorOptions)
                    .load(banner.getBannerImage())
                    .into(bannerImage);
        }

        bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((TextView) view.findViewById(R.id.textView20)).setText(banner.getTitle());
        ((TextView) view.findViewById(R.id.textView21)).setText(banner.getSubtitle());
        // The URL rides in the tag so the click handler reads the landing URL of the page that was
        // tapped.
        view.setTag(banners.get(position).getLandingUrl());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (String) v.getTag();

                // Banners with no landing URL are not clickable in effect: the tap is ignored.
                if (url == null || url.equals("")) {
                    return;
                }

                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(browserIntent);
            }
        });

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so this cast holds only while the
        // banner layout's root is a ConstraintLayout.
        container.removeView((ConstraintLayout) object);
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }
}
