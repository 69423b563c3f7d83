/*
 * Binds the tab layout and pager of TvGuideFragment from its inflated view and clears them on
 * unbind. The constructor looks up each id with the required type and sets the fragment's field.
 * unbind nulls both fields and the stored target, so a second call throws because the target is
 * already gone.
 */
package com.valtatix.news.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;
import com.google.android.material.tabs.TabLayout;

public class TvGuideFragment_ViewBinding implements Unbinder {
    private TvGuideFragment target;

    public TvGuideFragment_ViewBinding(TvGuideFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TvGuideFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
