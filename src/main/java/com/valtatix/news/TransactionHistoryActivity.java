/*
 * Loads the logged-in user's wallet transactions and lays them out as a three-tab pager. onCreate
 * reads the token, language and user id from the app's preferences and makes one asynchronous
 * request. Only a body whose status field is 200 reaches showTransactions, which builds the pager
 * adapter from the catalogue and names the tabs. Without a token no request is made. On a failure
 * or any other status the progress bar keeps showing.
 */
package com.valtatix.news;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.valtatix.news.adapters.TransactionPagerAdapter;
import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.WalletTransactionsResponse;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.google.android.material.tabs.TabLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The wallet's transactions: packages, seasons and videos, a tab each, once the server has sent
 * them. Up returns to the profile, the parent that the manifest names.
 */
public class TransactionHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.transaction_history);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SharedPreferences preferences = getSharedPreferences("azam_tv_shared_pref", MODE_PRIVATE);
        String token = preferences.getString("accesstoken_sharedpref_key", null);
        // No request is made for a user who is not logged in, and the screen stays as inflated.
        if (token == null) {
            return;
        }
        // The user id falls back to 0 when none was stored.
        RetrofitFactory.getMainRetrofit().create(ApiService.class)
                .getWalletTransactions(preferences.getString("LangSharedPrefKey", "en"), token, preferences.getInt("useId", 0))
                .enqueue(new Callback<WalletTransactionsResponse>() {
                    @Override
                    public void onResponse(Call<WalletTransactionsResponse> call, Response<WalletTransactionsResponse> response) {
                        // The HTTP call can succeed while the body reports a failure, so the
                        // status inside the body is checked as well.
                        if (response.body() != null && response.body().getStatus() == 200) {
                            showTransactions(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<WalletTransactionsResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    private void showTransactions(WalletTransactionsResponse response) {
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new TransactionPagerAdapter(this, getSupportFragmentManager(), response.getWalletTransactions()));
        TabLayout tabs = findViewById(R.id.tablayout);
        // setupWithViewPager makes one tab per adapter page and gives each tab its page title. The
        // three texts are set afterwards, so they override those titles. This needs at least three
        // pages, because getTabAt returns null past the last tab.
        tabs.setupWithViewPager(pager);
        // The pages follow TransactionHistoryAdapter's types: 0 packages, 1 seasons, 2 videos.
        tabs.getTabAt(0).setText(R.string.packages);
        tabs.getTabAt(1).setText(R.string.season);
        tabs.getTabAt(2).setText(R.string.videos);
    }
}
