/*
 * Assigns each view in the given root to the matching RegisterActivity field and sends
 * register-button clicks to register(). unbind() clears all of these references again.
 * Utils.findRequiredViewAsType fails with an exception naming the field when a view is missing or
 * has the wrong type, so the layout must contain every ID used here.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept apart from target.registerButton so that unbind can still remove the click listener after
   * it has cleared the activity's fields.
   */
  private View registerButtonView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstNameEditText'", TextInputEditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", TextInputEditText.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", TextInputEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", TextInputEditText.class);
    target.textInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.textinput_layout_password, "field 'textInputLayoutPassword'", TextInputLayout.class);
    target.smartcardEditText = Utils.findRequiredViewAsType(source, R.id.smartCardEditText, "field 'smartcardEditText'", TextInputEditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", TextInputEditText.class);
    target.registerTextContent = Utils.findRequiredViewAsType(source, R.id.registerButton_textContent, "field 'registerTextContent'", TextView.class);
    target.registerProgressContent = Utils.findRequiredViewAsType(source, R.id.registerButton_progress, "field 'registerProgressContent'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'register'");
    target.registerButton = view;
    registerButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // reset, so a fast double tap calls register() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.register();
      }
    });
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Bindings can be cleared only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.mobileEditText = null;
    target.passwordEditText = null;
    target.textInputLayoutPassword = null;
    target.smartcardEditText = null;
    target.emailEditText = null;
    target.registerTextContent = null;
    target.registerProgressContent = null;
    target.registerButton = null;
    target.ccp = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
