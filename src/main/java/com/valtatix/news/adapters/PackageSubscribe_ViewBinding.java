package com.valtatix.news.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valtatix.news.R;

public class PackageSubscribe_ViewBinding implements Unbinder {
    private PackageSubscribe target;

    public PackageSubscribe_ViewBinding(PackageSubscribe target, View source) {
        this.target = target;

        target.subscribesubmitTextContent = butterknife.a.b_2.a(source, R.id.sbutton_textContent, "field 'subscribesubmitTextContent'", TextView.class);
        target.subscribesubmitProgressContent = butterknife.a.b_2.a(source, R.id.sbutton_progress, "field 'subscribesubmitProgressContent'", ProgressBar.class);
        target.subscribesubmitButton = butterknife.a.b_2.a(source, R.id.ssubmitButton, "field 'subscribesubmitButton'");
    }
}
