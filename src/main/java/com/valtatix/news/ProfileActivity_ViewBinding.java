/*
 * Connects a ProfileActivity to its views and wires the logout click. The constructor assigns
 * progressLayout, toolbar and toolbarTitle from source, and keeps tv_logout in view so unbind can
 * detach its listener.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {

  private ProfileActivity target;
  private View view;

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // progressLayout is fetched as a plain View, so any view type works for that id.
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
      view = Utils.findRequiredView(source, R.id.tv_logout, "method 'showLogoutAlertDialog'");
      // DebouncingOnClickListener ignores a tap that comes too soon after another, so a quick
      // double tap opens only one confirm dialog.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.showLogoutAlertDialog();
          }
      });

  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLayout = null;
    target.toolbar = null;
    target.toolbarTitle = null;

      view.setOnClickListener(null);
      view = null;

  }
}
