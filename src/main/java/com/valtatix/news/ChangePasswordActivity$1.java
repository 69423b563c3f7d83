package com.valtatix.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.valtatix.news.model.ApiResponse;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

/**
 * Clears old errors, validates the three fields, then submits.
 */
class ChangePasswordActivity$1 implements View.OnClickListener {
    final ChangePasswordActivity activity;
    final EditText oldPasswordField;
    final EditText passwordField;
    final EditText confirmField;

    ChangePasswordActivity$1(final ChangePasswordActivity this$0, EditText oldPasswordField, EditText passwordField, EditText confirmField) {
        this.activity = this$0;
        this.oldPasswordField = oldPasswordField;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
    }

    @Override
    public void onClick(View v) {
        // Clearing first leaves only the current failures shown.
        this.activity.textInputLayoutOldPassword.setError(null);
        this.activity.textInputLayoutPassword.setError(null);
        this.activity.textInputLayoutNewPassword.setError(null);

        String oldPassword = oldPasswordField.getText().toString();
        String newPassword = passwordField.getText().toString();
        String confirmPassword = confirmField.getText().toString();

        // Only the first failing check sets an error and takes focus. Passwords need at least 8
        // characters. Confirm has no length check, because the equality check covers it.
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
            this.activity.textInputLayoutPassword.setError(this.activity.getString(R.string.password_cannot_be_empty));
            this.activity.textInputLayoutPassword.requestFocus();
            setLoading(false);
        } else if (newPassword.length() < 8) {
            this.activity.textInputLayoutPassword.setError(this.activity.getString(R.string.password_need_minimum_8_characters));
            this.activity.textInputLayoutPassword.requestFocus();
            setLoading(false);
        } else if (confirmPassword.isEmpty()) {
            this.activity.textInputLayoutNewPassword.setError(this.activity.getString(R.string.password_cannot_be_empty));
            this.activity.textInputLayoutNewPassword.requestFocus();
            setLoading(false);
        } else if (!newPassword.equals(confirmPassword)) {
            this.activity.textInputLayoutNewPassword.setError(this.activity.getString(R.string.password_mismatch));
            this.activity.textInputLayoutNewPassword.requestFocus();
            setLoading(false);
        }

        // Repeats the chain above to stop submission, so the two must be kept in step.
        if ((oldPassword.isEmpty() || oldPassword.length() < 8) || (newPassword.isEmpty() || confirmPassword.isEmpty() || newPassword.length() < 8 || !confirmPassword.equals(newPassword))) {
            Log.e("form submit", "failed");
            setLoading(false);
            return;
        }
        // Disables the button before sending so a second tap cannot submit twice.
        setLoading(true);
        final SharedPreferences sharedPreferences = this.activity.getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        String lang = sharedPreferences.getString("LangSharedPrefKey", "en");
        // These key names are the fields the API expects.
        Map<String, String> data = new HashMap<>();
        data.put("oldPassword", oldPassword);
        data.put("password", newPassword);
        data.put("confirmPassword", confirmPassword);

        Call<ApiResponse> changePasswordResponseCall = RetrofitFactory.getMainRetrofit()
                .create(ApiService.class)
                .changePassword(lang, accessToken, data);

        changePasswordResponseCall.enqueue(new ChangePasswordActivity$1$1(this));
    }

    /**
     * While loading, the button is disabled and the progress bar replaces the label.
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
