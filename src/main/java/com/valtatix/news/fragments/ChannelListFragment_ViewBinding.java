/*
 * Assigns the channel grid RecyclerView into ChannelListFragment during ButterKnife.bind and
 * clears it on unbind. Binding throws if the layout lacks the channelsGrid id, and a repeated
 * unbind also throws.
 */
package com.valtatix.news.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;

public class ChannelListFragment_ViewBinding implements Unbinder {
    private ChannelListFragment target;

    public ChannelListFragment_ViewBinding(ChannelListFragment target, View source) {
        this.target = target;

        target.channelsGridView = Utils.findRequiredViewAsType(source, R.id.channelsGrid, "field 'channelsGridView'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.channelsGridView = null;
    }
}
