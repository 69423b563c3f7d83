/*
 * Shows the package comparison page. onCreate sets up the toolbar and fetches a page address from
 * getComparePackages using the stored access token. On HTTP 200 it loads that address in a WebView
 * whose client hides the progress bar once the page finishes or a load, HTTP or certificate error
 * is reported. Links stay inside the same WebView, and the toolbar's up button closes the screen.
 */
package com.valtatix.news;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.PackageUrl;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PackageComActivity extends BaseActivity {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  /**
   * Set from the server response; the WebView callbacks use their own url parameter, which shadows
   * this field.
   */
  String url;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_package_comp);
    ButterKnife.bind(this);
    toolbar.setTitle("");
    toolbarTitle.setText(R.string.package_compare);
    setSupportActionBar(toolbar);
    // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
    // before.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    RetrofitFactory.getMainRetrofit()
      .create(ApiService.class)
      .getComparePackages(getSharedPreferences("azam_tv_shared_pref",Context.MODE_PRIVATE).getString("accesstoken_sharedpref_key",null))
      .enqueue(new Callback<PackageUrl>() {
        @Override
        public void onResponse(Call<PackageUrl> call, Response<PackageUrl> response) {
          // Only HTTP 200 loads a page. Other codes leave the WebView empty and the progress bar
          // showing; a failure hides it and shows a general error.
          if (response.code() == 200) {
            url = response.body().getPackageUrl();
            Log.e("url", url);
            WebView webView = findViewById(R.id.web_view);
            final ProgressBar progressBar = findViewById(R.id.progress_bar);
            // The client must be set before loadUrl so that the first page's onPageFinished
            // reaches it and hides the bar.
            webView.setWebViewClient(new WebViewClient() {

              @Override
              public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                Log.e("in","onPageFinished");
                Log.e("url", url);
              }

              @Override
              public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
              }

              @Override
              public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The superclass call keeps WebViewClient's default handling, which cancels the
                // load. The bar is hidden so it does not keep spinning.
                super.onReceivedSslError(view, handler, error);
                progressBar.setVisibility(View.GONE);
              }
              @Override
              public void onLoadResource(WebView view, String url){

              }
              @Override
              public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
              }

              @Override
              public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                progressBar.setVisibility(View.GONE);
              }
            });
            webView.loadUrl(url);
          }
        }

        @Override
        public void onFailure(Call<PackageUrl> call, Throwable t) {
          findViewById(R.id.progress_bar).setVisibility(View.GONE);
          Toast.makeText(PackageComActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
      });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up closes the screen, and the call still passes through to the superclass.
    if(item.getItemId() == android.R.id.home)
    {
      this.finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
