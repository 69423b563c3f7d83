/*
 * Connects a PreRecordedActivity to its views: the constructor finds toolbar_title in source and
 * assigns the activity's field, throwing if it is absent; unbind clears it.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PreRecordedActivity_ViewBinding implements Unbinder {
  private PreRecordedActivity target;

  public PreRecordedActivity_ViewBinding(PreRecordedActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PreRecordedActivity target = this.target;
    // Target is nulled first, so a repeat unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
  }
}
