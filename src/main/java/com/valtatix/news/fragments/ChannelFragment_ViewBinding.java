/*
 * Assigns the pager and tab layout into ChannelFragment when ButterKnife.bind runs, and sets them
 * to null on unbind.
 */
package com.valtatix.news.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;
import com.google.android.material.tabs.TabLayout;

public class ChannelFragment_ViewBinding implements Unbinder {
    private ChannelFragment target;

    public ChannelFragment_ViewBinding(ChannelFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelFragment target = this.target;
        // A second unbind throws because the target is already cleared; during binding, a missing
        // id or wrong view type also throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
