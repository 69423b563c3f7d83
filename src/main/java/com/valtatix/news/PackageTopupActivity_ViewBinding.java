/*
 * Assigns the top-up screen's progress overlay, toolbar and title from the source view by id. The
 * overlay is bound as a plain View with no type check, and unbind only clears the activity
 * reference.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PackageTopupActivity_ViewBinding implements Unbinder {
  private PackageTopupActivity target;

  public PackageTopupActivity_ViewBinding(PackageTopupActivity target, View source) {
    this.target = target;

    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }

}
