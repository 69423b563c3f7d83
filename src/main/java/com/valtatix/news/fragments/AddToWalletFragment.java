/*
 * Shows the wallet balance and an amount field, and opens the top-up page in an embedded WebView
 * when the amount is valid. The fragment is built through newInstance, which puts the UserProfile
 * into the arguments; onCreateView reads it back for the balance label. A text watcher keeps the
 * add button enabled only for an all-digit amount. A click reads the access token and language
 * from shared preferences, sends them with the amount as request headers, and flips the view to
 * the WebView page. When a loaded page URL contains the status path, the host ProfileActivity is
 * asked to refresh the profile.
 */
package com.valtatix.news.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.ProfileActivity;
import com.valtatix.news.R;
import com.valtatix.news.model.UserProfile;

import java.util.HashMap;
import java.util.Map;

public class AddToWalletFragment extends Fragment {

    @BindView(R.id.edit_text_amount)
    EditText edit_text_amount;

    @BindView(R.id.balance)
    TextView balance;

    @BindView(R.id.button_add_amount)
    Button button_add_amount;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(R.id.progress_text)
    TextView progressTextView;

    /**
     * Set in onCreateView from the fragment arguments and null until then.
     */
    UserProfile walletDetails;

    /**
     * Stores the profile under the walletDetails key that onCreateView reads. A fragment created
     * any other way has no arguments, and onCreateView fails when it reads them.
     */
    public static AddToWalletFragment newInstance(UserProfile walletDetails){
        Bundle args = new Bundle();
        args.putSerializable("walletDetails",walletDetails);
        AddToWalletFragment fragment = new AddToWalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field is bound in onCreateView, which runs before onResume, so it is non-null here.
        // Focus returns to the amount each time the fragment resumes.
        edit_text_amount.requestFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.top_up_fragment, container, false);

        ButterKnife.bind(this, view);

        // A freshly inflated field is normally blank, so the button starts disabled until the
        // watcher sees a valid amount.
        if(edit_text_amount.getText().toString().trim().equals("")){
            button_add_amount.setEnabled(false);
        }

        // The three callbacks run before, during and after each edit. afterTextChanged runs last,
        // so its digit check decides the final state. Example: for "12a", onTextChanged enables
        // the button because the text is non-blank, then afterTextChanged disables it because the
        // trimmed text fails the digit pattern.
        edit_text_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                button_add_amount.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().trim().length()==0){
                    button_add_amount.setEnabled(false);
                } else {
                    button_add_amount.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // at least one digit is required, an empty amount keeps the button disabled
                if(s.toString().trim().matches("^[0-9]+$")){
                    button_add_amount.setEnabled(true);
                } else {
                    button_add_amount.setEnabled(false);
                }
            }
        });

        // Must run after setArguments from newInstance, and the cast relies on the stored value
        // being a UserProfile.
        walletDetails = (UserProfile) getArguments().getSerializable("walletDetails");

        // Example: a balance of 2500 shows as "2500 TZS".
        balance.setText(walletDetails.getWalletBalance()+ " TZS");

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        button_add_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read at click time rather than at view creation, so a token saved
                // after the fragment was created is still used.
                String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
                String language = sharedPreferences.getString("LangSharedPrefKey", "en");
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("accept-language",language);
                extraHeaders.put("accessToken",accessToken);
                // The amount header carries the field's raw text, not the trimmed form the watcher
                // checked.
                extraHeaders.put("amount",edit_text_amount.getText().toString());
                extraHeaders.put("currency","TZS");
                extraHeaders.put("deviceType","android");

                // Cache and history are cleared on every click, so each top-up starts without
                // pages or back entries from an earlier one.
                webView.clearCache(true);
                webView.clearHistory();

                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onLoadResource(WebView view, String url) {
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Progress views are hidden on every finished page, including pages in the
                        // middle of the flow.
                        progress_bar.setVisibility(View.GONE);
                        progressTextView.setVisibility(View.GONE);
                        Log.e("in", "onPageFinished");
                        Log.e("url", url);
                        try {
                            // Any finished URL containing this status path triggers refreshProfile
                            // on the host. The cast requires the host to be a ProfileActivity. Any
                            // exception, such as a failed cast or a null activity after detach, is
                            // caught and only printed.
                            if (url.contains("/status?reference=")) {
                                ((ProfileActivity)getActivity()).refreshProfile();
                            }
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        // Each error callback only hides the progress views; the WebView keeps
                        // what it shows and the flipper is not switched back.
                        super.onReceivedError(view, request, error);
                        progress_bar.setVisibility(View.GONE);
                        progressTextView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                        progress_bar.setVisibility(View.GONE);
                        progressTextView.setVisibility(View.GONE);
                    }



                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        super.onReceivedSslError(view, handler, error);
                        progress_bar.setVisibility(View.GONE);
                        progressTextView.setVisibility(View.GONE);
                    }
                });
                // The news.payment.url system property can override the payment URL. The map
                // entries are sent as HTTP headers on this first request.
                webView.loadUrl(System.getProperty("news.payment.url", "https://news.stage.broadcaster.example:81/payment"), extraHeaders);
                // Shows the flipper's second child while the page loads.
                viewFlipper.setDisplayedChild(1);
            }
        });

        return view;
    }
}
