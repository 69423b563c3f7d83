package com.valtatix.news.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.valtatix.news.R;

/**
 * Fills the submit button, its label and spinner, the timer text and the resend button by id;
 * unbind() clears them.
 */
public class OTPFragment_ViewBinding implements Unbinder {
  private OTPFragment target;

  public OTPFragment_ViewBinding(OTPFragment target, View source) {
    this.target = target;

    target.otpsubmitTextContent = b_2.a(source, R.id.submitButton_textContent, "field 'otpsubmitTextContent'", TextView.class);
    target.otpsubmitProgressContent = b_2.a(source, R.id.registerButton_progress, "field 'otpsubmitProgressContent'", ProgressBar.class);
    target.otpsubmitButton = b_2.a(source, R.id.registerButton, "field 'otpsubmitButton'");
    target.countdownTimer = b_2.a(source, R.id.textView5, "field 'countdownTimer'", TextView.class);
    target.resendOTPButton = b_2.a(source, R.id.btnResend, "field 'resendOTPButton'", Button.class);
  }

  @Override
  public void unbind() {
    OTPFragment target = this.target;
    // Clearing twice throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpsubmitTextContent = null;
    target.otpsubmitProgressContent = null;
    target.otpsubmitButton = null;
    target.countdownTimer = null;
    target.resendOTPButton = null;
  }
}
