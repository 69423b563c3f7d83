/*
 * Fills PaymentHistoryFragment's list and progress-bar fields from a layout by resource id,
 * checking each type, and unbind sets them back to null. A missing id fails the constructor. A
 * second unbind call throws because target has been cleared.
 */
package com.valtatix.news.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;

public class PaymentHistoryFragment_ViewBinding implements Unbinder {
  private PaymentHistoryFragment target;

  public PaymentHistoryFragment_ViewBinding(PaymentHistoryFragment target, View source) {
    this.target = target;

    target.recyclerViewPayments = Utils.findRequiredViewAsType(source, R.id.recycler_view_payments, "field 'recyclerViewPayments'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PaymentHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPayments = null;
    target.progressBar = null;
  }
}
