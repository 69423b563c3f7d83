/*
 * Finds the packages screen's toolbar, progress overlay, heading divider, title and compare button
 * by id and assigns them to the activity. The overlay and divider are bound as plain Views with no
 * type check. unbind only clears the stored activity reference, so the view fields stay set.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PackagesActivity_ViewBinding implements Unbinder {
  private PackagesActivity target;

  public PackagesActivity_ViewBinding(PackagesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressBar'");
    target.subscribedTitleDivider = Utils.findRequiredView(source, R.id.subs_title_divider, "field 'subscribedTitleDivider'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.compare_packages = Utils.findRequiredViewAsType(source, R.id.compare, "field 'compare_packages'", Button.class);
  }

  @Override
  public void unbind() {
    target = null;
  }

}
