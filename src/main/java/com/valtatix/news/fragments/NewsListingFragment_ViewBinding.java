/*
 * Fills NewsListingFragment's list and loading-indicator fields from a layout by resource id, and
 * unbind sets them back to null. A second unbind call throws. The indicator is bound as a plain
 * View.
 */
package com.valtatix.news.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;

public class NewsListingFragment_ViewBinding implements Unbinder {
  private NewsListingFragment target;

  public NewsListingFragment_ViewBinding(NewsListingFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_news, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingIndicator = Utils.findRequiredView(source, R.id.loading_indicator, "field 'mLoadingIndicator'");
  }

  @Override
  public void unbind() {
    NewsListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingIndicator = null;
  }
}
