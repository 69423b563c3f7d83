/*
 * Binds the four views that ChannelsFragment uses and releases them on unbind. findRequiredView
 * takes the progress layout as a plain View, so any view type is accepted there. The other three
 * views are checked against their declared types. Lookups throw if an id is missing, and a second
 * unbind throws because the target is already null.
 */
package com.valtatix.news.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;

public class ChannelsFragment_ViewBinding implements Unbinder {
    private ChannelsFragment target;

    public ChannelsFragment_ViewBinding(ChannelsFragment target, View source) {
        this.target = target;

        target.dividerView = Utils.findRequiredViewAsType(source, R.id.divider, "field 'dividerView'", TextView.class);
        target.progressBar = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressBar'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tab_recyclerView, "field 'tabRecyclerView'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dividerView = null;
        target.progressBar = null;
        target.viewPager = null;
        target.tabRecyclerView = null;
    }
}
