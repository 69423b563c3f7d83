/*
 * Binder for the card screen in ButterKnife's form: the constructor looks up each view by id in
 * source and stores it in the activity's fields, and unbind clears them. A second unbind is
 * refused.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

public class AddSmartCardActivity_ViewBinding implements Unbinder {
  private AddSmartCardActivity target;

  /**
   * Each lookup is required, so a view missing from source makes construction fail.
   */
  public AddSmartCardActivity_ViewBinding(AddSmartCardActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextInputEditText.class);
    target.smartCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_smart_card_number, "field 'smartCardNumber'", TextInputEditText.class);
    target.btnSmartCard = Utils.findRequiredViewAsType(source, R.id.btn_smart_card, "field 'btnSmartCard'", Button.class);
    target.btnPrimary = Utils.findRequiredViewAsType(source, R.id.btn_primary, "field 'btnPrimary'", ToggleButton.class);
    // Bound as a plain View, with no type check.
    target.progressBar = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSmartCardActivity target = this.target;
    // Clearing target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.tvRecharge = null;
    target.name = null;
    target.smartCardNumber = null;
    target.btnSmartCard = null;
    target.btnPrimary = null;
    target.progressBar = null;
  }
}
