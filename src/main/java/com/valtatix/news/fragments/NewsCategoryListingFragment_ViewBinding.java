/*
 * Connects NewsCategoryListingFragment's four view fields to views in an inflated layout by
 * resource id, and unbind sets them back to null. The constructor fails if a required id is
 * missing from the layout. unbind may be called once; a second call throws.
 */
package com.valtatix.news.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;
import com.google.android.material.tabs.TabLayout;

public class NewsCategoryListingFragment_ViewBinding implements Unbinder {
  private NewsCategoryListingFragment target;

  public NewsCategoryListingFragment_ViewBinding(NewsCategoryListingFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    // These two are bound as plain View, so no type check is made for them.
    target.progress_bar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
  }

  @Override
  public void unbind() {
    NewsCategoryListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.progress_bar = null;
    target.overlay = null;
  }
}
