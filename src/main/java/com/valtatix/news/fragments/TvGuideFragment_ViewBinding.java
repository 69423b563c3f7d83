package com.valtatix.news.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.valtatix.news.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds tabLayout and viewPager by id; this layout uses lower-case R.id.tablayout, unlike
 * R.id.tabLayout in the series layout.
 */
public class TvGuideFragment_ViewBinding implements Unbinder {
    private TvGuideFragment target;

    public TvGuideFragment_ViewBinding(TvGuideFragment target, View source) {
        this.target = target;

        target.tabLayout = b_2.a(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = b_2.a(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    }
}
