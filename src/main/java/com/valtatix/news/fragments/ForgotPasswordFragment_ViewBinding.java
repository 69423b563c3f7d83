package com.valtatix.news.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.valtatix.news.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the submit button, its spinner and its label, plus both input layouts. The button is a
 * plain View because only its click and enabled state are used. The two EditTexts are found
 * separately with findViewById in the fragment.
 */
public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
    this.target = target;

    target.pswdresetsubmitTextContent = b_2.a(source, R.id.pswdresetsubmitButton_textContent, "field 'pswdresetsubmitTextContent'", TextView.class);
    target.pswdresetsubmitProgressContent = b_2.a(source, R.id.pswdresetsubmitButton_progress, "field 'pswdresetsubmitProgressContent'", ProgressBar.class);
    target.pswdresetsubmitButton = b_2.a(source, R.id.pswdresetsubmitButton, "field 'pswdresetsubmitButton'");
    target.textInputLayoutPassword = b_2.a(source, R.id.textInputLayout1, "field 'textInputLayoutPassword'", TextInputLayout.class);
    target.textInputLayoutConfPassword = b_2.a(source, R.id.textInputLayout2, "field 'textInputLayoutConfPassword'", TextInputLayout.class);
  }
}
