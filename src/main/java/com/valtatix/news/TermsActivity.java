/*
 * Reuses SupportActivity's whole flow, from onCreate through showPage, and swaps only the title
 * and the request. The terms URL is fetched with the token alone. A missing body or a failed call
 * shows no page but still hides the progress bar.
 */
package com.valtatix.news;

import com.valtatix.news.model.TermsInfo;
import com.valtatix.news.network.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The terms and conditions page, fetched and shown as SupportActivity shows the support page.
 */
public class TermsActivity extends SupportActivity {

    @Override
    int getPageTitle() {
        return R.string.terms_conditions;
    }

    @Override
    void requestPage(ApiService apiService, String token, String language) {
        apiService.getTermsUrl(token).enqueue(new Callback<TermsInfo>() {
            @Override
            public void onResponse(Call<TermsInfo> call, Response<TermsInfo> response) {
                showPage(response.body() == null ? null : response.body().getTermsUrl());
            }

            @Override
            public void onFailure(Call<TermsInfo> call, Throwable t) {
                showPage(null);
            }
        });
    }
}
