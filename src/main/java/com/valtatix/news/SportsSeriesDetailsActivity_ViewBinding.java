/*
 * Connects the toolbar, toolbarTitle and container fields of SportsSeriesDetailsActivity to views
 * by id, and nulls them in unbind. Each lookup fails with an exception naming the field if the
 * view is missing or of the wrong type. A second unbind throws because the target is cleared on
 * the first.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SportsSeriesDetailsActivity_ViewBinding implements Unbinder {
  private SportsSeriesDetailsActivity target;

  public SportsSeriesDetailsActivity_ViewBinding(SportsSeriesDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SportsSeriesDetailsActivity target = this.target;
    // The target is nulled on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.container = null;
  }
}
