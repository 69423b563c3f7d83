/*
 * Connects SubscribePackage's toolbar, title, progress view and the three parts of the coupon
 * submit control to views by id, and nulls them all in unbind. Typed fields are checked with
 * findRequiredViewAsType, while progressBar and couponsubmitButton are plain View fields found
 * with findRequiredView. A missing view fails with an exception naming the field, and a second
 * unbind throws.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SubscribePackage_ViewBinding implements Unbinder {
  private SubscribePackage target;

  public SubscribePackage_ViewBinding(SubscribePackage target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The field named progressBar is bound to the progressLayout id as a plain View, so any view
    // type in the layout fits.
    target.progressBar = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressBar'");
    target.couponsubmitTextContent = Utils.findRequiredViewAsType(source, R.id.button_textContent, "field 'couponsubmitTextContent'", TextView.class);
    target.couponsubmitProgressContent = Utils.findRequiredViewAsType(source, R.id.button_progress, "field 'couponsubmitProgressContent'", ProgressBar.class);
    // The submit button is also bound as a plain View, since the activity only enables, disables
    // and clicks it.
    target.couponsubmitButton = Utils.findRequiredView(source, R.id.submitButton, "field 'couponsubmitButton'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SubscribePackage target = this.target;
    // Clearing target on the first unbind is what makes a repeated call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.progressBar = null;
    target.couponsubmitTextContent = null;
    target.couponsubmitProgressContent = null;
    target.couponsubmitButton = null;
    target.toolbar = null;
  }
}
