/*
 * Shows a web page whose address comes from the server. onCreate titles the toolbar with
 * getPageTitle's string. It reads the access token and the language from the app's preferences,
 * with English when no language is stored, and hands them to requestPage. requestPage fetches the
 * URL asynchronously and passes it to showPage, or passes null when the call fails or the body is
 * empty. showPage drops the progress bar and loads the URL into the web view. A subclass changes
 * the page by overriding only getPageTitle and requestPage.
 */
package com.valtatix.news;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.SupportInfo;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the support page's URL and shows the page in the web view, as PackageComActivity does
 * for the package comparison. TermsActivity does the same for the terms.
 */
public class SupportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_comp);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText(getPageTitle());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SharedPreferences preferences = getSharedPreferences("azam_tv_shared_pref", MODE_PRIVATE);
        requestPage(RetrofitFactory.getMainRetrofit().create(ApiService.class),
                preferences.getString("accesstoken_sharedpref_key", null),
                preferences.getString("LangSharedPrefKey", "en"));
    }

    /**
     * Hook for subclasses: the string resource id of the toolbar title, read once in onCreate.
     */
    int getPageTitle() {
        return R.string.support;
    }

    /**
     * The token is null when nobody is logged in and is passed on as is. Every outcome must end in
     * showPage, or the progress bar never goes away.
     */
    void requestPage(ApiService apiService, String token, String language) {
        apiService.getSupportUrl(token, language).enqueue(new Callback<SupportInfo>() {
            @Override
            public void onResponse(Call<SupportInfo> call, Response<SupportInfo> response) {
                // Retrofit leaves body() null for an error status, so a refused request lands here
                // as null, just like a network failure.
                showPage(response.body() == null ? null : response.body().getSupportUrl());
            }

            @Override
            public void onFailure(Call<SupportInfo> call, Throwable t) {
                showPage(null);
            }
        });
    }

    /**
     * Without a URL only the progress bar goes.
     */
    void showPage(String url) {
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        if (url != null) {
            WebView webView = findViewById(R.id.web_view);
            // A plain WebViewClient keeps links that the page opens inside this view, instead of
            // handing them to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
        }
    }
}
