/*
 * Collects a new password twice, checks it locally and posts both values to the reset endpoint.
 * onCreateView binds the input layouts and the submit button, finds the two text fields directly
 * and attaches the click handler. The handler clears old errors, validates, and then either sends
 * the request or marks the failing field. setLoading switches the button between its spinner and
 * its label and disables it while loading. Every outcome, including each request callback, sets it
 * back to false.
 */
package com.valtatix.news.fragments;

import android.os.Bundle;
import android.util.Log;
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

import com.valtatix.news.R;
import com.valtatix.news.model.SimpleResult;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.facebook.FacebookSdk;
import com.google.android.material.textfield.TextInputLayout;

import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Takes a new password and its confirmation and sends both with accessToken. accessToken has to
 * be set through setAccessToken or the public field before submit, because it is not read from
 * the arguments.
 */
public class ForgotPasswordFragment extends Fragment {

    /**
     * Sent unchanged as the first argument of resetPassword; it stays null if nothing sets it.
     */
    public String accessToken;

    @BindView(R.id.textInputLayout1)
    TextInputLayout textInputLayoutPassword;

    @BindView(R.id.textInputLayout2)
    TextInputLayout textInputLayoutConfPassword;


    @BindView(R.id.pswdresetsubmitButton)
    View pswdresetsubmitButton;
    @BindView(R.id.pswdresetsubmitButton_progress)
    ProgressBar pswdresetsubmitProgressContent;
    @BindView(R.id.pswdresetsubmitButton_textContent)
    TextView pswdresetsubmitTextContent;

    /**
     * Disabling the button while loading stops a second tap from sending another request before
     * the first reply arrives.
     */
    private void setLoading(boolean loading) {
        pswdresetsubmitButton.setEnabled(!loading);
        if(loading) {
            pswdresetsubmitProgressContent.setVisibility(View.VISIBLE);
            pswdresetsubmitTextContent.setVisibility(View.GONE);
        } else {
            pswdresetsubmitProgressContent.setVisibility(View.GONE);
            pswdresetsubmitTextContent.setVisibility(View.VISIBLE);
        }
    }

    public ForgotPasswordFragment() {
    }
    public static Fragment newInstance(String msg) {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        ButterKnife.bind(this,view);
        // These two fields are found by id in this view rather than through the binding, and the
        // click handler captures them.
        EditText passEt = view.findViewById(R.id.password);
        EditText confPassEt = view.findViewById(R.id.confirmpassword);
        pswdresetsubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Errors from an earlier attempt are cleared first, so only the current attempt's
                // first failure is shown.
                textInputLayoutPassword.setError(null);
                textInputLayoutConfPassword.setError(null);
                setLoading(true);

                String pass = passEt.getText().toString();
                String confirmPassword = confPassEt.getText().toString();
                // Checks run in order and stop at the first failure. A 7-character password is
                // rejected for length before the confirmation is looked at. An 8-character one
                // that differs from its confirmation gets the mismatch error on the second field.
                if(pass.isEmpty()){
                    textInputLayoutPassword.setError(getString(R.string.password_cannot_be_empty));
                    textInputLayoutPassword.requestFocus();
                    Log.e("password", "password is empty");
                    setLoading(false);
                }else if(pass.length() < 8){
                    textInputLayoutPassword.setError(getString(R.string.password_need_minimum_8_characters));
                    textInputLayoutPassword.requestFocus();
                    Log.e("password length", "password length is not 8");
                    setLoading(false);
                }else if(confirmPassword.isEmpty()){
                    textInputLayoutConfPassword.setError(getString(R.string.password_cannot_be_empty));
                    textInputLayoutConfPassword.requestFocus();
                    Log.e("Conf password", "password is empty");
                    setLoading(false);
                }else if(!pass.equals(confirmPassword)){
                    textInputLayoutConfPassword.setError(getString(R.string.password_mismatch));
                    textInputLayoutConfPassword.requestFocus();
                    setLoading(false);
                }



                // The chain above does not return, so the same four conditions are tested again
                // here; only input that passed all of them reaches the request.
                if (!pass.isEmpty() && !confirmPassword.isEmpty() && pass.length() >= 8 && pass.equals(confirmPassword)) {

                    Map<String, String> userInfo = new HashMap<>();
                    // Both values go in the body, under the keys "password" and "confirmPassword".
                    userInfo.put("password", pass);
                    userInfo.put("confirmPassword", confirmPassword);

                    RetrofitFactory.getMainRetrofit()
                            .create(ApiService.class)
                            .resetPassword(accessToken, userInfo)
                            .enqueue(new Callback<SimpleResult>() {
                                @Override
                                public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                                    // The body's own status field decides the outcome. On 200 the
                                    // server message is shown and getActivity() is finished. Otherwise only
                                    // the message is shown and the form stays open. An error status
                                    // has no body, and a general error is shown.
                                    if (response.body() == null) {
                                        setLoading(false);
                                        // Toasts use the application context obtained through
                                        // FacebookSdk, not the activity, so the message shown
                                        // before finish() is not tied to the activity being
                                        // closed.
                                        Toast.makeText(FacebookSdk.getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (response.body().getStatus() == 200) {
                                        Toast.makeText(FacebookSdk.getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                        setLoading(false);
                                        getActivity().finish();
                                    }else {
                                        setLoading(false);
                                        Toast.makeText(FacebookSdk.getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                                    }
                                }

                                @Override
                                public void onFailure(Call<SimpleResult> call, Throwable t) {
                                    // A network failure only re-enables the button; no message is
                                    // shown.
                                    setLoading(false);
                                }
                            });

                }
                else {
                    // Reached only after one of the checks above has already set an error and
                    // cleared loading.
                    Log.e("form submit","failed");
                    setLoading(false);
                }
            }
        });
        return view;
    }
    /**
     * Must be called before the user submits, because the click handler reads the field at that
     * moment.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

}
