/*
 * Fills OTPFragment's five view fields from a layout by resource id, and unbind sets them back to
 * null. The countdown label, resend button, spinner and label are type-checked as they are found;
 * the submit button is kept as a plain View. A missing id fails the constructor. A second unbind
 * call throws because target is already null.
 */
package com.valtatix.news.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;

public class OTPFragment_ViewBinding implements Unbinder {
  private OTPFragment target;

  public OTPFragment_ViewBinding(OTPFragment target, View source) {
    this.target = target;

    target.otpsubmitTextContent = Utils.findRequiredViewAsType(source, R.id.submitButton_textContent, "field 'otpsubmitTextContent'", TextView.class);
    target.otpsubmitProgressContent = Utils.findRequiredViewAsType(source, R.id.registerButton_progress, "field 'otpsubmitProgressContent'", ProgressBar.class);
    target.otpsubmitButton = Utils.findRequiredView(source, R.id.registerButton, "field 'otpsubmitButton'");
    target.countdownTimer = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'countdownTimer'", TextView.class);
    target.resendOTPButton = Utils.findRequiredViewAsType(source, R.id.btnResend, "field 'resendOTPButton'", Button.class);
  }

  @Override
  public void unbind() {
    OTPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpsubmitTextContent = null;
    target.otpsubmitProgressContent = null;
    target.otpsubmitButton = null;
    target.countdownTimer = null;
    target.resendOTPButton = null;
  }
}
