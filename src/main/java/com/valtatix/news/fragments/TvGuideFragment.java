package com.valtatix.news.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.e.a.d_2;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.R;
import com.valtatix.news.adapters.TVGuidePagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * Hosts the TV guide: a ViewPager linked to a TabLayout whose tabs get custom views from the pager
 * adapter.
 */
public class TvGuideFragment extends d_2 {

    private TabCallbacks callbacks;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    /**
     * Setup tabs
     */
    private void setupTabs() {
        TVGuidePagerAdapter tvGuidePagerAdapter = new TVGuidePagerAdapter(n(), n().k());
        viewPager.setAdapter(tvGuidePagerAdapter);
        tabLayout.a(viewPager, true);
        tabLayout.setSelectedTabIndicatorHeight(0); //remove tab indicator
        // Custom tab views are set after the pager is attached, looping over however many tabs the
        // layout then holds.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.a(i).a(tvGuidePagerAdapter.createTabView(i));
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tvguide, container, false);
        ButterKnife.a(this, v);
        return v;
    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    /**
     * Tabs are built only once the view exists, since the bound pager and tab layout are needed.
     */
    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        setupTabs(); //setup tabs
    }

    @Override
    public void c() {
        super.c();
        callbacks = null; //clear callbacks
    }

    public interface TabCallbacks { //callbacks interface

    }
}
