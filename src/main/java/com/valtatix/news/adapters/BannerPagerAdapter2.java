/*
 * Supplies one page per Banner to a ViewPager. Each page is inflated from a layout and filled with
 * the banner's image, title and subtitle; Glide loads the image and shows a placeholder until it
 * arrives. Tapping the page opens the banner's landing URL with a view intent. instantiateItem
 * adds the page to the container and returns the page view itself as the key, which is why
 * isViewFromObject compares by identity and destroyItem removes that same object. The banner list
 * is held by reference and read on every call.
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.valtatix.news.R;
import com.valtatix.news.model.Banner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class BannerPagerAdapter2 extends PagerAdapter {

    Context context;
    List<Banner> banners;

    public BannerPagerAdapter2(Context context, List<Banner> banners) {
        this.context = context;
        this.banners = banners;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The pager passes a position from 0 to getCount()-1.
        final Banner bannerItem = banners.get(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.dashboard_top_banner_item, container, false);
        ImageView bannerImage = v.findViewById(R.id.imageView6);
        TextView titleView = v.findViewById(R.id.textView20);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.banner_placeholder);
        Glide
                .with(context)
                .applyDefaultRequestOptions(options)
                .load(bannerItem.getBannerImage())
                .into(bannerImage);
        titleView.setText(bannerItem.getTitle());
        TextView subTitle = v.findViewById(R.id.textView21);
        subTitle.setText(bannerItem.getSubtitle());

        // The URL is kept in the view's tag, so the click handler reads it from the clicked view
        // rather than from the enclosing method.
        v.setTag(bannerItem.getLandingUrl());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String landingUrl = (String) view.getTag();

                // A missing or empty URL makes the tap do nothing.
                if (landingUrl == null || landingUrl.equals(""))
                    return;
                if (!landingUrl.startsWith("http://") && !landingUrl.startsWith("https://"))
                    landingUrl = "http://" + landingUrl;

                Intent webIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(landingUrl));
                context.startActivity(webIntent);
            }
        });
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object view) {
        container.removeView((ConstraintLayout) view);
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return banners == null ? 0 : banners.size();
    }

}
