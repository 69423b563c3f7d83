/*
 * Binds the OTP screen's views by id and routes register-button clicks to submitOTP. It also keeps
 * the button so that unbind can remove that listener before dropping the activity reference.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OTPValidationActivity_ViewBinding implements Unbinder {
  private OTPValidationActivity target;

  /**
   * Held only so that unbind can clear the click listener set in the constructor.
   */
  private View registerButtonView;

  public OTPValidationActivity_ViewBinding(final OTPValidationActivity target, View source) {
    this.target = target;

    target.countdownTimer = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'countdownTimer'", TextView.class);
    target.resendOTPButton = Utils.findRequiredViewAsType(source, R.id.btnResend, "field 'resendOTPButton'", Button.class);
    target.submitButtonTextContent = Utils.findRequiredViewAsType(source, R.id.submitButton_textContent, "field 'submitButtonTextContent'", TextView.class);
    target.enterCodeEcEditText = Utils.findRequiredViewAsType(source, R.id.enterCodeEditText, "field 'enterCodeEcEditText'", EditText.class);
    target.registerProgressContent = Utils.findRequiredViewAsType(source, R.id.registerButton_progress, "field 'registerProgressContent'", ProgressBar.class);
    View view;
    // The button is bound as a plain View, because only its click and enabled state are used.
    view = Utils.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'submitOTP'");
    target.registerButton = view;
    registerButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap
    // calls submitOTP once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitOTP();
      }
    });
  }

  @Override
  public void unbind() {
    // The null check makes a second unbind call do nothing except clear the target again.
    if (registerButtonView != null) {
      registerButtonView.setOnClickListener(null);
      registerButtonView = null;
    }
    target = null;
  }

}
