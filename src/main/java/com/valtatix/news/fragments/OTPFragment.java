/*
 * Handles entry of a one-time code in the password-reset flow. The host passes the access token
 * and mobile number through the setters. onCreateView binds the views, starts a 60-second
 * countdown and wires the submit button. Submit sends the typed code and, on status 200, asks the
 * host ForgotPasswordActivity to show its new-password page. When the countdown ends a resend
 * button appears, and tapping it restarts the countdown and requests a new code.
 */
package com.valtatix.news.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.ForgotPasswordActivity;
import com.valtatix.news.R;
import com.valtatix.news.model.MessageResponse;
import com.valtatix.news.model.StatusResponse;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;

import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;
import retrofit2.Call;
import retrofit2.Callback;

public class OTPFragment extends Fragment{

    /**
     * Read when a button is tapped, so setting it any time before submit or resend is enough.
     */
    public String accessToken;
    public String language;
    /**
     * Needed by resendOtp, which sends nothing while this is null.
     */
    public String mobileNo;

    @BindView(R.id.textView5) TextView countdownTimer;
    @BindView(R.id.registerButton) View otpsubmitButton;
    @BindView(R.id.btnResend) Button resendOTPButton;
    @BindView(R.id.submitButton_textContent) TextView otpsubmitTextContent;
    @BindView(R.id.registerButton_progress) ProgressBar otpsubmitProgressContent;


    private void startCountdown() {
        // 60000 ms in total with a tick every 1000 ms; the label shows whole seconds left.
        CountDownTimer countDownTimer = new CountDownTimer(60000,1000) {
            @Override
            public void onFinish() {
                    //set the resend button to visible
                    resendOTPButton.setVisibility(View.VISIBLE);
                    //set countdown timer to gone
                    countdownTimer.setVisibility(View.GONE);
                    // The listener is set only once the time is up.
                    resendOTPButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing the listener first means extra taps do nothing until the
                            // next countdown finishes and sets it again.
                            resendOTPButton.setOnClickListener(null);
                            // The new countdown's first tick hides the resend button again.
                            startCountdown();
                            resendOtp();
                        }
                    });
            }

            @Override
            public void onTick(long millisUntilFinished) {
                countdownTimer.setVisibility(View.VISIBLE);
                //set resend button to gone
                resendOTPButton.setVisibility(View.GONE);

                //don't update the timer text when no longer attached to an activity.
                if(getActivity() != null) {
                    // Seconds come from integer division, so 42,700 ms left shows 42.
                    countdownTimer.setText(String.format(getString(R.string
                            .countdown_timer_text), millisUntilFinished / 1000));
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Loading disables the button and swaps its label for the spinner; not loading reverses both.
     */
    private void setSubmitLoading(boolean loading){
        if(loading){
            otpsubmitButton.setEnabled(false);

            otpsubmitProgressContent.setVisibility(View.VISIBLE);
            otpsubmitTextContent.setVisibility(View.GONE);
        } else {
            otpsubmitButton.setEnabled(true);

            otpsubmitProgressContent.setVisibility(View.GONE);
            otpsubmitTextContent.setVisibility(View.VISIBLE);
        }
    }

    public static OTPFragment newInstance(String msg){
        OTPFragment frag = new OTPFragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        frag.setArguments(args);
        return frag;
    }


    private void resendOtp(){
        Map<String, String> resendOTPMap = new HashMap<>();
        resendOTPMap.put("mobileNo", mobileNo);

        // When either value is null nothing is sent, though the countdown has already restarted.
        if (accessToken != null && mobileNo != null){
            Log.e("resend_otp", "Resend OTP");
            RetrofitFactory.getMainRetrofit().create(ApiService.class).
                    resendOtp(accessToken, resendOTPMap).
                    enqueue(new Callback<MessageResponse>() {
                        @Override
                        public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                            // The reply's message is only logged; the screen does not change.
                            if (response.body() != null) {
                                Log.e("response", String.valueOf(response.body().getMessage()));
                            }
                        }

                        @Override
                        public void onFailure(Call<MessageResponse> call, Throwable t) {
                            t.printStackTrace();
                        }
                    });

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.otp_frag, container, false);
        ButterKnife.bind(OTPFragment.this, rootView);
        // Looked up directly rather than bound, and final so the click listener can read it.
        final EditText enterCodeEditText = rootView.findViewById(R.id.enterCodeEditText);
        // Starts with the button enabled and its label showing.
        setSubmitLoading(false);

        startCountdown();

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        // Read once here and reused for every submit.
        language = sharedPreferences.getString("LangSharedPrefKey", "en");

        otpsubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables the button so a second tap cannot send another request while this one
                // runs.
                setSubmitLoading(true);

                // The accessToken field, not the typed code, authorises the call.
                String otpCode = enterCodeEditText.getText().toString();

                Map<String, String> map = new HashMap<>();
                // The code is sent as typed, with no length or empty check.
                map.put("otpCode", otpCode);

                RetrofitFactory.getMainRetrofit().create(ApiService.class).
                        verifyForgotUser(language, accessToken, map).
                        enqueue(new Callback<StatusResponse>() {
                            @Override
                            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                                // An error status has no body, and a screen already closed has no
                                // page to move on to: the button is only re-enabled.
                                if (response.body() == null || getActivity() == null) {
                                    setSubmitLoading(false);
                                    return;
                                }
                                Log.e("Response", String.valueOf(response.body().getMessage()));

                                // The status checked is the one inside the body, not the HTTP
                                // code. The cast needs the host activity to be
                                // ForgotPasswordActivity.
                                if (response.body().getStatus() == 200) {
                                    ((ForgotPasswordActivity) getActivity()).showNewPasswordPage(true);
                                } else {
                                    Toast.makeText(getActivity(), response.body().getMessage(),
                                            Toast.LENGTH_SHORT).show();
                                }
                                // Both branches re-enable the button so the user can try again.
                                setSubmitLoading(false);
                            }

                            @Override
                            public void onFailure(Call<StatusResponse> call, Throwable t) {
                                // A network failure only re-enables the button, with no message.
                                setSubmitLoading(false);
                            }
                        });
            }
        });

        return rootView;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
        Log.e("display_phone", mobileNo);
    }
}
