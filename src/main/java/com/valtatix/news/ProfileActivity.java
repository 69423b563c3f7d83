/*
 * Runs the profile screen. onCreate binds views, sets the toolbar and starts fetchProfile, whose
 * asynchronous Retrofit callback hides the progress view and, on HTTP 200, adds a ProfileFragment
 * built from the response. The access token and user id stored in shared preferences drive both
 * the profile request and logout. Public methods open the payment, transaction and smart-card
 * screens, refetch the profile or swap the wallet fragment in; logout goes through a confirm
 * dialog before calling the API.
 */
package com.valtatix.news;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtatix.news.fragments.AddToWalletFragment;
import com.valtatix.news.fragments.ProfileFragment;
import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.InvoiceResponse;
import com.valtatix.news.model.UserProfile;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.views.ConfirmDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends BaseActivity {

    /**
     * Last ProfileFragment added; each successful fetch overwrites this reference.
     */
    ProfileFragment profileFragment;
    @BindView(R.id.progressLayout)
    View progressLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Uses add, not replace, so every call puts another ProfileFragment into fragment_container,
     * including calls made through refreshProfile.
     */
    private void showProfileFragment(UserProfile userProfile) {
        Log.e("fragment", "");
        profileFragment = ProfileFragment.newInstance(userProfile);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, profileFragment);
        transaction.commit();
    }

    private void fetchProfile() {

        // Without a stored token no request is made and the progress view stays visible; a missing
        // user id is sent as 0.
        SharedPreferences sharedPreferences = getSharedPreferences("azam_tv_shared_pref", MODE_PRIVATE);
        String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        int userId = sharedPreferences.getInt("useId", 0);
        Log.e("userId", String.valueOf(userId));

        if (accessToken != null) {
            RetrofitFactory.getMainRetrofit().create(ApiService.class).getUserProfile(accessToken, userId).enqueue(new Callback<UserProfile>() {
                @Override
                public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {

                    Log.e("response_code", String.valueOf(response.code()));
                    progressLayout.setVisibility(View.GONE);
                    try {
                        // Only a 200 shows the profile; any other code just hides the progress
                        // view. The try block keeps an exception raised while showing the
                        // fragment, such as a commit after state save, from escaping the callback.
                        if (response.code() == 200) {
                            UserProfile userProfile = response.body();
                            Log.e("Profile_Response", String.valueOf(response.body()));
                            showProfileFragment(userProfile);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UserProfile> call, Throwable t) {
                    progressLayout.setVisibility(View.GONE);
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Replaces the container's contents and records the transaction on the back stack, so Back
     * returns to the profile fragment.
     */
    public void showAddToWalletFragment(UserProfile userProfile) {
        AddToWalletFragment addToWalletFragment = AddToWalletFragment.newInstance(userProfile);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, addToWalletFragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * Sends the stored language and the token, which may be null, to the logout endpoint; the
     * dialog stays open until a 200 arrives.
     */
    public void logout(ConfirmDialog confirmDialog) {

        SharedPreferences sharedPreferences = getSharedPreferences("azam_tv_shared_pref", MODE_PRIVATE);
        String language = sharedPreferences.getString("LangSharedPrefKey", "en");
        String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);

        RetrofitFactory.getMainRetrofit().create(ApiService.class).logout(language, accessToken).enqueue(new Callback<InvoiceResponse>() {
            @Override
            public void onResponse(Call<InvoiceResponse> call, Response<InvoiceResponse> response) {

                progressLayout.setVisibility(View.GONE);
                try {
                    // On 200 the whole preferences file is cleared synchronously via commit, so
                    // the token, user id and language are all lost. The login screen then starts
                    // in a new task with the old one cleared, so Back cannot return here.
                    if (response.code() == 200) {
                        confirmDialog.dismissDialog();
                        SharedPreferences.Editor editor = getSharedPreferences("azam_tv_shared_pref", MODE_PRIVATE).edit();
                        editor.clear();
                        editor.commit();
                        Intent loginIntent = new Intent(ProfileActivity.this, LoginActivity.class);
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(loginIntent);
                        ProfileActivity.this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<InvoiceResponse> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });
    }

    /**
     * Refetches; showProfileFragment describes how the result is shown.
     */
    public void refreshProfile() {
        fetchProfile();
    }

    public void openPaymentHistory() {
        startActivity(new Intent(this, PaymentHistoryActivity.class));
    }

    public void openTransactionHistory() {
        startActivity(new Intent(this, TransactionHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        toolbar.setTitle("");
        toolbarTitle.setText(R.string.my_profile);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // fetchProfile needs the bound progressLayout, so it runs after ButterKnife.bind.
        fetchProfile();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void openAddSmartCard() {
        startActivity(new Intent(ProfileActivity.this, AddSmartCardActivity.class));
    }

    /**
     * Bound to tv_logout through the view binding. The dialog is final so both listener methods
     * can reach it. Cancel only dismisses; confirm starts logout, which dismisses the dialog on
     * success.
     */
    @OnClick(R.id.tv_logout)
    public void showLogoutAlertDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(R.string.logout), getString(R.string.are_you_sure_logout), getString(R.string.cancel), getString(R.string.logout), false);
        confirmDialog.showDialog();
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onNegativeClick() {
                confirmDialog.dismissDialog();
            }

            @Override
            public void onPositiveClick() {
                logout(confirmDialog);
            }
        });
    }
}
