/*
 * Connects each annotated view field of SubscriptionActivity to its view in the inflated layout.
 * The constructor looks up every id in the given source view and assigns the result, cast to the
 * field's type, to the matching field; the field name in each call is passed for the library's
 * error message when a lookup fails. unbind only drops the stored activity reference and leaves
 * the assigned fields as they are.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Built by ButterKnife.bind in the activity's onCreate, after setContentView, so every id can be
 * found in the layout.
 */
public class SubscriptionActivity_ViewBinding implements Unbinder {
  private SubscriptionActivity target;

  /**
   * Some ids don't match their field names, for example textView71 feeds activePackageDivider and
   * textView110 feeds Appoximate.
   */
  public SubscriptionActivity_ViewBinding(SubscriptionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recycler_view_active_packages = Utils.findRequiredViewAsType(source, R.id.recycler_view_active_packages, "field 'recycler_view_active_packages'", RecyclerView.class);
    target.text_active_package = Utils.findRequiredViewAsType(source, R.id.text_active_package, "field 'text_active_package'", TextView.class);
    target.activePackageDivider = Utils.findRequiredViewAsType(source, R.id.textView71, "field 'activePackageDivider'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.currency = Utils.findRequiredViewAsType(source, R.id.currency, "field 'currency'", TextView.class);
    target.text_view_season = Utils.findRequiredViewAsType(source, R.id.season, "field 'text_view_season'", TextView.class);
    target.walletBalanceTitle = Utils.findRequiredViewAsType(source, R.id.text_view_wallet_balance_title, "field 'walletBalanceTitle'", TextView.class);
    target.wallet_balance = Utils.findRequiredViewAsType(source, R.id.text_view_wallet_balance, "field 'wallet_balance'", TextView.class);
    // btn_subscribe is bound as a TextView, which is the type its field declares.
    target.btn_subscribe = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'btn_subscribe'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.noteText = Utils.findRequiredViewAsType(source, R.id.textView68, "field 'noteText'", TextView.class);
    target.validity = Utils.findRequiredViewAsType(source, R.id.textView70, "field 'validity'", TextView.class);
    target.walletnopackagebox = Utils.findRequiredViewAsType(source, R.id.textView72, "field 'walletnopackagebox'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.textView69, "field 'subTitle'", TextView.class);
    target.Appoximate = Utils.findRequiredViewAsType(source, R.id.textView110, "field 'Appoximate'", TextView.class);
    target.approx = Utils.findRequiredViewAsType(source, R.id.approx, "field 'approx'", TextView.class);
  }

  /**
   * Only clears target; the views already assigned to the activity's fields are not reset.
   */
  @Override
  public void unbind() {
    this.target = null;
  }

}
