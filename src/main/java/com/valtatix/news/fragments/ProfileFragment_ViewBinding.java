/*
 * Connects ProfileFragment's ten annotated view fields to its inflated layout when
 * ButterKnife.bind runs. unbind drops the link to the fragment and nulls the fields it lists.
 */
package com.valtatix.news.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;

public class ProfileFragment_ViewBinding implements Unbinder {
    private ProfileFragment target;

    /**
     * Each lookup fails with an error naming the field when its id is missing, so the profile
     * layout must contain all ten views.
     */
    public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
        this.target = target;

        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        target.profile_name = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profile_name'", TextView.class);
        target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileTextView'", TextView.class);
        target.emailTextView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailTextView'", TextView.class);
        // The top-up view is bound as a plain View, so any view type with that id works.
        target.button_top_up = Utils.findRequiredView(source, R.id.button_top_up, "field 'button_top_up'");
        target.recycler_view_accounts = Utils.findRequiredViewAsType(source, R.id.recycler_view_accounts, "field 'recycler_view_accounts'", RecyclerView.class);
        target.button_add_account = Utils.findRequiredViewAsType(source, R.id.button_add_account, "field 'button_add_account'", Button.class);
        // The history button is bound through the id button_top_up2, matching the @BindView
        // annotation on viewHistoryButton.
        target.viewHistoryButton =  Utils.findRequiredViewAsType(source, R.id.button_top_up2, "field 'viewHistoryButton'", Button.class);
        target.btnTransactionHistory =  Utils.findRequiredViewAsType(source, R.id.btn_transaction_history, "field 'btnTransactionHistory'", Button.class);
        target.PriceInUserCurrency =Utils.findRequiredViewAsType(source, R.id.textView104, "field 'PriceInUserCurrency'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.balance = null;
        target.profile_name = null;
        target.mobileTextView = null;
        target.emailTextView = null;
        target.button_top_up = null;
        target.recycler_view_accounts = null;
        target.button_add_account = null;
        target.viewHistoryButton = null;
    }
}
