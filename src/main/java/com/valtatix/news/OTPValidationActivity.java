/*
 * Runs the one-time-code step of sign-up. On create it asks for the SMS permissions and starts a
 * 60-second countdown; when the countdown ends, a resend button appears that restarts the
 * countdown and asks the server for a new code. Submitting posts the typed code with the
 * registration token stored in preferences. A 200 status saves the returned profile and opens the
 * dashboard, 110 marks the field with the server's message, and 255 ends the screen as cancelled.
 * Without a stored registration token neither request is sent, and a resend also needs the stored
 * mobile number.
 */
package com.valtatix.news;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.MessageResponse;
import com.valtatix.news.model.UserProfile2;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.util.PrefKeys;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OTPValidationActivity extends BaseActivity {
    @BindView(R.id.textView5)
    TextView countdownTimer;
    @BindView(R.id.btnResend)
    Button resendOTPButton;
    @BindView(R.id.submitButton_textContent)
    TextView submitButtonTextContent;
    @BindView(R.id.registerButton_progress)
    ProgressBar registerProgressContent;
    @BindView(R.id.registerButton)
    View registerButton;
    @BindView(R.id.enterCodeEditText)
    EditText enterCodeEcEditText;

    /**
     * Copies the verified profile into the preferences file that other screens read.
     * PackagesActivity and PackageTopupActivity look up the token and user id by the exact strings
     * "accesstoken_sharedpref_key" and "useId", so these key names must stay as they are.
     */
    private void saveLoginResponse(UserProfile2 userProfile) {
        Log.e("response_body", "Login response");
        SharedPreferences preferences = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("accesstoken_sharedpref_key", userProfile.getAccessToken());
        editor.putInt("useId", userProfile.getUserId());
        Log.e("firstname", userProfile.getFirstName());
        Log.e("userid", String.valueOf(userProfile.getUserId()));
        editor.putString("first_name", userProfile.getFirstName());
        editor.putString("last_name", userProfile.getLastName());
        editor.putString("email", userProfile.getEmail());
        editor.putString("mobile", userProfile.getMobile());
        editor.putString("walletBalace", userProfile.getWalletBalance());
        editor.putString("smartCardNo", userProfile.getSmartCardNo());

        Log.e("AccessToken","AccessToken Saved succesfully!");
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so the dashboard started right after this call already sees the values.
        editor.apply();
    }

    /**
     * Both buttons get the same listener, which tells them apart by its which argument,
     * BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    private void showDialog(String msg, DialogInterface.OnClickListener onClickListener) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(msg)
            .setPositiveButton("OK", onClickListener)
            .setNegativeButton("Cancel", onClickListener);

            builder.create().show();
        }

        /**
         * While a verify request is in flight, the submit button is disabled so a second tap
         * cannot send another request, and its label is swapped for the spinner. Both onResponse
         * and onFailure call this with false, so the button comes back on every outcome.
         */
        private void setLoading(boolean loading) {
            registerButton.setEnabled(!loading);
            if (loading) {
                registerProgressContent.setVisibility(View.VISIBLE);
                submitButtonTextContent.setVisibility(View.GONE);
            } else {
                registerProgressContent.setVisibility(View.GONE);
                submitButtonTextContent.setVisibility(View.VISIBLE);
            }
        }


        /**
         * Collects only the SMS permissions not yet granted and asks for them together under
         * request code 1, which onRequestPermissionsResult checks. It returns true only when both
         * are already granted; false means a request is now pending. onCreate ignores the return
         * value.
         */
        private boolean requestSmsPermissions() {
            int readSmsPermission = ContextCompat.checkSelfPermission(
                    this, Manifest.permission.READ_SMS);
            int recieveSmsPermission = ContextCompat.checkSelfPermission(
                    this, Manifest.permission.RECEIVE_SMS);
            List<String> permissions = new ArrayList<String>();
            // Ask for both permissions
            if (readSmsPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_SMS);
            }
            if (recieveSmsPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECEIVE_SMS);
            }
            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissions.toArray(
                        new String[permissions.size()]), 1);
                return false;
            } else {
                return true;
            }
        }


        /**
         * Each tick shows the remaining seconds through the countdown_timer_text format and hides
         * the resend button; onFinish reverses that and arms the resend button.
         */
        private void startCountdown() {
            // Runs 60 s in 1 s steps. onTick gets the remaining milliseconds, so
            // millisUntilFinished / 1000 counts down from about 60 to 1.
            new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //this code will execute every tick
                    countdownTimer.setVisibility(View.VISIBLE);
                    resendOTPButton.setVisibility(View.GONE);
                    countdownTimer.setText(String.format(getString(R.string.countdown_timer_text),
                            (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    // this code will execute after the tick ends
                    resendOTPButton.setVisibility(View.VISIBLE);
                    countdownTimer.setVisibility(View.GONE);
                    // The listener clears itself first, so the button has no listener until the
                    // next onFinish sets one. The first tick of the new countdown also hides the
                    // button again.
                    resendOTPButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            resendOTPButton.setOnClickListener(null);
                            startCountdown();
                            requestOtp();
                        }
                    });
                }
            }.start(); }

    /**
     * Request OTP code
     */
    private void requestOtp() {
        // The stored number goes into the body under "mobileNo", and the registration token is the
        // first argument of resendOtp. Both the reply and any failure are only logged, so the user
        // sees nothing either way.
        SharedPreferences preferences = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        String phoneNumber = preferences.getString(PrefKeys.mobileNo,null);
        String token = preferences.getString("reg_access_token",null);
        Map<String, String> map = new HashMap<>();
        map.put("mobileNo", phoneNumber);
        Log.e("request_otp_stat", "requestOTP");
        Log.e("phone_number", String.valueOf(phoneNumber));
        // If either value is missing, no request is sent, even though a resend tap has already
        // restarted the countdown.
        if(token != null && phoneNumber != null) {
            RetrofitFactory.getMainRetrofit()
                    .create(ApiService.class)
                    .resendOtp(token, map)
                    .enqueue(new Callback<MessageResponse>() {
                        @Override
                        public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                            Log.e("response", String.valueOf(response.body()));
                            Log.e("request_otp_send", "yes");
                        }

                        @Override
                        public void onFailure(Call<MessageResponse> call, Throwable t) {
                         t.printStackTrace();
                        }
                    });
        }
    }



        /**
         * ButterKnife.bind must run before anything touches the bound views. The spinner starts
         * hidden so the button shows its text label. The countdown starts whether or not the SMS
         * permissions are granted.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_otpvalidation);
            ButterKnife.bind(this);
            requestSmsPermissions();
            registerProgressContent.setVisibility(View.GONE);
            startCountdown();
    }

        /**
         * Both permissions are first marked as granted, so one that was already granted and
         * therefore not part of this request still counts as granted; the real results then
         * overwrite the entries. Example: if only RECEIVE_SMS was asked for and then denied, the
         * map holds READ_SMS granted and RECEIVE_SMS denied, so the else branch runs.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
            Log.d("Permission", "Permission callback called-------");
            switch (requestCode) {
                case 1: {

                    Map<String, Integer> perms = new HashMap<>();
                    // Initialize the map with both permissions
                    perms.put(Manifest.permission.READ_SMS, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.RECEIVE_SMS, PackageManager.PERMISSION_GRANTED);
                    // Fill with actual results from user
                    if (grantResults.length > 0) {
                        for (int i = 0; i < permissions.length; i++)
                            perms.put(permissions[i], grantResults[i]);
                        // Check for both permissions
                        if (perms.get(Manifest.permission.READ_SMS)
                                == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.RECEIVE_SMS)
                                == PackageManager.PERMISSION_GRANTED) {
                            Log.d("sms", "READ_SMS & RECEIVE_SMS services permission granted");
                        } else {
                            Log.d("Some", "Some permissions are not granted ask again ");
                            // Explain why the permissions are needed and offer to ask again
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_SMS)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECEIVE_SMS)) {
                                showDialog("READ_SMS and RECEIVE_SMS Services " +
                                                "Permission required for this app",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                switch (i) {
                                                    case DialogInterface.BUTTON_POSITIVE:
                                                        // OK asks again through requestSmsPermissions, whose
                                                        // answer comes back here under code 1; Cancel only
                                                        // closes the dialog.
                                                        requestSmsPermissions();
                                                        break;
                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                        break;
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
            }

        }



        /**
         * The binding class wires this to the register button. A blank or whitespace-only code
         * sets an error on the field and sends nothing; otherwise the untrimmed text is sent.
         */
        @OnClick(R.id.registerButton)
        public void submitOTP() {
        String otpValue = enterCodeEcEditText.getText().toString();
        if(otpValue.trim().isEmpty()) {
            enterCodeEcEditText.setError("Enter OTP received");
            return;
        }
        SharedPreferences preferences = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        String token = preferences.getString("reg_access_token", null);
        Map<String, String> map = new HashMap<>();
            map.put("otpCode", otpValue);
        // Without a stored registration token the tap does nothing, and no loading state is shown.
        if(token != null && otpValue != null) {
            setLoading(true);
            RetrofitFactory.getMainRetrofit()
                    .create(ApiService.class)
                    .verifyOtp(token, map)
                    .enqueue(new Callback<UserProfile2>() {
                        @Override
                        public void onResponse(Call<UserProfile2> call,
                                             Response<UserProfile2> response) {
                            // Loading is cleared before the body is checked, so the button comes
                            // back even when an error status arrives with no body.
                            setLoading(false);
                            UserProfile2 body = response.body();
                            // An error status has no body and leaves the screen as it is.
                            if (body == null) {
                                return;
                            }

                            // The status inside the body, not the HTTP code, picks the outcome.
                            // Any status other than 200, 110 or 255 leaves the screen unchanged.
                            switch (body.getStatus()) {
                                case 200:
                                    Toast.makeText(OTPValidationActivity.this,
                                            body.getMessage(), Toast.LENGTH_LONG).show();
                                    // RESULT_OK reaches the caller only if that screen started
                                    // this one for a result. The finish below removes code entry
                                    // from the back stack.
                                    setResult(RESULT_OK);
                                    saveLoginResponse(body);
                                    startActivity(new Intent(OTPValidationActivity.this,
                                                    DashboardActivity.class));

                                    finish();
                                    break;

                                // 110 keeps the screen open so the user can retype, and the
                                // server's message is shown as the field error.
                                case 110:
                                    enterCodeEcEditText.setError(body.getMessage());
                                    break;

                                // 255 closes the screen with RESULT_CANCELED and saves nothing.
                                case 255:
                                    Toast.makeText(OTPValidationActivity.this,
                                            body.getMessage(), Toast.LENGTH_LONG).show();
                                    setResult(RESULT_CANCELED);
                                    finish();
                                    break;

                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onFailure(Call<UserProfile2> call, Throwable t) {
                            t.printStackTrace();
                            setLoading(false);
                        }
                    });
        }
    }
}
