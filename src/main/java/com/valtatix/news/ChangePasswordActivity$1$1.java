package com.valtatix.news;

import android.util.Log;
import android.widget.Toast;

import com.valtatix.news.model.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Map;

/**
 * On status 200, shows the message, clears loading and closes the screen. Any other status shows
 * the collected errors and marks the matching fields.
 */
class ChangePasswordActivity$1$1 implements Callback<ApiResponse> {

    final ChangePasswordActivity$1 this$1;

    ChangePasswordActivity$1$1( final ChangePasswordActivity$1 ChangePasswordActivity_1_this) {
        this.this$1 = ChangePasswordActivity_1_this;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        // An error status has no body and is handled as a failed request.
        if (response.body() == null) {
            onFailure(call, null);
            return;
        }
        Log.e("Status_code", String.valueOf((response.body()).getStatus()));
        if ((response.body()).getStatus() == 200) {
            Log.e("response", (response.body()).getMessage());
            Toast.makeText(this.this$1.activity.getApplicationContext(), (response.body()).getMessage(), Toast.LENGTH_SHORT).show();
            this.this$1.setLoading(false);
            this.this$1.activity.finish();
        } else {
            // Each value is either a string or a list whose first item is taken, and each is
            // followed by a newline. For example, {"a": "Bad", "b": ["Short"]} gives
            // "Bad\nShort\n", in map order. An exception replaces the whole text with the
            // fallback, and later keys append to it.
            String errorMsg = "";
            Map<String, Object> errorData = (response.body()).getData();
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
            Toast.makeText(this.this$1.activity.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            this.this$1.setLoading(false);
            // The checks match the server's text and are independent, so both fields can be marked
            // at once.
            if (errorMsg.contains("Old password is incorrect.")) {
                Log.e("oldpassword", "old password is incorrect");
                this.this$1.activity.textInputLayoutOldPassword.setError(errorMsg);
                this.this$1.activity.textInputLayoutOldPassword.requestFocus();
            }

            if (errorMsg.contains("New password is same as old password.")) {
                this.this$1.activity.textInputLayoutPassword.setError(errorMsg);
                this.this$1.activity.textInputLayoutPassword.requestFocus();
            }

        }
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        // A failed request shows a general error and makes the form usable again.
        Toast.makeText(this.this$1.activity.getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        this.this$1.setLoading(false);
    }
}
