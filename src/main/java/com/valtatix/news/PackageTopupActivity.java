/*
 * Loads the signed-in user's profile with the stored access token and user id, then hands it to an
 * AddToWalletFragment under the "walletDetails" argument. The progress overlay shows during the
 * request and is hidden on any reply or failure. Non-200 replies show a general error, and the
 * toolbar's up button closes the screen.
 */
package com.valtatix.news;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.fragments.AddToWalletFragment;
import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.UserProfile;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PackageTopupActivity extends BaseActivity {

    @BindView(R.id.progressLayout) View progressLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_topup);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        toolbarTitle.setText(R.string.profile);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressLayout.setVisibility(View.VISIBLE);
        // The token and id come from the keys the OTP screen writes after a successful verify; a
        // missing id reads as 0.
        SharedPreferences preferences = getSharedPreferences("azam_tv_shared_pref",MODE_PRIVATE);
        String accessToken = preferences.getString("accesstoken_sharedpref_key", null
        );
        int userId = preferences.getInt("useId", 0);

        // With no stored token no request is made, and the overlay stays visible.
        if(accessToken != null)
            RetrofitFactory.getMainRetrofit()
                .create(ApiService.class)
                .getUserProfile(accessToken,userId)
                .enqueue(new Callback<UserProfile>() {
                    @Override
                    public void onResponse(Call<UserProfile> call,
                                         Response<UserProfile> response) {
                        progressLayout.setVisibility(View.GONE);
                        // Exceptions thrown while showing the result, such as from a null body or
                        // the fragment commit, are caught and only printed.
                        try {

                            if (response.code() == 200) {
                                UserProfile userProfile = response.body();

                                showWalletDetails(userProfile);
                                AddToWalletFragment addToWalletFragment = new AddToWalletFragment();
                                Bundle bundle = new Bundle();
                                // The fragment reads the profile under the "walletDetails" key, so
                                // the key must match on both sides.
                                bundle.putSerializable("walletDetails",userProfile);
                                addToWalletFragment.setArguments(bundle);

                                // replace removes whatever is already in fragment_container, so a
                                // repeated response swaps the fragment rather than stacking a
                                // second one.
                                getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.fragment_container, addToWalletFragment)
                                    .commit();
                            } else {
                                Toast.makeText(PackageTopupActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserProfile> call, Throwable t) {
                        // On failure the progress overlay goes and a general error shows.
                        t.printStackTrace();
                        progressLayout.setVisibility(View.GONE);
                        Toast.makeText(PackageTopupActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    }
                });
    }




    private void showWalletDetails(UserProfile response) {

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
