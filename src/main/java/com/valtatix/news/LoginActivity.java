/*
 * Signs a user in with a password, with Google or with Facebook, posts the credentials to the
 * backend and branches on the numeric status in the reply. On status 200, all three paths store
 * the returned profile in the "azam_tv_shared_pref" preferences, open the dashboard and close this
 * screen. On 107 they store the token and mobile number and start OTPValidationActivity for a
 * result with code 2; an OK result closes this screen. On 250 they show the message in
 * errorTextView, and the two social paths send 105 to RegisterActivity with a name and email
 * filled in. A Google result comes back with request code 1. A Facebook result passes through
 * callbackManager, then a Graph "me" request reads the email and first name before the token is
 * posted.
 */
package com.valtatix.news;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.Profile;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.AccountResponse;
import com.valtatix.news.model.UserProfile2;
import com.valtatix.news.util.PrefKeys;
import com.valtatix.news.util.StringUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    /**
     * Created in setupGoogleSignIn. GoogleLoginClicked takes the sign-in intent from it.
     */
    GoogleSignInClient googleSignInClient;
    @BindView(R.id.email)
    public AutoCompleteTextView mEmailView;
    @BindView(R.id.password)
    public EditText mPasswordView;
    @BindView(R.id.register_progress)
    ProgressBar registerProgressContent;
    @BindView(R.id.password_submit_text_content)
    TextView submitButtonTextContent;
    @BindView(R.id.login_form)
    View mLoginFormView;
    @BindView(R.id.fb_native_login_button)
    public LoginButton fbNativeLoginButton;
    /**
     * Created in setupFacebookLogin. onActivityResult forwards every result to it, so it must
     * exist before any result arrives.
     */
    private CallbackManager callbackManager;
    /**
     * Read from the same "LangSharedPrefKey" preference with "en" as the default. It is the first
     * argument of both login and verifyToken.
     */
    public String languageCode;
    @BindView(R.id.errorTextView) TextView errorTextView;
    @BindView(R.id.forgot_password) TextView forgotpassword;

    /**
     * Filled by the Graph reply in handleFacebookToken and read only when the backend answers
     * status 105. If the "email" field is missing, the exception skips both assignments and these
     * two fields keep their earlier values, which are empty on the first attempt.
     */
    private String facebookEmail = "";
    private String facebookFirstName = "";

    /**
     * These are the columns queried by onCreateLoader. onEmailCursorLoaded reads column 0, which
     * is the address.
     */
    private interface ProfileEmailQuery {
        String[] PROJECTION = {
                Email.ADDRESS,
                Email.IS_PRIMARY,
        };
    }

    /**
     * Opens the reset flow on top of this screen, which stays in the back stack.
     */
    @OnClick(R.id.forgot_password)
    public void forgotpassword(){
        Intent intent = new Intent(this,ForgotPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Copies a social-login reply into the shared preferences. apply() updates the in-memory
     * values at once and writes to disk in the background. The keys, including spellings such as
     * useId and walletBalace, are the same ones used by saveLoginResponse, so changing one here
     * alone would write to a different entry.
     */
    private void saveUserResponse(AccountResponse accountResponse) {

        Log.e("response_body", "Login response");
        SharedPreferences.Editor edit = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE).edit();
        edit.putString("accesstoken_sharedpref_key", accountResponse.getAccessToken());
        edit.putInt("useId", accountResponse.getUserId());
        edit.putString("first_name", accountResponse.getFirstName());
        edit.putString("last_name", accountResponse.getLastName());
        edit.putString("email", accountResponse.getEmail());
        edit.putString("mobile", accountResponse.getMobile());
        edit.putString("walletBalace", accountResponse.getWalletBalance());
        edit.putString("userCurrency", accountResponse.getUserCurrency());
        edit.putString("PRICEINCURRENCY", accountResponse.getPriceInUserCurrency());
        Log.e("UserCurrencyPrice", accountResponse.getPriceInUserCurrency());
        edit.apply();
    }

    /**
     * Same as saveUserResponse, but for the password-login reply, and it also stores smartCardNo.
     */
    private void saveLoginResponse(UserProfile2 userProfile) {

        Log.e("response_body", "Login response");
        SharedPreferences.Editor edit = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE).edit();
        edit.putString("accesstoken_sharedpref_key", userProfile.getAccessToken());
        edit.putInt("useId", userProfile.getUserId());
        Log.e("firstname", userProfile.getFirstName());
        Log.e("userid", String.valueOf(userProfile.getUserId()));
        edit.putString("first_name", userProfile.getFirstName());
        edit.putString("last_name", userProfile.getLastName());
        edit.putString("email", userProfile.getEmail());
        edit.putString("mobile", userProfile.getMobile());
        edit.putString("walletBalace", userProfile.getWalletBalance());
        edit.putString("smartCardNo",userProfile.getSmartCardNo());
        edit.putString("userCurrency", userProfile.getUserCurrency());
        edit.putString("PRICEINCURRENCY", userProfile.getPriceInUserCurrency());
        Log.e("AccessToken", "AccessToken Saved succesfully!");
        edit.apply();
    }

    /**
     * ButterKnife.bind must come before showProgress and setupFacebookLogin, because both use
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        showProgress(false);
        setupGoogleSignIn();
        setupFacebookLogin();
        populateAutoComplete();
        languageCode = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE).getString("LangSharedPrefKey", "en");
        Log.e("Language", languageCode);
        // Either the keyboard's done action or IME_NULL, which a hardware Enter key sends, submits
        // the form. Returning true consumes the event.
        mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.submit)
    public void SigninClicked() {
        attemptLogin();
    }

    @OnClick(R.id.facebook_login_text_view)
    public void FacebookLoginClicked() {
        // The login result comes back through onActivityResult into callbackManager. From there it
        // reaches the callback registered in setupFacebookLogin, because the LoginButton registers
        // that callback with this same LoginManager.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }


    @OnClick(R.id.google_login_text_view)
    public void GoogleLoginClicked() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // Request code 1 is what onActivityResult routes to handleGoogleSignInResult.
        startActivityForResult(signInIntent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callbackManager first, whatever its request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // The early return keeps Google results out of the other cases.
                handleGoogleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
                return;
            case 2:
                // After a successful OTP validation, this screen closes.
                if (resultCode == RESULT_OK) {
                    finish();
                } else {
                    Log.e("NOt", "returned ok");
                }
            default:
                break;
        }
    }

    /**
     * Fetches the user's own Graph profile with the requested fields. The callback stores the
     * email and first name, then posts the Facebook token to the backend.
     */
    private void handleFacebookToken(final AccessToken accessToken) {
        GraphRequest newMeRequest = GraphRequest.newMeRequest(accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        Log.v("LoginActivity", response.toString());
                        try {
                            facebookEmail = "" + object.getString("email");
                            facebookFirstName = object.getString("first_name");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This runs even after a JSONException, so the backend call is made
                        // whether or not the fields could be read.
                        loginWithFacebook(accessToken.getToken());
                    }
                });
        Bundle bundle = new Bundle();
        // Graph returns only the fields listed here, so the email and first_name read in the
        // callback must appear in this list.
        bundle.putString("fields", "id,first_name,last_name,email,gender,birthday");
        newMeRequest.setParameters(bundle);
        newMeRequest.executeAsync();

    }

    /**
     * Task.getResult throws when sign-in failed or was cancelled. The outer catch then only prints
     * the stack trace, so no request is sent and the progress indicator is never shown.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> task) {
        String idToken;
        try {
            Log.e("in", "Handle GSINGINRESULT");
            GoogleSignInAccount account = task.getResult();
            Log.e("email Name", account.getEmail());
            idToken = account.getIdToken();

            showProgress(true);
            Map<String, String> map = new HashMap<>();
            // The Google path sends an empty "code" entry, while the Facebook path sends only
            // id_token and type.
            map.put("id_token", idToken);
            map.put("type", "google");
            map.put("code", "");


            RetrofitFactory.getMainRetrofit().create(ApiService.class)
                    .verifyToken(languageCode,
                            "android",
                            map)
                    .enqueue(new Callback<AccountResponse>() {
                        @Override
                        public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                            showProgress(false);
                            // A missing response or body (an error status) is reported as a login
                            // failure. Failures that arrive as a Throwable only hide the progress.
                            if (response == null || response.body() == null) {
                                Toast.makeText(LoginActivity.this, getString(R.string.login_failed), Toast.LENGTH_LONG).show();
                                return;
                            }
                            int status = response.body().getStatus();
                            Log.e("Status", " " + status);
                            Log.e("responesbody", response.body().getMessage());

                            // On 200, the profile is saved and the dashboard started.
                            // saveAccessToken then rewrites the token key and also fills
                            // reg_access_token and the mobile number before this screen closes.
                            if(status ==200){
                                Log.e("Google_sign_response",String.valueOf(response.body().getUserId()));
                                saveUserResponse(response.body());
                                onLoginSuccess(response.body().getMessage());
                                saveAccessToken(response.body().getAccessToken(), response.body().getMobile());
                                finish();
                            }else if(status==107){
                                Toast.makeText(LoginActivity.this,response.body().getMessage(),Toast.LENGTH_LONG).show();
                                saveAccessToken(response.body().getAccessToken(), response.body().getMobile());
                                Intent intent = new Intent(LoginActivity.this, OTPValidationActivity.class);
                                startActivityForResult(intent, 2);
                            }else if(status==250){
                                Toast.makeText(LoginActivity.this,response.body().getMessage(),Toast.LENGTH_LONG).show();
                                errorTextView.setText(response.body().getMessage());
                                errorTextView.setVisibility(View.VISIBLE);

                            }
                            else if(status==105){
                                Log.e("User add status", "Facebook Login attempt failed");
                                String firstName = account.getGivenName();
                                String email = account.getEmail();

                                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                                intent.putExtra("first_name", firstName);
                                intent.putExtra("email_id", email);
                                intent.putExtra("APP","facebook");
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void onFailure(Call<AccountResponse> call, Throwable throwable) {
                            // A transport failure only hides the progress indicator, and no
                            // message is shown.
                            showProgress(false);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Registers the LoginButton's callback with callbackManager. A success starts the Graph
     * lookup, and a cancel or error only resets the progress indicator.
     */
    private void setupFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();

        fbNativeLoginButton.setReadPermissions("email", "public_profile");
        fbNativeLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.e("Fb ", "login onSuccess");

                Log.e("fb_login", String.valueOf(loginResult.getAccessToken()));
                handleFacebookToken(loginResult.getAccessToken());
                // The progress indicator stays visible until loginWithFacebook's reply or failure
                // hides it.
                showProgress(true);
            }

            @Override
            public void onCancel() {
                Log.e("Fb", "login oncancel");
                showProgress(false);
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("Fb", "login onError");
                showProgress(false);
            }
        });
    }

    /**
     * requestIdToken with the server client id is what makes account.getIdToken() return a token
     * in handleGoogleSignInResult. requestEmail supplies account.getEmail().
     */
    private void setupGoogleSignIn() {
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.server_client_id)).requestEmail().build();
        this.googleSignInClient = GoogleSignIn.getClient(this, signInOptions);
        new GoogleApiClient.Builder(this, new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnectionSuspended(int i) {

            }

            @Override
            public void onConnected(Bundle bundle) {

            }
        }, new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
            }
        }).addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions).build().connect();
        // Sign out any previous Google session
        googleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                Log.e("google", "logged out");
            }
        });
    }

    /**
     * Posts the Facebook access token for verification. The status handling matches the Google
     * path, except that on 105 it uses the name and email taken from the Graph reply.
     */
    private void loginWithFacebook(String token) {
        Log.e("where", "facebook login");

        Map<String, String> map = new HashMap<>();
        map.put("id_token", token);
        map.put("type", "facebook");

        RetrofitFactory.getMainRetrofit().create(ApiService.class)
                .verifyToken(languageCode,
                        "android",
                        map)
                .enqueue(new Callback<AccountResponse>() {
                    @Override
                    public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                        // A missing body (an error status) is a login failure, as on the Google
                        // and password paths.
                        showProgress(false);
                        Log.e("social_response",String.valueOf(response.body()));
                        if (response.body() == null) {
                            Toast.makeText(LoginActivity.this, getString(R.string.login_failed), Toast.LENGTH_LONG).show();
                            return;
                        }

                        int status = response.body().getStatus();
                        Log.e("Status", " " + status);
                        if (status == 200) {
                            onLoginSuccess(response.body().getMessage());
                            saveUserResponse(response.body());
                            // The OK result is set before finish, so a caller that started this
                            // screen for a result receives it.
                            setResult(RESULT_OK);


                            finish();
                        }else if(status==107){
                            Toast.makeText(LoginActivity.this,response.body().getMessage(),Toast.LENGTH_LONG).show();
                            saveAccessToken(response.body().getAccessToken(), response.body().getMobile());
                            Intent intent = new Intent(LoginActivity.this, OTPValidationActivity.class);
                            startActivityForResult(intent, 2);
                        }

                        else if(status==250){
                            Toast.makeText(LoginActivity.this,response.body().getMessage(),Toast.LENGTH_LONG).show();

                            Log.e("User add status", "User not added");
                            errorTextView.setText(response.body().getMessage());
                            errorTextView.setVisibility(View.VISIBLE);

                        }

                        else if(status==105){
                            Log.e("User add status", "User not added");

                            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                            intent.putExtra("first_name", facebookFirstName);
                            intent.putExtra("email_id", facebookEmail);
                            intent.putExtra("APP","Facebook");
                            startActivity(intent);
                        }

                    }



                    @Override
                    public void onFailure(Call<AccountResponse> call, Throwable throwable) {
                        // A transport failure prints the stack trace and resets the progress
                        // indicator, with no message to the user.
                        throwable.printStackTrace();
                        showProgress(false);
                    }
                });
    }

    private void populateAutoComplete() {
    }

    /**
     * Clears the old errors, then validates the fields. The password is checked with
     * hasMinimumLength only when it is not empty, so an empty password passes and is sent as is.
     * The username is checked after the password, so its field wins the focus. For example, an
     * empty username with a short password shows both errors and focuses the username.
     */
    private void attemptLogin() {

        this.mEmailView.setError(null);
        this.mPasswordView.setError(null);
        // The username passes through StringUtils.stripLeadingZeros before it is validated and
        // sent.
        String trimmedEmail = StringUtils.stripLeadingZeros(this.mEmailView.getText().toString());
        String password = this.mPasswordView.getText().toString();
        boolean hasError = false;
        View view = null;
        if (!TextUtils.isEmpty(password) && !StringUtils.hasMinimumLength(password)) {
            this.mPasswordView.setError(getString(R.string.error_incorrect_password));
            view = this.mPasswordView;
            hasError = true;
        }
        if (TextUtils.isEmpty(trimmedEmail)) {
            this.mEmailView.setError(getString(R.string.error_field_required));
            view = this.mEmailView;
            hasError = true;
        } else if (!isEmailValid(trimmedEmail)) {
            this.mEmailView.setError(getString(R.string.error_invalid_email));
            view = this.mEmailView;
            hasError = true;
        }
        if (hasError) {
            view.requestFocus();
        } else {
            showProgress(true);

            Map<String, String> map = new HashMap<>();
            // The backend receives the username under "userName" and the password under
            // "password".
            map.put("userName", trimmedEmail);
            map.put("password", password);


            RetrofitFactory.getMainRetrofit().create(ApiService.class)
                    .login(languageCode,
                            map)
                    .enqueue(new Callback<UserProfile2>() {
                        @Override
                        public void onResponse(Call<UserProfile2> call, Response<UserProfile2> response) {
                            showProgress(false);
                            if (response == null || response.body() == null) {
                                Toast.makeText(LoginActivity.this, getString(R.string.login_failed), Toast.LENGTH_LONG).show();
                                return;
                            }
                            int status = response.body().getStatus();
                            Log.e("Status", " " + status);
                            // Status 200 saves the UserProfile2 reply. Status 107 stores the token
                            // and mobile number for OTP validation. Status 250 shows the message
                            // inline. Any other status only shows the message as a toast.
                            if (status == 200) {
                                onLoginSuccess(response.body().getMessage());
                                saveLoginResponse(response.body());
                                finish();
                            }else if(status==107){
                                Toast.makeText(LoginActivity.this,response.body().getMessage(),Toast.LENGTH_LONG).show();
                                saveAccessToken(response.body().getAccessToken(), response.body().getMobile());
                                Intent intent = new Intent(LoginActivity.this, OTPValidationActivity.class);
                                startActivityForResult(intent, 2);
                            }
                            else if(status==250){
                                Toast.makeText(LoginActivity.this,response.body().getMessage(),Toast.LENGTH_LONG).show();
                                errorTextView.setText(response.body().getMessage());
                                errorTextView.setVisibility(View.VISIBLE);

                            }else{
                                Toast.makeText(LoginActivity.this,response.body().getMessage(),Toast.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<UserProfile2> call, Throwable throwable) {
                            showProgress(false);
                        }
                    });

        }
    }

    /**
     * Writes the same token under both token keys and the mobile number under PrefKeys.mobileNo.
     * It is called on every 107 reply and after a Google 200 reply.
     */
    private void saveAccessToken(String accesToken, String mobile){
        SharedPreferences.Editor edit = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE).edit();
        Log.e("AccessToken", "AccessToken Saved succesfully!");
        edit.putString("accesstoken_sharedpref_key", accesToken);
        // OTPValidationActivity sends the code with the token it finds under reg_access_token, and
        // asks for a new code for the number under PrefKeys.mobileNo.
        edit.putString("reg_access_token", accesToken);
        edit.putString(PrefKeys.mobileNo, mobile);
        edit.apply();
    }

    /**
     * Opens an empty registration screen, with none of the extras the social paths pass.
     */
    @OnClick(R.id.not_register_text_view)
    public void gotoRegisterHere() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    private boolean isEmailValid(String trimmedEmail) {
        return true;
    }

    /**
     * Queries the device owner's profile data rows of the email type, with primary addresses
     * first.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        return new CursorLoader(this, Uri.withAppendedPath(Profile.CONTENT_URI, "data"), ProfileEmailQuery.PROJECTION, "mimetype = ?", new String[]{Email.CONTENT_ITEM_TYPE}, "is_primary DESC");
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onEmailCursorLoaded(loader, (Cursor) data);
    }

    /**
     * On an empty cursor, moveToFirst leaves isAfterLast true, so the loop adds nothing and the
     * suggestions list is empty.
     */
    public void onEmailCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        List<String> emails = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            emails.add(cursor.getString(0));
            cursor.moveToNext();
        }
        populateEmailSuggestions(emails);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Replaces the email field's drop-down suggestions with the given addresses.
     */
    private void populateEmailSuggestions(List<String> emailAddressCollection) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(LoginActivity.this,
                android.R.layout.simple_dropdown_item_1line, emailAddressCollection);
        mEmailView.setAdapter(adapter);
    }

    /**
     * Swaps the spinner and the submit label, so exactly one of the two is visible. onCreate hides
     * the spinner, and every reply or failure callback in this class hides it again.
     */
    private void showProgress(boolean show) {
        if (show) {
            registerProgressContent.setVisibility(View.VISIBLE);
            submitButtonTextContent.setVisibility(View.GONE);
            return;
        }
        registerProgressContent.setVisibility(View.GONE);
        submitButtonTextContent.setVisibility(View.VISIBLE);
    }

    /**
     * Only a single granted permission under request code 0 calls populateAutoComplete again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            populateAutoComplete();
        }
    }

    /**
     * Shows the server's message and starts the dashboard. Each caller finishes this screen
     * afterwards.
     */
    private void onLoginSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this, DashboardActivity.class);
        startActivity(intent);
    }

}
