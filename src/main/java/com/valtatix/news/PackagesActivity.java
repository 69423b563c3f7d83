/*
 * Lists the user's packages in two lists. onCreate sets up the toolbar, reads an optional channel
 * from the intent extras and reads the token, language and user id from preferences; each onResume
 * then refetches getPackageDetails. Each response is split into subscribed packages and available
 * ones, and when a channel was passed, available packages are limited to those listing that
 * channel's name. The subscribed heading and divider show only when the subscribed count is above
 * zero, and the compare button opens PackageComActivity.
 */
package com.valtatix.news;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.adapters.PackageAdapter;
import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.Channel2;
import com.valtatix.news.model.PackagesResponse;
import com.valtatix.news.model.Plan;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class PackagesActivity extends BaseActivity {

  @BindView(R.id.toolbar) Toolbar toolbar;

  @BindView(R.id.progressLayout) View progressBar;

  @BindView(R.id.subs_title_divider) View subscribedTitleDivider;

  @BindView(R.id.toolbar_title) TextView toolbarTitle;

  /**
   * Null unless the starting intent carried it under the channel_key string; null means the
   * available list is not filtered.
   */
  Channel2 channel;

  List<Plan> availablePackages;

  List<Plan> subscribedPackages;

  String accessToken;

  String language;

  @BindView(R.id.compare) Button compare_packages;

  int userId;

  /**
   * Counts the subscribed packages added by responses; its value after a response decides whether
   * the subscribed heading shows.
   */
  public int subscribedCount = 0;

  /**
   * Zero hides both the heading and its divider; any positive count shows both.
   */
  private void updateSubscribedVisibility(int subscribedCount) {
    TextView subscribedTitle = findViewById(R.id.subscribed_packages);
    int visibility = subscribedCount == 0 ? View.GONE : View.VISIBLE;
    subscribedTitle.setVisibility(visibility);
    subscribedTitleDivider.setVisibility(visibility);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_packages);
    ButterKnife.bind(this);
    // Toolbar
    setSupportActionBar(toolbar);
    Bundle extras = getIntent().getExtras();
    if (extras != null && extras.containsKey(getString(R.string.channel_key))) {
      channel = (Channel2) extras.getSerializable(getString(R.string.channel_key));
    }
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setTitle("");
    toolbarTitle.setText(R.string.packages);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Shared Pref
    SharedPreferences preferences = getSharedPreferences("azam_tv_shared_pref", MODE_PRIVATE);
    accessToken = preferences.getString("accesstoken_sharedpref_key", null);
    // Language falls back to "en" and the user id to 0 when not stored; all three values are
    // passed to getPackageDetails.
    language = preferences.getString("LangSharedPrefKey", "en");
    userId = preferences.getInt("useId", 0);
    Log.e("userId", String.valueOf(userId));

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if(item.getItemId() == android.R.id.home)
    {
      this.finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // New lists on every resume, so returning to the screen does not append to the previous
    // results.
    availablePackages = new ArrayList<>();
    subscribedPackages  = new ArrayList<>();

    progressBar.setVisibility(View.VISIBLE);
    RetrofitFactory.getMainRetrofit()
      .create(ApiService.class)
      .getPackageDetails(language,accessToken,userId)
      .enqueue(new Callback<PackagesResponse>() {
        @Override
        public void onResponse(Call<PackagesResponse> call,
                             Response<PackagesResponse> response) {

          PackagesResponse packagesResponse = response.body();
          // An error status has no body and is handled as a failed request.
          if (packagesResponse == null) {
            onFailure(call, null);
            return;
          }
          Log.e("Message response", String.valueOf(packagesResponse.getMessage()));
          if(packagesResponse.getPackages() == null )
            return;
          progressBar.setVisibility(View.GONE);
          for (int i = 0; i < packagesResponse.getPackages().size(); i++) {
            // Subscribed packages are always listed. An unsubscribed one is listed as available
            // only when no channel was given or its channel names contain the channel's name.
            // Example: for channel "X", an unsubscribed plan with channels ["X","Y"] is added,
            // while one with ["Y"] is dropped.
            if(packagesResponse.getPackages().get(i).isSubscribed())
            {
              subscribedPackages.add(packagesResponse.getPackages().get(i));
              subscribedCount++;
            }else if (channel == null || packagesResponse.getPackages().get(i).getChannels().contains(channel.getChannelName()))
              availablePackages.add(packagesResponse.getPackages().get(i));
          }




          // Each response gives both lists a new adapter and layout manager, replacing what an
          // earlier resume set.
          RecyclerView subscribedList = findViewById(R.id.recyclerview1);
          subscribedList.setAdapter(new PackageAdapter(PackagesActivity.this,subscribedPackages,true));
          subscribedList.setLayoutManager(new LinearLayoutManager(PackagesActivity.this));

          RecyclerView availableList = findViewById(R.id.recyclerview2);
          availableList.setAdapter(new PackageAdapter(PackagesActivity.this,
                                             availablePackages,false));
          availableList.setLayoutManager(new LinearLayoutManager(PackagesActivity.this));

          updateSubscribedVisibility(subscribedCount);
        }

        @Override
        public void onFailure(Call<PackagesResponse> call, Throwable t) {
          // The overlay goes and a general error shows, so the screen is not left loading.
          progressBar.setVisibility(View.GONE);
          Toast.makeText(PackagesActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
      });




    // The listener is set again on every resume, replacing the earlier one, and each tap starts a
    // new comparison screen.
    compare_packages.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent compareIntent = new Intent(getApplicationContext(), PackageComActivity.class);
        startActivity(compareIntent);
      }
    });


  }
}
