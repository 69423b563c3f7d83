/*
 * Assigns the five views that ForgotPasswordFragment binds with @BindView from its inflated
 * layout, and unbind nulls them again. The two password text fields are not among them, since the
 * fragment finds those with findViewById.
 */
package com.valtatix.news.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;
import com.google.android.material.textfield.TextInputLayout;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  /**
   * Each lookup throws if its id is missing from source or, for the typed lookups, if the view is
   * of another class. A layout lacking any of the five views therefore fails at bind time.
   */
  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
    this.target = target;

    target.pswdresetsubmitTextContent = Utils.findRequiredViewAsType(source, R.id.pswdresetsubmitButton_textContent, "field 'pswdresetsubmitTextContent'", TextView.class);
    target.pswdresetsubmitProgressContent = Utils.findRequiredViewAsType(source, R.id.pswdresetsubmitButton_progress, "field 'pswdresetsubmitProgressContent'", ProgressBar.class);
    target.pswdresetsubmitButton = Utils.findRequiredView(source, R.id.pswdresetsubmitButton, "field 'pswdresetsubmitButton'");
    target.textInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.textInputLayout1, "field 'textInputLayoutPassword'", TextInputLayout.class);
    target.textInputLayoutConfPassword = Utils.findRequiredViewAsType(source, R.id.textInputLayout2, "field 'textInputLayoutConfPassword'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // Clearing target first makes unbind usable only once; a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pswdresetsubmitTextContent = null;
    target.pswdresetsubmitProgressContent = null;
    target.pswdresetsubmitButton = null;
    target.textInputLayoutPassword = null;
    target.textInputLayoutConfPassword = null;
  }
}
