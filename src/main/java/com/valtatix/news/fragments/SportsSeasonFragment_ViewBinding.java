/*
 * Assigns the four view fields of SportsSeasonFragment from the inflated layout. The ButterKnife
 * helpers it uses throw IllegalStateException when a view is missing or of the wrong type. unbind
 * sets the same fields back to null so the fragment no longer refers to views that are gone.
 */
package com.valtatix.news.fragments;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;

/**
 * @noinspection ALL
 */
public class SportsSeasonFragment_ViewBinding implements Unbinder {
    private SportsSeasonFragment target;

    public SportsSeasonFragment_ViewBinding(SportsSeasonFragment target, View source) {
        this.target = target;

        target.radio_btn_subscribed = Utils.findRequiredViewAsType(source, R.id.radio_btn_subscribed,
            "field 'radio_btn_subscribed'", ToggleButton.class);
        target.recycler_view_seasons = Utils.findRequiredViewAsType(source, R.id.recycler_view_seasons,
            "field 'recycler_view_seasons'", RecyclerView.class);
        target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
        target.layoutSubscribed = Utils.findRequiredView(source, R.id.layout_subscribed, "field 'layoutSubscribed'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SportsSeasonFragment target = this.target;
        // A second call finds target already cleared and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radio_btn_subscribed = null;
        target.recycler_view_seasons = null;
        target.progressLayout = null;
        target.layoutSubscribed = null;
    }
}
