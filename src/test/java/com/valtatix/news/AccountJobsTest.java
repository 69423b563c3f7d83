/*
 * Runs the account screens end to end against the backend that AppHarness starts before each test
 * and stops after it. The screens and the asserts share one preferences file. Each test opens a
 * screen, fills its fields, taps and then settles the harness so that queued requests and their
 * callbacks finish. nextScreen shows where a screen navigated. AppHarness.answer forces one
 * request path to an error status, or to a failed call with 0. Each answer call replaces the
 * previous one, and a null path clears it. Social sign-ins feed each sign-in screen's result
 * intent back to the login activity.
 */
package com.valtatix.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.valtatix.news.fragments.ForgotPasswordFragment;
import com.valtatix.news.fragments.OTPFragment;
import com.valtatix.news.fragments.PhoneFragment;
import com.valtatix.news.model.RegistrationRequest;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Log in, the one-time code, register, forgot and change password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * MOBILE is stored with its leading 255. The screens are given the same digits as 0712000003
     * or 712000003, and every form must reach this one account.
     */
    private static final String MOBILE = "255712000003";
    private SharedPreferences prefs;

    @Before
    public void startBackend() throws Exception {
        AppHarness.start();
        // Mode 0 is MODE_PRIVATE, the same file the screens read and write, so the tests can check
        // what a screen stored.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("azam_tv_shared_pref", 0);
    }

    @After
    public void stopBackend() {
        AppHarness.stop();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return AppHarness.open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Settling after the tap lets the login request and its response handler finish before the
     * caller asserts.
     */
    private LoginActivity logInWith(String userName, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.email)).setText(userName);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.email_sign_in_button).performClick();
        AppHarness.settle();
        return login;
    }

    /**
     * Started intents with no component, such as implicit ones, are skipped, and the first
     * explicit one names the next screen. Null means no explicit start was made. Each read
     * consumes what it sees, so a second call sees only later starts.
     */
    private static String nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theLoginFormRefusesAnEmptyUserNameAndAShortPassword() throws Exception {
        // An empty user name and a five-letter password each get their own field error, and no
        // screen is started.
        LoginActivity login = logInWith("", "short");
        assertEquals(login.getString(R.string.error_field_required), ((EditText) login.findViewById(R.id.email)).getError().toString());
        assertEquals(login.getString(R.string.error_incorrect_password), ((EditText) login.findViewById(R.id.password)).getError().toString());
        assertNull(nextScreen(login));
    }

    @Test
    public void goodCredentialsStoreTheProfileAndOpenTheDashboardAndAWrongPasswordShowsTheServersMessage() throws Exception {
        AppHarness.signUp("Asha", MOBILE, "secret123");
        // A wrong password reaches the server, and the server's message is shown word for word in
        // the form's text view.
        LoginActivity wrong = logInWith("0712000003", "wrong-pass");
        assertEquals("Invalid user name or password.", ((TextView) wrong.findViewById(R.id.textView78)).getText().toString());

        LoginActivity login = logInWith("0712000003", "secret123");
        // The stored first name and token show that a good login saves the profile before the
        // dashboard opens.
        assertEquals(DashboardActivity.class.getName(), nextScreen(login));
        assertEquals("Asha", prefs.getString("first_name", null));
        assertNotNull(prefs.getString("accesstoken_sharedpref_key", null));
    }

    @Test
    public void aLoginTheServerAnswersWithAnErrorStatusSaysLoginFailed() throws Exception {
        AppHarness.signUp("Asha", MOBILE, "secret123");
        // With status 500 on the login path, the screen must show login_failed and stay put.
        AppHarness.answer("/v2/user/login", 500, null);
        LoginActivity login = logInWith("0712000003", "secret123");
        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(login));

        // Google sign-in also ends in a token check, and a failed check gives the same toast. The
        // toast is reset first so that the one read below is new.
        AppHarness.answer("check-valid-token", 500, null);
        ShadowToast.reset();
        assertNull(nextScreen(signInWithGoogle("asha@mail.example")));
        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnverifiedLoginIsVerifiedWithTheCodeTheServerSentOrResent() throws Exception {
        // The account is created straight through the API and is not yet verified, so logging in
        // leads to the code screen.
        RetrofitFactory.getMainRetrofit().create(ApiService.class)
                .createUser(new RegistrationRequest("Juma", "Tester", null, MOBILE, "secret123", null, null, null)).execute();
        LoginActivity login = logInWith("0712000003", "secret123");
        Activity otp = AppHarness.follow(login);
        assertTrue(otp instanceof OTPValidationActivity);

        // The code entered is one more than the real code, wrapped to four digits. A code of 0412
        // becomes 0413 and 9999 becomes 0000, so the entry can never match.
        String code = AppHarness.backend.lastCode(MOBILE);
        ((EditText) otp.findViewById(R.id.enterCodeEditText)).setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        otp.findViewById(R.id.registerButton).performClick();
        AppHarness.settle();
        assertEquals("The code is not correct.", ((EditText) otp.findViewById(R.id.enterCodeEditText)).getError().toString());

        // The number is stored in its full form, although the login used 0712000003.
        assertEquals(MOBILE, prefs.getString("MobileNo", null));
        // Resend is tapped only after 61 s of simulated main-looper time. The fresh code read from
        // the backend then verifies and opens the dashboard.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        otp.findViewById(R.id.btnResend).performClick();
        AppHarness.settle();
        ((EditText) otp.findViewById(R.id.enterCodeEditText)).setText(AppHarness.backend.lastCode(MOBILE));
        otp.findViewById(R.id.registerButton).performClick();
        AppHarness.settle();
        assertEquals(DashboardActivity.class.getName(), nextScreen(otp));
        assertEquals("Juma", prefs.getString("first_name", null));
    }

    @Test
    public void theCodeScreenStaysOpenWhenTheServerAnswersWithAnErrorStatus() throws Exception {
        RetrofitFactory.getMainRetrofit().create(ApiService.class)
                .createUser(new RegistrationRequest("Juma", "Tester", null, MOBILE, "secret123", null, null, null)).execute();
        Activity otp = AppHarness.follow(logInWith("0712000003", "secret123"));
        // From here on, both the code check and the resend get status 500. Neither may close the
        // screen or start another one.
        AppHarness.answer("-otp", 500, null);
        ((EditText) otp.findViewById(R.id.enterCodeEditText)).setText(AppHarness.backend.lastCode(MOBILE));
        otp.findViewById(R.id.registerButton).performClick();
        AppHarness.settle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        otp.findViewById(R.id.btnResend).performClick();
        AppHarness.settle();
        assertTrue(!otp.isFinishing());
        assertNull(nextScreen(otp));
    }

    @Test
    public void registrationChecksTheFormShowsTheServersFieldErrorsThenCreatesTheAccountAndAsksForTheCode() throws Exception {
        RegisterActivity register = open(RegisterActivity.class);
        // An empty form is refused on the device with the first name's error, before any request
        // is made.
        register.findViewById(R.id.registerButton).performClick();
        assertEquals(register.getString(R.string.first_name_cannot_be_empty), ((EditText) register.findViewById(R.id.firstNameEditText)).getError().toString());

        ((EditText) register.findViewById(R.id.firstNameEditText)).setText("Neema");
        ((EditText) register.findViewById(R.id.lastNameEditText)).setText("Tester");
        ((EditText) register.findViewById(R.id.emailEditText)).setText("neema@mail.test");
        ((EditText) register.findViewById(R.id.mobileEditText)).setText("00000000");
        ((EditText) register.findViewById(R.id.passwordEditText)).setText("secret123");
        // A second of simulated time passes between taps of the same button.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        register.findViewById(R.id.registerButton).performClick();
        AppHarness.settle();
        // The form reaches the server, which rejects 00000000. Its field message is shown in a
        // toast, trailing newline included.
        assertEquals("Mobile number is invalid.\n", ShadowToast.getTextOfLatestToast());

        ((EditText) register.findViewById(R.id.mobileEditText)).setText("712000003");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        register.findViewById(R.id.registerButton).performClick();
        AppHarness.settle();
        // 712000003 is accepted, the account is created under MOBILE, and a code is issued for it.
        assertEquals(OTPValidationActivity.class.getName(), nextScreen(register));
        assertNotNull(AppHarness.backend.lastCode(MOBILE));
    }

    @Test
    public void registrationFollowsTheLocationOnlyWhileItsScreenLives() {
        // Location permission is granted first so that the screen can register for updates at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        org.robolectric.android.controller.ActivityController<RegisterActivity> register =
                org.robolectric.Robolectric.buildActivity(RegisterActivity.class).setup();
        android.location.LocationManager locations = (android.location.LocationManager) register.get()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        assertTrue(!shadowOf(locations).getLocationUpdateListeners().isEmpty());
        // No location listener may remain after the screen's full teardown.
        register.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void forgotPasswordPagesFindEachOtherAndTheNewPasswordLogsIn() throws Exception {
        AppHarness.signUp("Asha", MOBILE, "secret123");
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class);
        AppHarness.settle();
        // The tags ending in 0, 1 and 2 reach the phone, code and reset pages of the pager.
        assertTrue(forgot.getSupportFragmentManager().findFragmentByTag("android:switcher:2131297029:0") instanceof PhoneFragment);

        ((EditText) forgot.getSupportFragmentManager().findFragmentByTag("android:switcher:2131297029:0").getView().findViewById(R.id.mobileno)).setText("0712000003");
        forgot.getSupportFragmentManager().findFragmentByTag("android:switcher:2131297029:0").getView().findViewById(R.id.phonenosubmitButton).performClick();
        AppHarness.settle();
        OTPFragment otp = (OTPFragment) forgot.getSupportFragmentManager().findFragmentByTag("android:switcher:2131297029:1");
        ((EditText) otp.getView().findViewById(R.id.enterCodeEditText)).setText(AppHarness.backend.lastCode(MOBILE));
        otp.getView().findViewById(R.id.registerButton).performClick();
        AppHarness.settle();
        // The code has verified, so the reset page now exists. A five-letter password is refused
        // on the device with the minimum-length error.
        ForgotPasswordFragment reset = (ForgotPasswordFragment) forgot.getSupportFragmentManager().findFragmentByTag("android:switcher:2131297029:2");
        ((EditText) reset.getView().findViewById(R.id.password)).setText("short");
        reset.getView().findViewById(R.id.pswdresetsubmitButton).performClick();
        assertEquals(forgot.getString(R.string.password_need_minimum_8_characters),
                ((TextInputLayout) reset.getView().findViewById(R.id.textInputLayout1)).getError().toString());
        ((EditText) reset.getView().findViewById(R.id.password)).setText("another123");
        ((EditText) reset.getView().findViewById(R.id.confirmpassword)).setText("another123");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        reset.getView().findViewById(R.id.pswdresetsubmitButton).performClick();
        AppHarness.settle();

        // The API is called directly to prove the new password works, and status 200 inside the
        // body means success.
        Map<String, String> credentials = new HashMap<>();
        credentials.put("userName", "712000003");
        credentials.put("password", "another123");
        assertEquals(200, (int) RetrofitFactory.getMainRetrofit().create(ApiService.class).login("en", credentials).execute().body().getStatus());
    }

    @Test
    public void theForgotPasswordPagesGiveTheButtonBackWhenTheServerFailsOrAnswersWithAnErrorStatus() throws Exception {
        AppHarness.signUp("Asha", MOBILE, "secret123");
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class);
        AppHarness.settle();
        android.view.View phone = forgot.getSupportFragmentManager().findFragmentByTag("android:switcher:2131297029:0").getView();
        ((EditText) phone.findViewById(R.id.mobileno)).setText("0712000003");
        String error = forgot.getString(R.string.something_went_wrong);
        // Status 500 and a failed call must each end in the generic toast, with the submit button
        // enabled again.
        for (int code : new int[] {500, 0}) {
            AppHarness.answer("forgot-password", code, null);
            ShadowToast.reset();
            phone.findViewById(R.id.phonenosubmitButton).performClick();
            AppHarness.settle();
            assertEquals(error, ShadowToast.getTextOfLatestToast());
            assertTrue(phone.findViewById(R.id.phonenosubmitButton).isEnabled());
        }
        AppHarness.answer("forgot-password", 500, null);
        forgot.findViewById(R.id.button2).performClick();
        AppHarness.settle();

        // The rule is cleared, so the phone step goes through and the code page gets a code.
        AppHarness.answer(null, 0, null);
        phone.findViewById(R.id.phonenosubmitButton).performClick();
        AppHarness.settle();
        OTPFragment otp = (OTPFragment) forgot.getSupportFragmentManager().findFragmentByTag("android:switcher:2131297029:1");
        ((EditText) otp.getView().findViewById(R.id.enterCodeEditText)).setText(AppHarness.backend.lastCode(MOBILE));
        AppHarness.answer("verify-forgot-user", 500, null);
        otp.getView().findViewById(R.id.registerButton).performClick();
        AppHarness.settle();
        // A failed code check leaves the button usable and the pager on page 1, the code page.
        assertTrue(otp.getView().findViewById(R.id.registerButton).isEnabled());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) forgot.findViewById(R.id.viewPager)).getCurrentItem());
        // This rule replaces the one for verify-forgot-user, so the resend after the wait gets
        // status 500 instead.
        AppHarness.answer("resend-otp", 500, null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        otp.getView().findViewById(R.id.btnResend).performClick();
        AppHarness.settle();

        // Only reset-password answers 500 now, so the code check below passes and the reset page
        // is reached. Its submit then fails, and the activity must stay open.
        AppHarness.answer("reset-password", 500, null);
        otp.getView().findViewById(R.id.registerButton).performClick();
        AppHarness.settle();
        android.view.View reset = forgot.getSupportFragmentManager().findFragmentByTag("android:switcher:2131297029:2").getView();
        ((EditText) reset.findViewById(R.id.password)).setText("another123");
        ((EditText) reset.findViewById(R.id.confirmpassword)).setText("another123");
        ShadowToast.reset();
        reset.findViewById(R.id.pswdresetsubmitButton).performClick();
        AppHarness.settle();
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertTrue(reset.findViewById(R.id.pswdresetsubmitButton).isEnabled());
        assertTrue(!forgot.isFinishing());
    }

    @Test
    public void changePasswordMarksAWrongOldPasswordThenChangesIt() throws Exception {
        // Signs up and logs in through the harness, so the change screen starts with a session.
        AppHarness.logIn(AppHarness.signUp("Asha", MOBILE, "secret123"));
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.oldpassword)).setText("notmine123");
        ((EditText) change.findViewById(R.id.password)).setText("another123");
        ((EditText) change.findViewById(R.id.confpassword)).setText("another123");
        change.findViewById(R.id.ChangeSubmitButton).performClick();
        AppHarness.settle();
        // The server's message must appear inside the old password's field error.
        assertTrue(String.valueOf(((TextInputLayout) change.findViewById(R.id.textInputLayout1)).getError()).contains("Old password is incorrect."));

        ((EditText) change.findViewById(R.id.oldpassword)).setText("secret123");
        for (int code : new int[] {500, 0}) {
            AppHarness.answer("change-password", code, null);
            ShadowToast.reset();
            change.findViewById(R.id.ChangeSubmitButton).performClick();
            AppHarness.settle();
            assertEquals(change.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
            assertTrue(change.findViewById(R.id.ChangeSubmitButton).isEnabled());
        }
        // With the rule cleared, the change succeeds and the screen closes.
        AppHarness.answer(null, 0, null);
        change.findViewById(R.id.ChangeSubmitButton).performClick();
        AppHarness.settle();
        assertTrue(change.isFinishing());
    }

    /** What Google's sign-in screen hands back: the account, with an ID token naming the email. */
    private static Intent googleResult(String email) throws Exception {
        // The ID token has three dot-separated parts. Only the middle part matters here: the
        // URL-safe base64 of a JSON object holding the email.
        String payload = java.util.Base64.getUrlEncoder().withoutPadding()
                .encodeToString(("{\"email\":\"" + email + "\"}").getBytes("UTF-8"));
        org.json.JSONObject account = new org.json.JSONObject().put("id", "1").put("tokenId", "e30." + payload + ".sig")
                .put("email", email).put("givenName", "Rehema").put("expirationTime", Long.MAX_VALUE / 1000)
                .put("obfuscatedIdentifier", "x").put("grantedScopes", new org.json.JSONArray());
        // These are the extras under which the sign-in screen's result is read back.
        return new Intent()
                .putExtra("googleSignInAccount", com.google.android.gms.auth.api.signin.GoogleSignInAccount.zaa(account.toString()))
                .putExtra("googleSignInStatus", com.google.android.gms.common.api.Status.RESULT_SUCCESS);
    }

    private LoginActivity signInWithGoogle(String email) throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.google_login_button).performClick();
        // The intent that the Google button started is answered with the built result, as the
        // sign-in screen would answer it.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK, googleResult(email));
        AppHarness.settle();
        return login;
    }

    @Test
    public void aGoogleSignInLogsInAKnownAccountAndSendsANewOneToRegistrationPrefilled() throws Exception {
        AppHarness.signUp("Asha", MOBILE, "secret123");
        // An email that already has an account logs straight in and stores that account's first
        // name.
        assertEquals(DashboardActivity.class.getName(), nextScreen(signInWithGoogle("asha@mail.example")));
        assertEquals("Asha", prefs.getString("first_name", null));

        // An unknown email opens registration, with the given name and the email passed as extras.
        Intent register = shadowOf(signInWithGoogle("rehema@mail.example")).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("Rehema", register.getStringExtra("first_name"));
        assertEquals("rehema@mail.example", register.getStringExtra("email_id"));
    }

    /**
     * Facebook's Graph API, which can't be reached here: a request sent with executeAsync gets the
     * profile that the test gives, on the main thread, as the SDK delivers it.
     */
    @Implements(com.facebook.GraphRequest.class)
    public static class GraphApi {
        /**
         * The test sets this before signing in, and every request answers with this profile.
         */
        static org.json.JSONObject profile;
        @RealObject
        com.facebook.GraphRequest request;

        @Implementation
        protected com.facebook.GraphRequestAsyncTask executeAsync() {
            // The callback is posted rather than called, so it runs on the main looper after
            // executeAsync returns, and settling drains it.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                if (request.getCallback() != null) {
                    request.getCallback().onCompleted(new com.facebook.GraphResponse(request, null, profile.toString(), profile));
                }
            });
            return null;
        }
    }

    /** What Facebook's login screen hands back for the request the app sent it: an access token. */
    private static Intent facebookResult(Intent sent) throws Exception {
        // The login result must answer the exact request the app sent, so that request is read
        // back from the started intent.
        Object request = sent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        com.facebook.AccessToken token = new com.facebook.AccessToken("fb-token-1", "1234567890", "42",
                java.util.Arrays.asList("email", "public_profile"), null, null, null, null, null, null);
        // The result's factory is private, so reflection reaches it.
        java.lang.reflect.Method result = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), com.facebook.AccessToken.class);
        result.setAccessible(true);
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (android.os.Parcelable) result.invoke(null, request, token));
    }

    private LoginActivity signInWithFacebook() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.fb_login_button).performClick();
        Intent sent = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(sent, Activity.RESULT_OK, facebookResult(sent));
        AppHarness.settle();
        return login;
    }

    /**
     * The shadow works only on classes that Robolectric instruments, so the SDK's package is named
     * in the config.
     */
    @Test
    @Config(shadows = GraphApi.class, instrumentedPackages = "com.facebook")
    public void aFacebookSignInOfANewAccountOpensRegistrationPrefilledFromTheProfile() throws Exception {
        // This profile has an id, first name and email but no matching account, so registration
        // must open with the name and email prefilled.
        GraphApi.profile = new org.json.JSONObject().put("id", "42").put("first_name", "Rehema").put("email", "rehema@mail.example");
        Intent register = shadowOf(signInWithFacebook()).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("Rehema", register.getStringExtra("first_name"));
        assertEquals("rehema@mail.example", register.getStringExtra("email_id"));

        // A failed token check ends the Facebook path with login_failed and no screen started.
        AppHarness.answer("check-valid-token", 500, null);
        assertNull(shadowOf(signInWithFacebook()).getNextStartedActivity());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
    }
}
