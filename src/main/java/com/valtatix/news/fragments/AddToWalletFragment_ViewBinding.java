/*
 * Binds and releases the seven views that AddToWalletFragment declares with @BindView.
 * ButterKnife.bind(this, view) in onCreateView builds this object. It looks up each id in the
 * inflated layout and assigns the view straight to the fragment's package-private field, and
 * unbind sets those fields back to null.
 */
package com.valtatix.news.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;

public class AddToWalletFragment_ViewBinding implements Unbinder {
    private AddToWalletFragment target;

    public AddToWalletFragment_ViewBinding(AddToWalletFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type,
        // so the layout must contain all seven ids with matching types.
        target.edit_text_amount = Utils.findRequiredViewAsType(source, R.id.edit_text_amount, "field 'edit_text_amount'", EditText.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        target.button_add_amount = Utils.findRequiredViewAsType(source, R.id.button_add_amount, "field 'button_add_amount'", Button.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressTextView'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind throws instead of running
        // twice. After unbind, any fragment code that touches these fields finds null.
        AddToWalletFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_text_amount = null;
        target.balance = null;
        target.button_add_amount = null;
        target.webView = null;
        target.viewFlipper = null;
        target.progress_bar = null;
        target.progressTextView = null;
    }
}
