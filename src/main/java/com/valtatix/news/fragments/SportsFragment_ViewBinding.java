/*
 * Finds the sports screen's pager, tabs, league layout, progress view and three lists by id,
 * assigns them to SportsFragment's fields, and nulls them again on unbind. A missing id makes
 * binding throw, naming the field.
 */
package com.valtatix.news.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;
import com.google.android.material.tabs.TabLayout;

public class SportsFragment_ViewBinding implements Unbinder {
    private SportsFragment target;

    public SportsFragment_ViewBinding(SportsFragment target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source,
                R.id.pager, "field 'banner'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source,
                R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // layout_sports_league and progressLayout are plain View fields, so findRequiredView
        // checks only that the view exists, not its type.
        target.layout_sports_league = Utils.findRequiredView(source,
                R.id.layout_sports_league, "field 'layout_sports_league'");
        target.recycler_view_sports_channels = Utils.findRequiredViewAsType(source,
                R.id.recycler_view_sports_channels, "field 'recycler_view_sports_channels'", RecyclerView.class);
        target.recycler_view_sports_vod = Utils.findRequiredViewAsType(source,
                R.id.recycler_view_sports_vod, "field 'recycler_view_sports_vod'", RecyclerView.class);
        target.recycler_view_sports_series = Utils.findRequiredViewAsType(source,
                R.id.recycler_view_sports_series, "field 'recycler_view_sports_series'", RecyclerView.class);
        target.progressLayout = Utils.findRequiredView(source,
                R.id.progressLayout, "field 'progressLayout'");

    }

    /**
     * Clearing the target first makes a second unbind throw IllegalStateException; after this
     * every bound field of the fragment is null.
     */
    @Override
    public void unbind() {
        SportsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.tabLayout = null;
        target.layout_sports_league = null;
        target.recycler_view_sports_channels = null;
        target.recycler_view_sports_vod = null;
        target.recycler_view_sports_series = null;
        target.progressLayout = null;
    }
}
