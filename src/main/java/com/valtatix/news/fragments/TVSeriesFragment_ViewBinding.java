/*
 * Binds each view field of TVSeriesFragment from the inflated layout and clears the fields again.
 * The constructor looks up every id in the source view, casts the view to the field's type and
 * assigns it straight to the target's package-visible field. unbind sets the same fields to null
 * and drops the target. The ten fields bound are the ones marked @BindView in the fragment, with
 * matching ids.
 */
package com.valtatix.news.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;
import com.google.android.material.tabs.TabLayout;

public class TVSeriesFragment_ViewBinding implements Unbinder {
    private TVSeriesFragment target;

    public TVSeriesFragment_ViewBinding(TVSeriesFragment target, View source) { //view binding for series and movies
        this.target = target;

        // The quoted field name is the label used to describe this field if the view is missing or
        // has another type.
        target.adTitle = Utils.findRequiredViewAsType(source, R.id.textView27, "field 'adTitle'", TextView.class);
        target.adSubTitle = Utils.findRequiredViewAsType(source, R.id.textView26, "field 'adSubTitle'", TextView.class);
        target.adDescription = Utils.findRequiredViewAsType(source, R.id.textView23, "field 'adDescription'", TextView.class);
        target.chooseFromText = Utils.findRequiredViewAsType(source, R.id.textView46, "field 'chooseFromText'", TextView.class);
        target.adTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'adTabLayout'", TabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.pager, "field 'banner'", ViewPager.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.topImageView = Utils.findRequiredViewAsType(source, R.id.imageView17, "field 'topImageView'", ImageView.class);
        target.bannerPlaceHolder = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'bannerPlaceHolder'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TVSeriesFragment target = this.target;
        // A second unbind finds the target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adTitle = null;
        target.adSubTitle = null;
        target.adDescription = null;
        target.chooseFromText = null;
        target.adTabLayout = null;
        target.recyclerView = null;
        target.banner = null;
        target.progressBar = null;
        target.topImageView = null;
        target.bannerPlaceHolder = null;
    }
}
