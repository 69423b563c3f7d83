/*
 * Shows the news for one category as a vertical list. newInstance stores the category id, and
 * onCreateView reads it back, sets up the list with an empty adapter and starts loadNews. The
 * reply replaces the adapter's items and hides the loading indicator. A failed request or an
 * unusable reply is only logged, leaving the indicator visible and the list empty.
 */
package com.valtatix.news.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.R;
import com.valtatix.news.adapters.NewsListAdapter;
import com.valtatix.news.model.SearchResponse;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;

import retrofit2.Response;

import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Callback;

public class NewsListingFragment extends Fragment {
    @BindView(R.id.recycler_view_news)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_indicator)
    View mLoadingIndicator;
    private NewsListAdapter adapter;

    /**
     * Null when the fragment has no arguments or no "catId"; it is passed to getNews as is.
     */
    private String categoryId;

    private void loadNews() {
        String accessToken;
        String language;
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        language = sharedPreferences.getString("LangSharedPrefKey", "en");

        RetrofitFactory.getMainRetrofit().create(ApiService.class).
                getNews(language, categoryId).
                enqueue(new Callback<SearchResponse>() {
                    @Override
                    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                        try {
                            // A null body throws here and lands in the catch below, so the
                            // indicator stays visible.
                            adapter.setNewsList(response.body().getResults());
                            mLoadingIndicator.setVisibility(View.GONE);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchResponse> call, Throwable t) {
                        // No retry is made; the indicator remains visible and the list stays
                        // empty.
                        t.printStackTrace();
                    }
                });
    }

    public static NewsListingFragment newInstance(String catId) {

        Bundle args = new Bundle();
        // The key must match the one readArguments reads.
        args.putString("catId", catId);
        NewsListingFragment fragment = new NewsListingFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            categoryId = bundle.getString("catId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_news, container, false);
        ButterKnife.bind(NewsListingFragment.this, rootView);
        // Must run before loadNews, which sends categoryId.
        readArguments(getArguments());

        LinearLayoutManager linearLayoutmanager = new LinearLayoutManager(getActivity());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutmanager);
        // The adapter exists before loadNews starts, since the reply writes into it.
        adapter = new NewsListAdapter(getActivity(), new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        loadNews();
        return rootView;
    }
}
