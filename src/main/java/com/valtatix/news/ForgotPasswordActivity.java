/*
 * Runs a three-step password reset inside a ViewPager whose pages are phone entry, OTP entry and
 * new password, and which are changed only from code. onCreate asks for SMS permissions, reads the
 * saved language code and wires the submit button to post the country code plus the number to the
 * forgot-password endpoint. The hosted fragments call showOtpPage and showNewPasswordPage to move
 * forward. onOtpReceived keeps the access token in a field that showNewPasswordPage later hands to
 * the last page. Pages are found by the "android:switcher:<pager id>:<position>" tag that
 * FragmentPagerAdapter gives them, so a page must already be instantiated before it is looked up.
 */
package com.valtatix.news;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.fragments.ForgotPasswordFragment;
import com.valtatix.news.fragments.OTPFragment;
import com.valtatix.news.fragments.PhoneFragment;
import com.valtatix.news.model.LoginResponse2;
import com.valtatix.news.util.LocaleHelper;
import com.valtatix.news.util.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForgotPasswordActivity extends FragmentActivity {

    public String accessToken;
    /**
     * Assigned in onCreate. showOtpPage and showNewPasswordPage both depend on onCreate having run
     * first.
     */
    ViewPager viewPager;
    /**
     * Read in onCreate from the "LangSharedPrefKey" preference, with "en" as the default. It is
     * sent as the first argument of forgotPassword.
     */
    public String languageCode;

    /**
     * Passes a number to the OTP page at position 1, which is found by its pager tag. The result
     * of the lookup is used directly, so that page must already exist when this is called.
     */
    public void onSmsMessageReceived(String mobileNo) {
        Log.e("message", mobileNo);
        ((OTPFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1")).setMobileNo(mobileNo);

    }

    /**
     * Adds each SMS permission not yet granted to a list and requests the whole list in one call.
     * For example, if only RECEIVE_SMS is missing, the request carries that one entry. The method
     * returns true only when nothing needed to be requested. If a request was made, the outcome
     * arrives later in onRequestPermissionsResult.
     */
    private boolean checkSmsPermissions() {
        int readSms = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS);

        int receiveSms = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (readSms != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_SMS);
        }
        if (receiveSms != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECEIVE_SMS);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // Request code 1 is the case that onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    1);
            return false;
        }
        return true;
    }

    /**
     * Looks up the OTP page at position 1 by its pager tag and gives it the token.
     */
    public void onOtpReceived(String accessToken) {
        Log.e("message", accessToken);

        OTPFragment otpFragment = (OTPFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        // Stored for showNewPasswordPage, which passes it on. It stays null until the
        // forgot-password reply has arrived.
        this.accessToken = accessToken;
        otpFragment.setAccessToken(accessToken);

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_forgot_password);
        // The permission request runs asynchronously, so building the pager below does not wait
        // for the user's answer.
        checkSmsPermissions();
        viewPager = findViewById(R.id.viewPager);
        // FragmentPagerAdapter tags each page it creates with the view id and position. The tag
        // lookups in this class depend on that.
        viewPager.setAdapter(new ForgotPasswordPagerAdapter(getSupportFragmentManager()));
        final EditText countryCodeField = findViewById(R.id.countryCodetextInputLayout);
        final EditText mobileNoField = findViewById(R.id.mobileno);
        Button submitButton = findViewById(R.id.button2);
        // Swiping between pages is disabled; pages are changed from code only
        findViewById(R.id.viewPager).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch, so the pager never receives a drag.
                return true;
            }
        });
        // Uses the same preference file and key that LoginActivity reads for its language code.
        languageCode = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE).getString("LangSharedPrefKey", "en");


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Forgot password", "submit");

                // No separator is added: a country code "+255" is simply prefixed to whatever
                // StringUtils.stripLeadingZeros returns for the number field.
                String mobileNumber = countryCodeField.getText().toString() + StringUtils.stripLeadingZeros(mobileNoField.getText().toString());
                Log.e("number", mobileNumber);
                Map<String, String> map = new HashMap<>();
                map.put("mobileNumber", mobileNumber);


                // The request is enqueued asynchronously. Its reply only logs the message and does
                // not change the page.
                RetrofitFactory.getMainRetrofit().create(ApiService.class)
                        .forgotPassword(languageCode,
                                map)
                        .enqueue(new Callback<LoginResponse2>() {
                            @Override
                            public void onResponse(Call<LoginResponse2> call, Response<LoginResponse2> response) {
                                // Retrofit leaves the body null for non-success HTTP statuses, so
                                // that case is skipped.
                                if (response.body() != null) {
                                    Log.e("Package Response", String.valueOf(response.body().getMessage()));
                                }

                            }


                            @Override
                            public void onFailure(Call<LoginResponse2> call, Throwable throwable) {

                            }

                        });
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("Permission", "Permission callback called-------");
        // The map starts with both permissions marked as granted, and the returned results then
        // overwrite it. A permission missing from the result arrays therefore counts as granted.
        // If grantResults is empty, as when a request is interrupted, nothing happens. A denial
        // brings up the rationale dialog only when the system still allows a rationale for at
        // least one of the two permissions.
        switch (requestCode) {
            case 1: {
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.READ_SMS, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.RECEIVE_SMS, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED) {
                        // All Permissions Granted
                        Log.d("sms", "READ_SMS & RECEIVE_SMS services permission granted");

                    } else {
                        // Permission Denied
                        Log.d("Some", "Some permissions are not granted ask again ");
                        // Explain why the permissions are needed and ask again
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_SMS) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECEIVE_SMS)) {
                            showDialog("READ_SMS and RECEIVE_SMS Services Permission required for this app", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Both dialog buttons share this listener. Only OK asks again,
                                    // which re-enters this callback with code 1, while Cancel does
                                    // nothing.
                                    if (which == AlertDialog.BUTTON_POSITIVE)
                                        checkSmsPermissions();
                                }
                            });
                        }

                    }
                }
            }
            break;
        }
    }

    /**
     * Shows a two-button alert and routes OK and Cancel to the same listener, which tells them
     * apart by the `which` argument.
     */
    private void showDialog(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Moves to position 2 with animation. It then gives that page the token stored by
     * onOtpReceived, which is null if that method has not run yet.
     */
    public void showNewPasswordPage(boolean show) {

        viewPager.setCurrentItem(2, true);
        ((ForgotPasswordFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2")).setAccessToken(accessToken);
    }


    /**
     * Applies the persisted language to the base context before the activity resolves any
     * resources.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyPersistedLanguage(newBase));
    }

    /**
     * Moves to the OTP page at position 1 with animation.
     */
    public void showOtpPage(boolean show) {
        viewPager.setCurrentItem(1, true);

    }

    /**
     * Positions 0, 1 and 2 are the phone, OTP and new-password pages. Any other position below the
     * count of 5 falls to the default branch and also gets a phone page.
     */
    public class ForgotPasswordPagerAdapter extends FragmentPagerAdapter {
        public ForgotPasswordPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return PhoneFragment.newInstance("FirstFragment, Instance 1");
                case 1:
                    return OTPFragment.newInstance("SecondFragment, Instance 1");
                case 2:
                    return ForgotPasswordFragment.newInstance("SecondFragment, Instance 1");
                default:
                    return PhoneFragment.newInstance("FirstFragment, Instance 1");
            }
        }
    }


}
