/*
 * Fills PreRecordedFragment's tab layout, pager and progress layout fields from its inflated view,
 * and clears them on unbind. Each lookup fails with an error naming the field if its id is missing
 * from the layout.
 */
package com.valtatix.news.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;
import com.google.android.material.tabs.TabLayout;

public class PreRecordedFragment_ViewBinding implements Unbinder {
    private PreRecordedFragment target;

    public PreRecordedFragment_ViewBinding(PreRecordedFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    }

    @Override
    public void unbind() {
        PreRecordedFragment target = this.target;
        // Unbinding twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.progressLayout = null;
    }
}
