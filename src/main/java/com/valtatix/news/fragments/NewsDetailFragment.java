/*
 * Loads one news article into a WebView. When arguments are present, the int under "id" is
 * appended to a base address. That base comes from the system property news.api.url, or from a
 * built-in default when the property is unset. The toolbar heading is set and then the page is
 * loaded. Without arguments the page stays blank.
 */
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
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.R;

public class NewsDetailFragment extends Fragment{
    @BindView(R.id.webview)
    WebView myWebView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private DetailCallback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_news_details, container, false);
        ButterKnife.bind(NewsDetailFragment.this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getArguments() != null) {
            // getInt gives 0 when "id" is absent, so the request then asks for id 0; for id 42 the
            // URL ends in "/v2/news/detail?id=42".
            String newsId = String.valueOf(getArguments().getInt("id"));
            final String url = System.getProperty("news.api.url", "http://api.stage.media.example:81") + "/v2/news/detail?id=" + newsId;
            Log.v("NewsDetailsActivity", url);
            // The toolbar's own title is cleared so only toolbarTitle shows the heading.
            toolbar.setTitle("");
            toolbarTitle.setText(getString(R.string.news));
            myWebView.loadUrl(url);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    public interface DetailCallback {
    }
}
