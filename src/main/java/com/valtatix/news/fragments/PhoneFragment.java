/*
 * Collects a country code and mobile number for password recovery, checks the number locally, and
 * posts it to the forgot-password endpoint with the stored language code. The submit button's
 * click handler drives the whole flow: validation, then setLoading(true), then an asynchronous
 * request. Its callbacks either restore the button or hand the access token and full number to the
 * host activity. The fragment must be hosted by ForgotPasswordActivity, since the success path
 * casts getActivity() to it. While a request is pending, setLoading keeps the button disabled with
 * its spinner shown, which blocks a second submission.
 */
package com.valtatix.news.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.ForgotPasswordActivity;
import com.valtatix.news.R;
import com.valtatix.news.model.LoginResponse2;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.util.StringUtils;
import com.hbb20.CountryCodePicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

public class PhoneFragment extends Fragment  {
    /**
     * Read from shared preferences in onCreateView, defaulting to "en", and sent as the first
     * argument of the forgotPassword call.
     */
    public String languageCode;
    /**
     * Has no binding annotation, so it is looked up with findViewById right after
     * ButterKnife.bind.
     */
    EditText mobileNumberInput;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.phonenosubmitButton_textContent)
    TextView phonenosubmitTextContent;
    @BindView(R.id.phonenosubmitButton_progress)
    ProgressBar phonenosubmitProgressContent;
    @BindView(R.id.phonenosubmitButton)
    View phonenosubmitButton;
    /**
     * Makes exactly one of the label and the spinner visible, and disables the button only while
     * loading.
     */
    private void setLoading(boolean isLoading) {
        phonenosubmitButton.setEnabled(!isLoading);
        if(isLoading) {
            phonenosubmitProgressContent.setVisibility(View.VISIBLE);
            phonenosubmitTextContent.setVisibility(View.GONE);
        } else {
            phonenosubmitProgressContent.setVisibility(View.GONE);
            phonenosubmitTextContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores msg in the fragment's arguments under the key "msg", which the framework keeps when
     * it recreates the fragment.
     */
    public static PhoneFragment newInstance(String msg) {
        PhoneFragment fragment = new PhoneFragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.phone_frag, container, false);
        // Binding must happen before the click listener is set, because the listener uses the
        // bound button and country picker.
        ButterKnife.bind(this,view);
        SharedPreferences sharedPref = getActivity().getSharedPreferences("azam_tv_shared_pref",
                Context.MODE_PRIVATE);

        languageCode=sharedPref.getString("LangSharedPrefKey","en");
        mobileNumberInput = view.findViewById(R.id.mobileno);
        // Clears any error mark left on the field when the view is rebuilt.
        mobileNumberInput.setError(null);
        phonenosubmitButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                String countryCode = ccp.getSelectedCountryCode();

                String mobileNumber= mobileNumberInput.getText().toString();
                // The empty check runs first, so a blank field gets its own message rather than
                // the invalid-number one. For example, "" is reported as empty, "1234567" (7
                // characters) as invalid, and "12345678" passes.
                if (mobileNumber.isEmpty()) {
                    mobileNumberInput.setError(getString(R.string.mobile_number_cannot_be_empty));
                    mobileNumberInput.requestFocus();
                    return;
                }
                if (mobileNumber.length()<8) {
                    mobileNumberInput.setError(getString(R.string.invalid_mobile_number));
                    mobileNumberInput.requestFocus();
                    return;
                }
                // Loading starts only after both checks pass, so rejected input leaves the button
                // enabled.
                setLoading(true);
                // The picker's code is joined directly to the result of
                // StringUtils.stripLeadingZeros, with no separator or plus sign. This same string
                // is later passed to the activity.
                String fullPhoneNumber = countryCode + StringUtils.stripLeadingZeros(mobileNumber);

                Map<String, String> querypairs = new HashMap<>();
                querypairs.put("mobileNumber", fullPhoneNumber);

                // The call is queued asynchronously, so the callbacks run later and use whatever
                // getActivity() returns at that time.
                RetrofitFactory.getMainRetrofit().create(ApiService.class).forgotPassword(languageCode, querypairs).enqueue(new Callback<LoginResponse2>() {
                    @Override
                    public void onResponse(Call<LoginResponse2> call, Response<LoginResponse2> response) {
                        // Only status 200 moves on. It shows the OTP page, then passes the access
                        // token, then the full number, to the host activity. An error status has
                        // no body and is handled as a failed request.
                        if (response.body() == null) {
                            onFailure(call, null);
                            return;
                        }
                        if(response.body().getStatus() == 200) {
                            ((ForgotPasswordActivity)getActivity()).showOtpPage(true);
                            ((ForgotPasswordActivity)getActivity()).onOtpReceived(response.body().getAccessToken());
                            ((ForgotPasswordActivity)getActivity()).onSmsMessageReceived(fullPhoneNumber);
                        } else {
                            // Any status other than 200 re-enables the button and shows the
                            // server's message as a toast.
                            setLoading(false);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse2> call, Throwable t) {
                        // The button is re-enabled and a general error shows, so the user can try
                        // again.
                        setLoading(false);
                        Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    }
                });
            }

        });
        return view;


    }

}
