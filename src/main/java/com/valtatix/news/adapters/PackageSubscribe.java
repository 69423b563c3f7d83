/*
 * Shows a package's price, discount and total from the fragment arguments and subscribes the user
 * when the submit button is pressed. The request carries the stored language, access token and
 * user id plus the package id and coupon; while it runs, setSubmitting disables the button and
 * swaps its text for a progress bar. A status of 200 shows the server message, broadcasts the
 * selected channels locally and finishes the activity; any other status opens a dialog offering a
 * top-up through ProfileActivity. The three bound fields are null until ButterKnife.bind runs in
 * onCreateView, so setSubmitting may only be called after that.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.ProfileActivity;
import com.valtatix.news.R;
import com.valtatix.news.model.StatusMessage;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.views.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PackageSubscribe extends Fragment {

    @BindView(R.id.sbutton_progress)
    ProgressBar subscribesubmitProgressContent;
    @BindView(R.id.sbutton_textContent)
    TextView subscribesubmitTextContent;
    @BindView(R.id.ssubmitButton)
    View subscribesubmitButton;
    /**
     * Channels string from the arguments, sent back in the success broadcast so the receiver gets
     * it.
     */
    private String selectedChannels = "";

    public PackageSubscribe() {
        // Required empty public constructor
    }

    /**
     * Shown for every non-200 status, whatever the server message says; the negative button only
     * closes it, the positive one opens the profile screen.
     */
    private void showInsufficientBalanceDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(),
                getString(R.string.insufficient_balance),
                getString(R.string.are_you_sure_topup),
                getString(R.string.cancel),
                getString(R.string.top_up),
                false);
        confirmDialog.show();
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onNegativeClick() {
                confirmDialog.dismiss();
            }

            @Override
            public void onPositiveClick() {
                openProfileAndDismiss(confirmDialog);
            }
        });
    }

    private void openProfileAndDismiss(ConfirmDialog confirmDialog) {
        // Starts the profile screen first, then closes the dialog.
        startActivity(new Intent(getActivity(), ProfileActivity.class));
        confirmDialog.dismiss();
    }

    /**
     * Callers pass true before the request and false on every outcome, whether a response with or
     * without a body or a failure, so the button never stays disabled after a reply.
     */
    private void setSubmitting(boolean submitting) {
        subscribesubmitButton.setEnabled(!submitting);
        if (submitting) {
            subscribesubmitProgressContent.setVisibility(View.VISIBLE);
            subscribesubmitTextContent.setVisibility(View.GONE);
        } else {
            subscribesubmitProgressContent.setVisibility(View.GONE);
            subscribesubmitTextContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_package_subscribe, container, false);
        // Values come from app preferences: a missing token reads as null, a missing language
        // falls back to "en", and a missing user id to 0.
        SharedPreferences sharedPref = getActivity().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        final String accessToken = sharedPref.getString("accesstoken_sharedpref_key", null);
        final String language = sharedPref.getString("LangSharedPrefKey", "en");
        final int userId = sharedPref.getInt("useId", 0);

        // Binds the button, progress bar and text fields that setSubmitting uses, so it must run
        // before any submission.
        ButterKnife.bind(this, v);
        // getArguments() must be non-null; getInt and getDouble return 0 for a missing key, so a
        // missing percentage means no discount.
        String name = getArguments().getString("name");
        final Integer price = getArguments().getInt("price");
        final Double balance = getArguments().getDouble("balance");
        final String coupon = getArguments().getString("Coupon");
        final String packageId = getArguments().getString("Id");
        final Integer percentage = getArguments().getInt("percentage");
        selectedChannels = getArguments().getString("channels");

        TextView priceText = v.findViewById(R.id.textView72);
        TextView durationText = v.findViewById(R.id.textView96);
        TextView offerText = v.findViewById(R.id.textView74);
        final View submitButton = v.findViewById(R.id.ssubmitButton);
        final TextView totalText = v.findViewById(R.id.textView84);
        TextView discountText = v.findViewById(R.id.textView82);

        // The price is an integer shown with a fixed ".00", e.g. 1500 becomes "1500.00".
        priceText.setText(price + ".00");

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coupon goes in as a form field; a missing "Coupon" argument puts null into
                // the map.
                Map<String, String> fields = new HashMap<>();
                fields.put("coupon", coupon);

                setSubmitting(true);
                RetrofitFactory.getMainRetrofit()
                        .create(ApiService.class)
                        .subscribePackage(language, accessToken, userId, packageId, fields)
                        .enqueue(new Callback<StatusMessage>() {
                            @Override
                            public void onResponse(Call<StatusMessage> call, Response<StatusMessage> response) {

                                // An error status has no body: the button comes back with a general
                                // error.
                                if (response.body() == null) {
                                    setSubmitting(false);
                                    Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Logged only after the null-body check, because the body is read
                                // here.
                                Log.e("Subscribe button status", String.valueOf(response.body().getMessage()));

                                int status = response.body().getStatus();
                                String message = response.body().getMessage();
                                Log.e("Response", response.message());

                                setSubmitting(false);
                                if (status == 200) {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                                    // The action string and the "channels" extra must match what
                                    // the receiving side registered for.
                                    Intent intent = new Intent("ResultFromPackageSubscribe");
                                    intent.putExtra("channels", selectedChannels);
                                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                                    // Closes the hosting activity after the success toast and
                                    // broadcast.
                                    getActivity().finish();
                                } else {
                                    showInsufficientBalanceDialog();
                                }
                            }

                            @Override
                            public void onFailure(Call<StatusMessage> call, Throwable t) {
                                Log.e("Subscribe button", "failed");
                                // Only the button is restored; no message is shown to the user.
                                setSubmitting(false);
                            }
                        });
            }


        });


        //calculating offer amount

        if (percentage != 0) {
            // Shows the bare percentage number.
            offerText.setText(String.valueOf(percentage));
            // Multiplying before dividing keeps integer precision, and the result truncates: price
            // 999 at 15 percent gives 14985 / 100 = 149, so the total shown is 850.00.
            int discount = (percentage * price) / 100;
            Log.d(":offer Amount:", String.valueOf(discount) + ".00");
            discountText.setText("- " + String.valueOf(discount) + ".00");
            int total = price - discount;
            totalText.setText(String.valueOf(total) + ".00");
        } else {
            totalText.setText(String.valueOf(price) + ".00");

        }


        return v;

    }

}
