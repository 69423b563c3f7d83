/*
 * Binds PackageSubscribe's submit button, its progress bar and its text label from the inflated
 * view, under the name ButterKnife.bind looks up for that fragment. unbind clears the three fields
 * and forgets the target.
 */
package com.valtatix.news.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;

public class PackageSubscribe_ViewBinding implements Unbinder {
    private PackageSubscribe target;

    public PackageSubscribe_ViewBinding(PackageSubscribe target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.subscribesubmitTextContent = Utils.findRequiredViewAsType(source, R.id.sbutton_textContent, "field 'subscribesubmitTextContent'", TextView.class);
        target.subscribesubmitProgressContent = Utils.findRequiredViewAsType(source, R.id.sbutton_progress, "field 'subscribesubmitProgressContent'", ProgressBar.class);
        target.subscribesubmitButton = Utils.findRequiredView(source, R.id.ssubmitButton, "field 'subscribesubmitButton'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PackageSubscribe target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subscribesubmitTextContent = null;
        target.subscribesubmitProgressContent = null;
        target.subscribesubmitButton = null;
    }
}
