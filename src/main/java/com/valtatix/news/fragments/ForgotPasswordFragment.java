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

import androidx.e.a.d_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.R;
import com.valtatix.news.model.SimpleResult;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.facebook.o;
import com.google.android.material.textfield.TextInputLayout;

import d.l;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes a new password and its confirmation and sends both for the account in email. email has to
 * be set through setEmail or the public field before submit, because it is not read from the
 * arguments.
 */
public class ForgotPasswordFragment extends d_2 {

    public String email;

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
     * While loading, the button is disabled and its label is swapped for the spinner, so a second
     * tap cannot send a second request.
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
    public static d_2 newInstance(String param2) {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        Bundle args = new Bundle();
        args.putString("msg", param2);
        fragment.g(args);
        return fragment;
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        ButterKnife.bind(this,view);
        EditText passEt = view.findViewById(R.id.password);
        EditText confPassEt = view.findViewById(R.id.confirmpassword);
        pswdresetsubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textInputLayoutPassword.setError(null);
                textInputLayoutConfPassword.setError(null);
                // Loading turns on first. Every rejecting branch below and both reply callbacks
                // turn it off again.
                setLoading(true);

                String pass = passEt.getText().toString();
                String confirmPassword = confPassEt.getText().toString();
                // Rules are checked in order, and only the first failure sets an error. For
                // example, a 5-character password reports the length error even if the
                // confirmation is empty.
                if(pass.isEmpty()){
                    textInputLayoutPassword.setError(a(R.string.password_cannot_be_empty));
                    textInputLayoutPassword.requestFocus();
                    Log.e("password", "password is empty");
                    setLoading(false);
                }else if(pass.length() < 8){
                    textInputLayoutPassword.setError(a(R.string.password_need_minimum_8_characters));
                    textInputLayoutPassword.requestFocus();
                    Log.e("password length", "password length is not 8");
                    setLoading(false);
                }else if(confirmPassword.isEmpty()){
                    textInputLayoutConfPassword.setError(a(R.string.password_cannot_be_empty));
                    textInputLayoutConfPassword.requestFocus();
                    Log.e("Conf password", "password is empty");
                    setLoading(false);
                }else if(!pass.equals(confirmPassword)){
                    textInputLayoutConfPassword.setError(a(R.string.password_mismatch));
                    textInputLayoutConfPassword.requestFocus();
                    setLoading(false);
                }



                // Repeats the four rules above, so only fully valid input is sent. The request
                // body carries both password and confirmPassword.
                if (!pass.isEmpty() && !confirmPassword.isEmpty() && pass.length() >= 8 && pass.equals(confirmPassword)) {

                    Map<String, String> userInfo = new HashMap<>();
                    userInfo.put("password", pass);
                    userInfo.put("confirmPassword", confirmPassword);

                    RetrofitFactory.getMainRetrofit()
                            .a(ApiService.class)
                            .resetPassword(email, userInfo)
                            .a(new d.d_2<SimpleResult>() {
                                @Override
                                public void a(d.b_2<SimpleResult> call, l<SimpleResult> response) {
                                    // The body's own status field decides the outcome. On 200 the
                                    // server message is shown and n() is finished. Otherwise only
                                    // the message is shown and the form stays open.
                                    if (response.c().getStatus() == 200) {
                                        Toast.makeText(o.f(), response.c().getMessage(), Toast.LENGTH_SHORT).show();
                                        setLoading(false);
                                        n().finish();
                                    }else {
                                        setLoading(false);
                                        Toast.makeText(o.f(), response.c().getMessage(), Toast.LENGTH_SHORT).show();

                                    }
                                }

                                @Override
                                public void a(d.b_2<SimpleResult> call, Throwable t) {
                                    // A network failure re-enables the button without showing any
                                    // message.
                                    setLoading(false);
                                }
                            });

                }
                else {
                    // Reached only after a rule above has failed. setLoading(false) repeats what
                    // that branch already did.
                    Log.e("form submit","failed");
                    setLoading(false);
                }
            }
        });
        return view;
    }
    public void setEmail(String email) {
        this.email = email;
    }

}
