package com.valtatix.news.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.e.a.d_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.R;

/**
 * Shows one news item in a WebView, built from an int stored under "id" in the bundle checked
 * below.
 */
public class NewsDetailFragment extends d_2{
    @BindView(R.id.webview)
    WebView myWebView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private DetailCallback callback;

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_news_details, container, false);
        ButterKnife.a(NewsDetailFragment.this, rootView);
        return rootView;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    @Override
    public void a(View view, Bundle bundle) {
        super.a(view, bundle);
        // Without that bundle nothing is loaded, and the toolbar keeps its layout state.
        if (j() != null) {
            // Bundle.getInt returns 0 when "id" is absent, so the page is then requested with
            // id=0.
            String newsId = String.valueOf(j().getInt("id"));
            final String url = "http://api.stage.media.example:81/v2/news/detail?id=" + newsId;
            Log.v("NewsDetailsActivity", url);
            // The empty title leaves only toolbarTitle's text showing.
            toolbar.setTitle("");
            toolbarTitle.setText(a(R.string.news));
            myWebView.loadUrl(url);
        }
    }


    @Override
    public void c() {
        super.c();
        callback = null;
    }

    public interface DetailCallback {
    }
}
