package com.valtatix.news;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Fills each bound field from the source view by id. The ids must exist in
 * activity_change_password.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.toolbar = b_2.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = b_2.a(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // textInputLayout1, 2 and 3 become the old, new and confirm wrappers, in that order.
    target.textInputLayoutOldPassword = b_2.a(source, R.id.textInputLayout1, "field 'textInputLayoutOldPassword'", TextInputLayout.class);
    target.textInputLayoutPassword = b_2.a(source, R.id.textInputLayout2, "field 'textInputLayoutPassword'", TextInputLayout.class);
    target.textInputLayoutNewPassword = b_2.a(source, R.id.textInputLayout3, "field 'textInputLayoutNewPassword'", TextInputLayout.class);
    target.ChangeTextContent = b_2.a(source, R.id.ChangeSubmitButton_textContent, "field 'ChangeTextContent'", TextView.class);
    target.ChangeSubmitProgressContent = b_2.a(source, R.id.ChangeSubmitButton_progress, "field 'ChangeSubmitProgressContent'", ProgressBar.class);
    // No class is passed because the field is a plain View.
    target.ChangeSubmitButton = b_2.a(source, R.id.ChangeSubmitButton, "field 'ChangeSubmitButton'");
  }
}
