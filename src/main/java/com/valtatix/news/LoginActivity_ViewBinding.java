/*
 * Connects a LoginActivity to the views of its layout and later releases them. The constructor
 * looks up each view by id inside the given root and stores it in the activity's fields. It also
 * attaches debounced click listeners that call the activity's handler methods, and keeps the five
 * listened-to views in this object so unbind() can detach their listeners. unbind() must run once,
 * after the constructor: it clears the activity's view fields, removes each listener and drops the
 * stored references.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value here is how a second unbind() call
   * is detected.
   */
  private LoginActivity target;

  private View forgotPasswordView;

  private View facebookLoginView;

  private View signInView;

  private View googleLoginView;

  private View registerHereView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each find call fails with its quoted description, which names the field or method, when the
    // id is absent from source or the view has another type.
    target.submitButtonTextContent = Utils.findRequiredViewAsType(source, R.id.submitButton_textContent, "field 'submitButtonTextContent'", TextView.class);
    // The forgot-password view is both assigned to a field and given a click handler. One lookup
    // serves both, and the view is also kept in forgotPasswordView for unbind().
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'forgotpassword' and method 'forgotpassword'");
    target.forgotpassword = Utils.castView(view, R.id.forgot_password, "field 'forgotpassword'", TextView.class);
    forgotPasswordView = view;
    // Debounced listeners drop rapid repeat clicks, so a double tap calls the activity's handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotpassword();
      }
    });
    target.registerProgressContent = Utils.findRequiredViewAsType(source, R.id.registerButton_progress, "field 'registerProgressContent'", ProgressBar.class);
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailView'", AutoCompleteTextView.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", EditText.class);
    target.fbNativeLoginButton = Utils.findRequiredViewAsType(source, R.id.fb_native_login_button, "field 'fbNativeLoginButton'", LoginButton.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.textView78, "field 'errorTextView'", TextView.class);
    target.mLoginFormView = Utils.findRequiredView(source, R.id.login_form, "field 'mLoginFormView'");
    // Views that only carry a click handler get no activity field, so the reference kept here is
    // the only way unbind() can reach them.
    view = Utils.findRequiredView(source, R.id.google_login_button, "method 'GoogleLoginClicked'");
    googleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoogleLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_login_button, "method 'FacebookLoginClicked'");
    facebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.FacebookLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_sign_in_button, "method 'SigninClicked'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SigninClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerHereButton, "method 'gotoRegisterHere'");
    registerHereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoRegisterHere();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes any later call fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitButtonTextContent = null;
    target.forgotpassword = null;
    target.registerProgressContent = null;
    target.mEmailView = null;
    target.mPasswordView = null;
    target.fbNativeLoginButton = null;
    target.errorTextView = null;
    target.mLoginFormView = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable after unbinding.
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    registerHereView.setOnClickListener(null);
    registerHereView = null;
  }
}
