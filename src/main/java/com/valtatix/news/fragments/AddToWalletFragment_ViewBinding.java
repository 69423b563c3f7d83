package com.valtatix.news.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.valtatix.news.R;

public class AddToWalletFragment_ViewBinding implements Unbinder {
    private AddToWalletFragment target;

    public AddToWalletFragment_ViewBinding(AddToWalletFragment target, View source) {
        this.target = target;

        target.edit_text_amount = b_2.a(source, R.id.edit_text_amount, "field 'edit_text_amount'", EditText.class);
        target.balance = b_2.a(source, R.id.balance, "field 'balance'", TextView.class);
        target.button_add_amount = b_2.a(source, R.id.button_add_amount, "field 'button_add_amount'", Button.class);
        target.webView = b_2.a(source, R.id.webView, "field 'webView'", WebView.class);
        target.viewFlipper = b_2.a(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.progress_bar = b_2.a(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.progressTextView = b_2.a(source, R.id.progress_text, "field 'progressTextView'", TextView.class);

    }
}
