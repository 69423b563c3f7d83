/*
 * Connects PhoneFragment's four annotated fields to views in its inflated layout and releases them
 * again. ButterKnife.bind creates this class, the constructor fills the fields, and unbind sets
 * them back to null. The mobile number field is not handled here.
 */
package com.valtatix.news.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;
import com.hbb20.CountryCodePicker;

public class PhoneFragment_ViewBinding implements Unbinder {
    private PhoneFragment target;

    /**
     * Each lookup fails with an error naming the field if the layout has no view with that id, so
     * the layout must contain all four.
     */
    public PhoneFragment_ViewBinding(PhoneFragment target, View source) {
        this.target = target;

        target.phonenosubmitTextContent = Utils.findRequiredViewAsType(source, R.id.phonenosubmitButton_textContent, "field 'phonenosubmitTextContent'", TextView.class);
        target.phonenosubmitProgressContent = Utils.findRequiredViewAsType(source, R.id.phonenosubmitButton_progress, "field 'phonenosubmitProgressContent'", ProgressBar.class);
        target.phonenosubmitButton = Utils.findRequiredView(source, R.id.phonenosubmitButton, "field 'phonenosubmitButton'");
        target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    }

    @Override
    public void unbind() {
        PhoneFragment target = this.target;
        // A second unbind call throws instead of running again, because the first call nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phonenosubmitTextContent = null;
        target.phonenosubmitProgressContent = null;
        target.phonenosubmitButton = null;
        target.ccp = null;
    }
}
