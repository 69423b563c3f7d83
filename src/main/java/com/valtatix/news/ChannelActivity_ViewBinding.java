/*
 * Fills ChannelActivity's annotated view fields from a root view and clears them again on unbind.
 * The constructor looks up each view by id and casts it to the field's type. unbind nulls the same
 * five fields and drops the target, so a second call throws.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.longtailvideo.jwplayer.JWPlayerView;

public class ChannelActivity_ViewBinding implements Unbinder {
    private ChannelActivity target;

    public ChannelActivity_ViewBinding(ChannelActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", JWPlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelActivity target = this.target;
        // A null target means unbind already ran, so unbinding twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.mCoordinatorLayout = null;
        target.tabLayout = null;
        target.toolbarTitle = null;
        target.playerView = null;
    }
}
