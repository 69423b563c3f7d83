/*
 * Binder for the password screen in ButterKnife's form: the constructor looks up the toolbar,
 * title, three input layouts and the submit button parts by id in source and stores them in the
 * activity's fields. unbind sets every field back to null and throws if called again.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Each lookup is required, so a view missing from source makes construction fail.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.textInputLayoutOldPassword = Utils.findRequiredViewAsType(source, R.id.textInputLayout1, "field 'textInputLayoutOldPassword'", TextInputLayout.class);
    target.textInputLayoutNewPassword = Utils.findRequiredViewAsType(source, R.id.textInputLayout2, "field 'textInputLayoutNewPassword'", TextInputLayout.class);
    target.textInputLayoutConfirmPassword = Utils.findRequiredViewAsType(source, R.id.textInputLayout3, "field 'textInputLayoutConfirmPassword'", TextInputLayout.class);
    target.ChangeTextContent = Utils.findRequiredViewAsType(source, R.id.ChangeSubmitButton_textContent, "field 'ChangeTextContent'", TextView.class);
    target.ChangeSubmitProgressContent = Utils.findRequiredViewAsType(source, R.id.ChangeSubmitButton_progress, "field 'ChangeSubmitProgressContent'", ProgressBar.class);
    // The submit container is bound as a plain View, with no type check.
    target.ChangeSubmitButton = Utils.findRequiredView(source, R.id.ChangeSubmitButton, "field 'ChangeSubmitButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // target is cleared before the fields, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.textInputLayoutOldPassword = null;
    target.textInputLayoutNewPassword = null;
    target.textInputLayoutConfirmPassword = null;
    target.ChangeTextContent = null;
    target.ChangeSubmitProgressContent = null;
    target.ChangeSubmitButton = null;
  }
}
