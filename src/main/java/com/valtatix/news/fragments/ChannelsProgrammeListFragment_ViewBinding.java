/*
 * Finds the three views that ChannelsProgrammeListFragment declares with @BindView in an inflated
 * layout and assigns them to its fields; unbind sets those fields back to null.
 */
package com.valtatix.news.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;

public class ChannelsProgrammeListFragment_ViewBinding implements Unbinder {
  private ChannelsProgrammeListFragment target;

  /**
   * Each lookup throws if the id is absent from source. The typed lookups also throw if the view
   * is of another class.
   */
  public ChannelsProgrammeListFragment_ViewBinding(ChannelsProgrammeListFragment target,
      View source) {
    this.target = target;

    target.programmesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'programmesRecyclerView'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.noProgramsTextView = Utils.findRequiredViewAsType(source, R.id.textView62, "field 'noProgramsTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelsProgrammeListFragment target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.programmesRecyclerView = null;
    target.progressLayout = null;
    target.noProgramsTextView = null;
  }
}
