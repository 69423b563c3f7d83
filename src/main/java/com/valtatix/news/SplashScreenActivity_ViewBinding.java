/*
 * Assigns SplashScreenActivity's spinner, version text and language radio group from the given
 * root, and clears them in unbind(). Every ID must be present, or the lookup throws.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    this.target = target;

    target.langSpinner = Utils.findRequiredViewAsType(source, R.id.lang_Spinner, "field 'langSpinner'", Spinner.class);
    target.textVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'textVersion'", TextView.class);
    target.languageRadioGroup = Utils.findRequiredViewAsType(source, R.id.languageRadioGroup, "field 'languageRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreenActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.langSpinner = null;
    target.textVersion = null;
    target.languageRadioGroup = null;
  }
}
