/*
 * Collects a registration form, checks it, and sends it to the server through Retrofit along with
 * the last location the device reported. onCreate asks for location permission and fills fields
 * from intent extras. It binds the views and picks a default country code from the SIM or the
 * locale. The location listeners then keep latitude and longitude current until onDestroy removes
 * them. register() reads and checks the fields, builds a RegistrationRequest and handles the
 * asynchronous reply by its status field, saving the returned token and mobile number to shared
 * preferences before it opens OTPValidationActivity.
 */
package com.valtatix.news;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.AccountDetails;
import com.valtatix.news.model.LoginResponse;
import com.valtatix.news.model.RegistrationRequest;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.util.PrefKeys;
import com.valtatix.news.util.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.ccp)
    CountryCodePicker ccp;

    @BindView(R.id.firstNameEditText)
    TextInputEditText firstNameEditText;

    @BindView(R.id.lastNameEditText)
    TextInputEditText lastNameEditText;

    @BindView(R.id.mobileEditText)
    TextInputEditText mobileEditText;

    @BindView(R.id.passwordEditText)
    TextInputEditText passwordEditText;

    @BindView(R.id.textinput_layout_password)
    TextInputLayout textInputLayoutPassword;

    @BindView(R.id.smartCardEditText)
    TextInputEditText smartcardEditText;

    @BindView(R.id.emailEditText)
    TextInputEditText emailEditText;

    @BindView(R.id.registerButton_textContent)
    TextView registerTextContent;

    @BindView(R.id.registerButton_progress)
    ProgressBar registerProgressContent;

    @BindView(R.id.registerButton)
    View registerButton;

    /**
     * Two writers set this field: detectCountryCode, from the CountryCodes resource, and register,
     * from the picker. saveAccessToken puts it in front of the typed mobile number, so register
     * must assign it before any reply arrives.
     */
    String countryCode;
    /**
     * Both location listeners write these as decimal strings. They stay null until the first fix
     * arrives and go into the request as they are.
     */
    private String latitude;
    private String longitude;
    /**
     * The listeners startLocationUpdates registers, removed again in onDestroy.
     */
    private LocationListener gpsListener, networkListener;


    /**
     * Returns the subset of the list that is not yet granted, keeping its order. For example,
     * [fine, coarse] with only fine granted gives [coarse]. Below API 23 hasPermission is always
     * true, so the result is empty.
     */
    private ArrayList<String> getMissingPermissions(ArrayList<String> requestedPermissions) {
        ArrayList<String> missingPermissions = new ArrayList<>();
        for (String requestedPermission : requestedPermissions) {
            if (!hasPermission(requestedPermission)) {
                missingPermissions.add(requestedPermission);
            }
        }
        return missingPermissions;
    }



    /**
     * Copies only the non-null values, so a null field keeps whatever text is already there, such
     * as the first name or email that onCreate set from the intent extras.
     */
    private void populateFromSocialUser(AccountDetails socialUser) {
        if (socialUser == null) {
            return;
        }

        if (socialUser.getFirstName() != null) {
            firstNameEditText.setText(socialUser.getFirstName());
        }

        if (socialUser.getLastName() != null) {
            lastNameEditText.setText(socialUser.getLastName());
        }

        if (socialUser.getUserMobile() != null) {
            mobileEditText.setText(socialUser.getUserMobile());
        }

        if (socialUser.getUserEmail() != null) {
            emailEditText.setText(socialUser.getUserEmail());
        }

        if (socialUser.getSmartcardNo() != null) {
            smartcardEditText.setText(socialUser.getSmartcardNo());
        }
    }

    /**
     * Disabling the button while loading blocks a second submit while a request is still pending.
     * Every exit from register and both network callbacks call this again with false.
     */
    private void setLoading(boolean isLoading) {
        registerButton.setEnabled(!isLoading);

        if (isLoading) {
            registerProgressContent.setVisibility(View.VISIBLE);
            registerTextContent.setVisibility(View.GONE);
        } else {
            registerProgressContent.setVisibility(View.GONE);
            registerTextContent.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.registerButton)
    void register() {
        // Loading starts before validation, so each early return below has to reset it.
        setLoading(true);

        String firstName = firstNameEditText.getText().toString();
        String lastname = lastNameEditText.getText().toString();
        String email = emailEditText.getText().toString();
        String code = ccp.getSelectedCountryCode();
        String mobNumber = mobileEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String smartcardNumber = smartcardEditText.getText().toString();

        Log.e("Mobile Number Code", code);


        // Clears errors left from the previous attempt before the chain below sets at most one new
        // one.
        firstNameEditText.setError(null);
        lastNameEditText.setError(null);
        mobileEditText.setError(null);
        textInputLayoutPassword.setError(null);

        // Only the first failing field gets an error and focus, checked in this order: first name,
        // last name, mobile (empty, then shorter than 8 characters, so "1234567" fails), and
        // password (empty, then StringUtils.hasMinimumLength). The chain does not return; the
        // combined check further down stops the request.
        if (firstName.isEmpty()) {
            firstNameEditText.setError(getString(R.string.first_name_cannot_be_empty));
            firstNameEditText.requestFocus();
        } else if (lastname.isEmpty()) {
            lastNameEditText.setError(getString(R.string.last_name_cannot_be_empty));
            lastNameEditText.requestFocus();
        } else if (mobNumber.isEmpty()) {
            mobileEditText.setError(getString(R.string.mobile_number_cannot_be_empty));
            mobileEditText.requestFocus();
        } else if (mobNumber.length() < 8) {
            mobileEditText.setError(getString(R.string.invalid_mobile_number));
            mobileEditText.requestFocus();
        } else if (password.isEmpty()) {
            textInputLayoutPassword.setError(getString(R.string.password_cannot_be_empty));
            textInputLayoutPassword.requestFocus();
        } else if (!StringUtils.hasMinimumLength(password)) {
            textInputLayoutPassword.setError(getString(R.string.error_invalid_password));
            textInputLayoutPassword.requestFocus();
        }

        // Email is optional and is checked only when it is not empty. This check runs even if the
        // chain above already flagged a field, and its requestFocus then takes focus from that
        // field.
        if (!email.isEmpty() && !isValidEmail(email)) {
            emailEditText.setError(getString(R.string.invalid_email_address));
            emailEditText.requestFocus();
            setLoading(false);
            return;
        }


        // Repeats the chain's conditions and also stops on an empty country code, which has no
        // field error of its own.
        if (firstName.isEmpty() || lastname.isEmpty() || mobNumber.isEmpty() ||
                code.isEmpty() || password.isEmpty() || !StringUtils.hasMinimumLength(password) || mobNumber.length() < 8) {
            setLoading(false);
            return;
        }


        // Stored here so that saveAccessToken, called from the reply, can put the same code in
        // front of the number.
        countryCode = code;

        // Joins the country code directly to the text returned by StringUtils.stripLeadingZeros,
        // with no separator or plus sign.
        String finalMobileNumber = code + StringUtils.stripLeadingZeros(mobNumber);


        // Latitude and longitude may still be null if no location update has arrived yet.
        RegistrationRequest registrationRequest = new RegistrationRequest(firstName, lastname,
                email, finalMobileNumber, password, smartcardNumber, latitude, longitude);

        Call<LoginResponse> call = RetrofitFactory.getMainRetrofit()
                .create(ApiService.class)
                .createUser(registrationRequest);
        // The call runs asynchronously. Retrofit on Android delivers these callbacks on the main
        // thread, so they can touch the views.
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Log.e("response", response.code() + " - " + response.message());
                // Loading is cleared before the body is checked, so the button comes back for
                // every response, including one without a body.
                setLoading(false);
                if (response == null || response.body() == null) {
                    return;
                }

                // Branches on the status field inside the body, not the HTTP code. A status not
                // listed here shows nothing, and the form stays open.
                switch (response.body().getStatus()) {


                    case 200:
                        // Besides the token, saveAccessToken also saves countryCode followed by
                        // the raw text of the mobile field.
                        saveAccessToken(response.body().getAccessToken());
                        startActivity(new Intent(RegisterActivity.this, OTPValidationActivity.class));
                        finish();
                        break;

                    case 105:
                        showToast(response.body().getMessage());
                        Log.e("105", response.body().getMessage().toLowerCase());
                        break;

                    case 107:
                        Log.e("status", "Otp not verified.");
                        // Saves the same data as the first branch, plus the mobile number the
                        // server returned, under a separate key before it moves to the OTP screen.
                        saveAccessToken(response.body().getAccessToken());
                        showToast(response.body().getMessage());
                        saveMobileNumber(response.body().getMobile());
                        startActivity(new Intent(RegisterActivity.this, OTPValidationActivity.class));
                        finish();
                        break;

                    case 104:
                        showToast(response.body().getMessage());
                        break;

                    // Builds one message from the data map. A String value is added as it is; a
                    // list adds only its first element. Each entry ends in a newline. For example,
                    // a map with keys email, holding ["taken"], and mobile, holding "bad", gives
                    // "taken\nbad\n" if iterated in that order. If any entry throws (an empty
                    // list, or a value of another type), msg is reset to the generic failure text,
                    // and later keys keep adding to it.
                    case 400:
                        String msg = "";

                        Map<String, Object> map = response.body().getData();
                            // iterating through all the keys of the Map
                            for (String key : map.keySet()) {
                                try {
                                    if(map.get(key) instanceof String) {
                                        msg += map.get(key) + "\n";
                                    }else {
                                        String firstError = String.valueOf(((ArrayList)map.get(key)).get(0));
                                        msg += firstError + "\n";
                                    }

                                }catch (Exception e){
                                    msg = getString(R.string.registration_failed);
                                }
                            }


                        showToast(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(RegisterActivity.this, getString(R.string.registration_failed), Toast.LENGTH_LONG).show();
                setLoading(false);
            }

        });
    }

    private boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$",
                Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    private boolean hasPermission(String permission) {
        // Runtime permissions exist only from API 23 (M); below that, permissions are granted at
        // install, so the check reports true.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * The key comes from a string resource, not PrefKeys. apply() writes to disk in the
     * background.
     */
    private void saveMobileNumber(String mobNumber) {
        SharedPreferences preferences = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(getString(R.string.mobile_sharedPref_key), mobNumber);
        editor.apply();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The mobile number saved here is countryCode followed by the current text of the field, not
     * finalMobileNumber.
     */
    private void saveAccessToken(String accessToken) {
        SharedPreferences preferences = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        preferences.edit()
                .putString("reg_access_token", accessToken)
                .putString(PrefKeys.mobileNo, countryCode + mobileEditText.getText().toString())
                .apply();
    }

    /**
     * From API 23 it requests whatever is missing under request code 10092, which
     * onRequestPermissionsResult matches, or starts updates at once if nothing is missing. Below
     * API 23 neither branch runs, so no updates start from here.
     */
    public void requestLocationPermissions() {
        ArrayList<String> requestedPermissions = new ArrayList<>();
        requestedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        requestedPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        ArrayList<String> missingPermissions = getMissingPermissions(requestedPermissions);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (missingPermissions.size() > 0) {
                String[] permissions = missingPermissions.toArray(new String[missingPermissions.size()]);
                requestPermissions(permissions, 10092);
            } else {
                startLocationUpdates();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionsResult, int[] grantResults) {
        if (requestCode == 10092) {
            // Location updates start only when the reply holds two results and both are granted.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startLocationUpdates();
            }
        }
    }



    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Goes ahead if either location permission is granted. The SuppressLint on this method is
        // there because lint cannot link this runtime check to the calls below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {


            // Registers with each provider the device lists: GPS at least every 5000 ms, network
            // every 1000 ms, and 10 m minimum distance for both. Both listeners write the same two
            // fields, so the latest fix from either one is the value used. The references are kept
            // so onDestroy can remove them.
            if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, gpsListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(@NonNull Location location) {
                        latitude = String.valueOf(location.getLatitude());
                        longitude = String.valueOf(location.getLongitude());
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }

                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    @Override
                    public void onProviderDisabled(String provider) {

                    }
                });

            }
            if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, networkListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        latitude = String.valueOf(location.getLatitude());
                        longitude = String.valueOf(location.getLongitude());
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }

                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    @Override
                    public void onProviderDisabled(String provider) {

                    }
                });
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A listener stays null when its provider was absent or permission was never granted, so
        // only the registered ones are removed.
        if (gpsListener != null) {
            locationManager.removeUpdates(gpsListener);
        }
        if (networkListener != null) {
            locationManager.removeUpdates(networkListener);
        }
    }

    /**
     * Takes the SIM's ISO country in upper case, falls back to the default locale's country and
     * then to "US". It then scans the CountryCodes resource, whose entries have the form
     * "dial,ISO". The first entry whose second part matches sets countryCode to its first part;
     * for example, "44,GB" with ISO "GB" gives "44". With no match, countryCode stays as it was.
     */
    private void detectCountryCode(){
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String countryCodeValue = manager.getSimCountryIso().toUpperCase();

        if (countryCodeValue == null || countryCodeValue.isEmpty()) {
            countryCodeValue = Locale.getDefault().getCountry();
        }
        if (countryCodeValue == null || countryCodeValue.isEmpty()) {
            countryCodeValue = "US";
        }

        String[] countryCodes = this.getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < countryCodes.length; i++) {
            // Each entry needs at least two comma-separated parts, or parts[1] throws.
            String[] parts = countryCodes[i].split(",");
            if (parts[1].trim().equals(countryCodeValue.trim())) {
                 countryCode = parts[0];
                break;
            }
        }
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);
        // Permission is requested before the layout is bound. Location updates can begin right
        // away when nothing is missing, and they only write the latitude and longitude fields.
        requestLocationPermissions();


        // These lookups run before ButterKnife.bind and use the same IDs as the bound fields. A
        // missing extra sets the text to null, which leaves the field empty.
        TextInputEditText firstNameField = findViewById(R.id.firstNameEditText);
        TextInputEditText emailField = findViewById(R.id.emailEditText);
        Intent intent = getIntent();
        String firstName = intent.getStringExtra("first_name");
        String email = intent.getStringExtra("email_id");

        firstNameField.setText(firstName);
        emailField.setText(email);


        ButterKnife.bind(this);
        // Runs after bind, because detectCountryCode needs the activity's resources, and before
        // the social-user fill.
        detectCountryCode();

        registerProgressContent.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Values from the social account, when present, replace the first name and email set
            // from the separate extras above.
            AccountDetails socialUser = (AccountDetails) bundle.getSerializable(getString(R.string.socialUserKey));
            populateFromSocialUser(socialUser);
        }
    }

}
