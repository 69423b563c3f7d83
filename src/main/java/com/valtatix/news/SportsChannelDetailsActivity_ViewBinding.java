/*
 * Assigns SportsChannelDetailsActivity's toolbar, text views, progress layout and list from the
 * given root, and unbind() sets each of them back to null. findRequiredViewAsType throws with the
 * field name if a view is missing or of the wrong type.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SportsChannelDetailsActivity_ViewBinding implements Unbinder {
  private SportsChannelDetailsActivity target;

  @UiThread
  public SportsChannelDetailsActivity_ViewBinding(SportsChannelDetailsActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.textView41, "field 'divider'", TextView.class);
    target.recommendedTitleTextView = Utils.findRequiredViewAsType(source, R.id.textView45, "field 'recommendedTitleTextView'", TextView.class);
    target.recommendedTitleLine = Utils.findRequiredViewAsType(source, R.id.textView48, "field 'recommendedTitleLine'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.textView56, "field 'descriptionTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Uses findRequiredView without a type, since the field is a plain View and any view class
    // fits.
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsChannelDetailsActivity target = this.target;
    // Clearing can happen only once; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.divider = null;
    target.recommendedTitleTextView = null;
    target.recommendedTitleLine = null;
    target.descriptionTextView = null;
    target.toolbar = null;
    target.progressLayout = null;
    target.recyclerView = null;
  }
}
