/*
 * Binds PreRecordedProgramListingFragment's single recycler view field to its layout and clears it
 * again on unbind.
 */
package com.valtatix.news.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;

public class PreRecordedProgramListingFragment_ViewBinding implements Unbinder {
    private PreRecordedProgramListingFragment target;

    public PreRecordedProgramListingFragment_ViewBinding(
            PreRecordedProgramListingFragment target,
            View source) {
        this.target = target;

        // Fails with an error naming the field if the layout has no view with the recyclerView id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PreRecordedProgramListingFragment target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
