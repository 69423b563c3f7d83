package com.valtatix.news;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Fills each bound field from the source view by id. Every id must exist in the layout already
 * set, and the quoted name identifies the field.
 */
public class AddSmartCardActivity_ViewBinding implements Unbinder {
  private AddSmartCardActivity target;

  public AddSmartCardActivity_ViewBinding(AddSmartCardActivity target, View source) {
    this.target = target;

    target.toolbar = b_2.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = b_2.a(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvRecharge = b_2.a(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.name = b_2.a(source, R.id.tv_name, "field 'name'", TextInputEditText.class);
    target.smartCardNumber = b_2.a(source, R.id.tv_smart_card_number, "field 'smartCardNumber'", TextInputEditText.class);
    target.btnSmartCard = b_2.a(source, R.id.btn_smart_card, "field 'btnSmartCard'", Button.class);
    target.btnPrimary = b_2.a(source, R.id.btn_primary, "field 'btnPrimary'", ToggleButton.class);
    // No class is passed because the field is a plain View.
    target.progressBar = b_2.a(source, R.id.progressLayout, "field 'progressBar'");
  }
}
