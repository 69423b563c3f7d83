/*
 * Looks up the comparison screen's toolbar and title by id and assigns them to the activity;
 * unbind only clears the stored activity reference.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PackageComActivity_ViewBinding implements Unbinder {
  private PackageComActivity target;

  public PackageComActivity_ViewBinding(PackageComActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }

}
