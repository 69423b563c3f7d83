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

public class DashBoardFragment_ViewBinding implements Unbinder {
  private DashBoardFragment target;

  public DashBoardFragment_ViewBinding(DashBoardFragment target, View source) {
    this.target = target;

    target.progressBar = b_2.a(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.adViewPager = b_2.a(source, R.id.adViewPager, "field 'adViewPager'", ViewPager.class);
    target.categoriesList = b_2.a(source, R.id.categoriesList, "field 'categoriesList'", RecyclerView.class);
    target.middleAdTitle = b_2.a(source, R.id.textView24, "field 'middleAdTitle'", TextView.class);
    target.middleAdImageView = b_2.a(source, R.id.imageView9, "field 'middleAdImageView'", ImageView.class);
    target.adScrollIndicatorTab = b_2.a(source, R.id.adScrollIndicatorTab, "field 'adScrollIndicatorTab'", TabLayout.class);
    target.placeholderBanner = b_2.a(source, R.id.imageView3, "field 'placeholderBanner'", ImageView.class);
    // topImageView and progressBar are hidden together once all three dashboard requests have
    // finished.
    target.topImageView = b_2.a(source, R.id.imageView17, "field 'topImageView'", ImageView.class);
  }
}
