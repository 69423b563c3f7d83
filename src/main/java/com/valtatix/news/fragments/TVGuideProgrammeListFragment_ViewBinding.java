/*
 * Assigns the list and progress view of TVGuideProgrammeListFragment from the inflated layout. It
 * throws IllegalStateException if either id is missing or the list is not a RecyclerView. unbind
 * sets both fields to null and throws if called a second time.
 */
package com.valtatix.news.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;

/**
 * @noinspection ALL
 */
public class TVGuideProgrammeListFragment_ViewBinding implements Unbinder {
    private TVGuideProgrammeListFragment target;

    public TVGuideProgrammeListFragment_ViewBinding(TVGuideProgrammeListFragment target, View source) {
        this.target = target;

        target.channelsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field \'channelsRecyclerView\'", RecyclerView.class);
        target.progressBar = Utils.findRequiredView(source, R.id.progressLayout, "field \'progressBar\'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TVGuideProgrammeListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.channelsRecyclerView = null;
        target.progressBar = null;
    }
}
