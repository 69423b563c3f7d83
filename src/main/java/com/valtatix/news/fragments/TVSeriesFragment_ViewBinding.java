package com.valtatix.news.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.valtatix.news.R;
import com.google.android.material.tabs.TabLayout;

public class TVSeriesFragment_ViewBinding implements Unbinder {
    private TVSeriesFragment target;

    public TVSeriesFragment_ViewBinding(TVSeriesFragment target, View source) { //view binding for series and movies
        this.target = target;

        // Each id here must match the field's @BindView annotation, e.g. R.id.pager for banner, or
        // the wrong view is bound.
        target.adTitle = b_2.a(source, R.id.textView27, "field 'adTitle'", TextView.class);
        target.adSubTitle = b_2.a(source, R.id.textView26, "field 'adSubTitle'", TextView.class);
        target.adDescription = b_2.a(source, R.id.textView23, "field 'adDescription'", TextView.class);
        target.chooseFromText = b_2.a(source, R.id.textView46, "field 'chooseFromText'", TextView.class);
        target.adTabLayout = b_2.a(source, R.id.tabLayout, "field 'adTabLayout'", TabLayout.class);
        target.recyclerView = b_2.a(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.banner = b_2.a(source, R.id.pager, "field 'banner'", ViewPager.class);
        target.progressBar = b_2.a(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.topImageView = b_2.a(source, R.id.imageView17, "field 'topImageView'", ImageView.class);
        target.bannerPlaceHolder = b_2.a(source, R.id.imageView3, "field 'bannerPlaceHolder'", ImageView.class);
    }
}
