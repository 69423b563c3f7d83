/*
 * Screen for changing the password with old, new and confirm fields. SubmitListener clears old
 * errors, validates the fields, switches the submit button into its loading state and sends the
 * three values with the stored token and language. ChangePasswordCallback handles the reply: on
 * status 200 it shows the message and closes; otherwise it builds a message from the response
 * data, shows it and places it on the old or new field when it matches known server texts. The
 * callback reaches the activity and the loading switch through the listener it holds.
 */
package com.valtatix.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.ApiResponse;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.google.android.material.textfield.TextInputLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Changes the password. textInputLayout1, 2 and 3 wrap the old, new and confirm fields.
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.textInputLayout1)
    TextInputLayout textInputLayoutOldPassword;
    @BindView(R.id.textInputLayout2)
    TextInputLayout textInputLayoutNewPassword;
    @BindView(R.id.textInputLayout3)
    TextInputLayout textInputLayoutConfirmPassword;

    //button
    @BindView(R.id.ChangeSubmitButton_textContent)
    TextView ChangeTextContent;
    /**
     * Shown in place of the button text while a request is running.
     */
    @BindView(R.id.ChangeSubmitButton_progress)
    ProgressBar ChangeSubmitProgressContent;
    /**
     * Clickable container for the submit button; setLoading disables it during a request.
     */
    @BindView(R.id.ChangeSubmitButton)
    View ChangeSubmitButton;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setSupportActionBar(findViewById(R.id.toolbar));

        ButterKnife.bind(this);

        // The raw fields are read by the listener; their errors go on the wrapping layouts.
        final EditText oldPasswordField = findViewById(R.id.oldpassword);
        final EditText passwordField = findViewById(R.id.password);
        final EditText confirmField = findViewById(R.id.confpassword);

        toolbar.setTitle("");
        toolbarTitle.setText(R.string.change_password);
        // The bound toolbar becomes the action bar after its title is cleared, so toolbarTitle
        // shows the screen name.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ChangeSubmitButton.setOnClickListener(new SubmitListener(this, oldPasswordField, passwordField, confirmField));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Static, so it reaches the views only through the activity reference it holds.
     */
    static class SubmitListener implements View.OnClickListener {
        final ChangePasswordActivity activity;
        final EditText oldPasswordField;
        final EditText passwordField;
        final EditText confirmField;

        SubmitListener(final ChangePasswordActivity activity, EditText oldPasswordField, EditText passwordField, EditText confirmField) {
            this.activity = activity;
            this.oldPasswordField = oldPasswordField;
            this.passwordField = passwordField;
            this.confirmField = confirmField;
        }

        @Override
        public void onClick(View v) {
            // Clearing first means only the current problem is shown after this click.
            this.activity.textInputLayoutOldPassword.setError(null);
            this.activity.textInputLayoutNewPassword.setError(null);
            this.activity.textInputLayoutConfirmPassword.setError(null);

            String oldPassword = oldPasswordField.getText().toString();
            String newPassword = passwordField.getText().toString();
            String confirmPassword = confirmField.getText().toString();

            // The first failing check wins and gets an error and focus. Rules: old and new at
            // least 8 characters, confirm non-empty and equal to new. Example: old "abc" has
            // length 3, so only the old field gets the minimum-length error.
            if (oldPassword.isEmpty()) {
                this.activity.textInputLayoutOldPassword.setError(this.activity.getString(R.string.password_cannot_be_empty));
                this.activity.textInputLayoutOldPassword.requestFocus();
                Log.e("password", "old password is empty");
                setLoading(false);
            } else if (oldPassword.length() < 8) {
                this.activity.textInputLayoutOldPassword.setError(this.activity.getString(R.string.password_need_minimum_8_characters));
                this.activity.textInputLayoutOldPassword.requestFocus();
                setLoading(false);
            } else if (newPassword.isEmpty()) {
                this.activity.textInputLayoutNewPassword.setError(this.activity.getString(R.string.password_cannot_be_empty));
                this.activity.textInputLayoutNewPassword.requestFocus();
                setLoading(false);
            } else if (newPassword.length() < 8) {
                this.activity.textInputLayoutNewPassword.setError(this.activity.getString(R.string.password_need_minimum_8_characters));
                this.activity.textInputLayoutNewPassword.requestFocus();
                setLoading(false);
            } else if (confirmPassword.isEmpty()) {
                this.activity.textInputLayoutConfirmPassword.setError(this.activity.getString(R.string.password_cannot_be_empty));
                this.activity.textInputLayoutConfirmPassword.requestFocus();
                setLoading(false);
            } else if (!newPassword.equals(confirmPassword)) {
                this.activity.textInputLayoutConfirmPassword.setError(this.activity.getString(R.string.password_mismatch));
                this.activity.textInputLayoutConfirmPassword.requestFocus();
                setLoading(false);
            }

            // Repeats the same conditions so any failed check stops before sending. Example: old
            // and new both 8 characters, confirm different: the chain flags a mismatch and this
            // returns.
            if ((oldPassword.isEmpty() || oldPassword.length() < 8) || (newPassword.isEmpty() || confirmPassword.isEmpty() || newPassword.length() < 8 || !confirmPassword.equals(newPassword))) {
                Log.e("form submit", "failed");
                setLoading(false);
                return;
            }
            // Disabling the button stops a second submit while the request is pending.
            setLoading(true);
            final SharedPreferences sharedPreferences = this.activity.getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
            // The token is passed as read, even when absent; the language falls back to "en".
            String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
            String lang = sharedPreferences.getString("LangSharedPrefKey", "en");
            Map<String, String> data = new HashMap<>();
            data.put("oldPassword", oldPassword);
            data.put("password", newPassword);
            data.put("confirmPassword", confirmPassword);

            Call<ApiResponse> changePasswordResponseCall = RetrofitFactory.getMainRetrofit()
                    .create(ApiService.class)
                    .changePassword(lang, accessToken, data);

            // The callback holds the listener, which in turn holds the activity.
            changePasswordResponseCall.enqueue(new ChangePasswordCallback(this));
        }

        /**
         * Swaps the label for the progress bar and disables the button while loading, and reverses
         * both otherwise.
         */
        final void setLoading(final boolean loading) {
            activity.ChangeSubmitButton.setEnabled(!loading);

            if (loading) {
                activity.ChangeSubmitProgressContent.setVisibility(View.VISIBLE);
                activity.ChangeTextContent.setVisibility(View.GONE);
            } else {
                activity.ChangeSubmitProgressContent.setVisibility(View.GONE);
                activity.ChangeTextContent.setVisibility(View.VISIBLE);
            }
        }
    }

    static class ChangePasswordCallback implements Callback<ApiResponse> {

        final SubmitListener submitListener;

        ChangePasswordCallback(final SubmitListener submitListener) {
            this.submitListener = submitListener;
        }

        @Override
        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
            // An error status has no body and is handled as a failed request.
            if (response.body() == null) {
                // The throwable is not read by onFailure, so passing null is enough.
                onFailure(call, null);
                return;
            }
            Log.e("Status_code", String.valueOf(response.body().getStatus()));
            // Success shows the server message, restores the button and closes the screen.
            if (response.body().getStatus() == 200) {
                Log.e("response", response.body().getMessage());
                Toast.makeText(this.submitListener.activity.getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                this.submitListener.setLoading(false);
                this.submitListener.activity.finish();
            } else {
                // Each data value is either a string or a list whose first item is used, each
                // followed by a newline. Example: {"password": ["Too short"]} gives "Too short\n".
                // An exception replaces the message built so far with a fixed text, and later keys
                // still append after it.
                String errorMsg = "";
                Map<String, Object> errorData = response.body().getData();
                for (String errorKey: errorData.keySet()) {
                    try {
                        if (errorData.get(errorKey) instanceof String) {
                            errorMsg += (errorData.get(errorKey));
                        } else {
                            errorMsg += (((ArrayList<String>) errorData.get(errorKey)).get(0));
                        }
                        errorMsg += ("\n");
                    } catch (Exception e) {
                        errorMsg = "Change Password failed";
                    }
                }

                Log.e("Error_Msg", errorMsg);
                Toast.makeText(this.submitListener.activity.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                this.submitListener.setLoading(false);
                // The whole message is matched against fixed server texts to put it on the field
                // it concerns; both fields can be marked.
                if (errorMsg.contains("Old password is incorrect.")) {
                    Log.e("oldpassword", "old password is incorrect");
                    this.submitListener.activity.textInputLayoutOldPassword.setError(errorMsg);
                    this.submitListener.activity.textInputLayoutOldPassword.requestFocus();
                }

                if (errorMsg.contains("New password is same as old password.")) {
                    this.submitListener.activity.textInputLayoutNewPassword.setError(errorMsg);
                    this.submitListener.activity.textInputLayoutNewPassword.requestFocus();
                }

            }
        }

        @Override
        public void onFailure(Call<ApiResponse> call, Throwable t) {
            // A failed request shows a general error and makes the form usable again.
            Toast.makeText(this.submitListener.activity.getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            this.submitListener.setLoading(false);
        }
    }
}
