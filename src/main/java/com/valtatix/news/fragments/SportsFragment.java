/*
 * Builds the sports home screen: an auto-advancing banner pager with dot tabs, plus lists of
 * sports videos, channels and series fetched from the API. onCreateView only binds the views and
 * attaches the empty banner adapter. Each onResume requests the banners and the content lists
 * again, using the language, access token and user id from the app's shared preferences. A banner
 * response with data fills the pager and restarts the timer that pages through it, and onPause
 * cancels that timer.
 */
package com.valtatix.news.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.R;
import com.valtatix.news.adapters.BannerPagerAdapter;
import com.valtatix.news.adapters.ChannelsCategoryAdapter;
import com.valtatix.news.adapters.SeriesCategoryAdapter;
import com.valtatix.news.adapters.SubCategoryAdapter;
import com.valtatix.news.model.BannerResponse2;
import com.valtatix.news.model.HomeContent;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.google.android.material.tabs.TabLayout;

import retrofit2.Response;

import java.util.Timer;
import java.util.TimerTask;
import retrofit2.Call;
import retrofit2.Callback;

public class SportsFragment extends Fragment {

    @BindView(R.id.pager) ViewPager banner;
    @BindView(R.id.tabLayout) TabLayout tabLayout;

    @BindView(R.id.layout_sports_league) View layout_sports_league;
    @BindView(R.id.recycler_view_sports_channels) RecyclerView recycler_view_sports_channels;
    @BindView(R.id.recycler_view_sports_vod) RecyclerView recycler_view_sports_vod;
    @BindView(R.id.recycler_view_sports_series) RecyclerView recycler_view_sports_series;
    @BindView(R.id.progressLayout) View progressLayout;

    BannerPagerAdapter bannerAdapter;
    /**
     * Next page the auto-scroll shows; it is kept across timer restarts and wraps to 0 when it
     * reaches the banner count.
     */
    int bannerPage = 0;
    Timer bannerTimer;
    /**
     * Timer delays in milliseconds: the first advance comes after half a second, then one every
     * three seconds.
     */
    final long initialDelay = 500;
    final long period = 3000;
    boolean isLoading = false;

    public SportsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sports, container, false);
        ButterKnife.bind(this, view);

        bannerAdapter = new BannerPagerAdapter(getActivity());
        banner.setAdapter(bannerAdapter);
        // Passing true lets the tab dots follow the adapter's page count once banners arrive.
        tabLayout.setupWithViewPager(banner, true);

        return view;
    }

    private void loadBanners() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        // Language falls back to "en", and the token falls back to null when none is stored.
        String lang = sharedPreferences.getString("LangSharedPrefKey", "en");
        RetrofitFactory.getMainRetrofit()
                .create(ApiService.class)
                .getBanners(lang, accessToken, getString(R.string.sports_banner_id))
                .enqueue(new Callback<BannerResponse2>() {
                    @Override
                    public void onResponse(Call<BannerResponse2> call, Response<BannerResponse2> response) {
                        BannerResponse2 bannerResponse = response.body();
                        // A missing body, such as on an HTTP error, leaves the pager as it is.
                        if (bannerResponse == null) return;
                        // Only status 200 with at least one banner fills the pager and starts
                        // scrolling; otherwise nothing changes.
                        if (bannerResponse.getStatus() == 200 &&
                                bannerResponse.getBanners() != null &&
                                bannerResponse.getBanners().getBanner() != null &&
                                bannerResponse.getBanners().getBanner().size() > 0) {
                            bannerAdapter.setBanners(bannerResponse.getBanners().getBanner());
                            startBannerAutoScroll(bannerResponse.getBanners().getBanner().size());
                        }
                    }

                    @Override
                    public void onFailure(Call<BannerResponse2> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    private void loadChannelsAndSeries() {
        isLoading = false;
        // Shows the progress view and hides the league and channels views while the request runs.
        progressLayout.setVisibility(View.VISIBLE);
        layout_sports_league.setVisibility(View.INVISIBLE);
        recycler_view_sports_channels.setVisibility(View.INVISIBLE);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        String lang = sharedPreferences.getString("LangSharedPrefKey", "en");
        String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        // The user id defaults to 0 when none is stored.
        int userId = sharedPreferences.getInt("useId",0);
        RetrofitFactory.getMainRetrofit()
                .create(ApiService.class)
                .getSports(lang, accessToken, userId, 10, "SUBCATEGORY")
                .enqueue(new Callback<HomeContent>() {
                    @Override
                    public void onResponse(Call<HomeContent> call, Response<HomeContent> response) {
                        // The progress view hides on any response, even one without a body.
                        progressLayout.setVisibility(View.GONE);
                        HomeContent homeContent = response.body();
                        if (homeContent == null) return;

                        // Each list gets a new vertical adapter only when it has items; an empty
                        // or missing list leaves that view's previous adapter in place.
                        if (homeContent.getVideos() != null && homeContent.getVideos().size() > 0) {
                            SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(getActivity(), homeContent.getVideos(), "sports");
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            recycler_view_sports_vod.setLayoutManager(linearLayoutManager);
                            recycler_view_sports_vod.setAdapter(subCategoryAdapter);
                        }

                        if (homeContent.getChannels() != null && homeContent.getChannels().size() > 0) {
                            ChannelsCategoryAdapter channelsAdapter = new ChannelsCategoryAdapter(getActivity(), homeContent.getChannels());
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            recycler_view_sports_channels.setLayoutManager(linearLayoutManager);
                            recycler_view_sports_channels.setAdapter(channelsAdapter);
                        }

                        if (homeContent.getSeries() != null && homeContent.getSeries().size() > 0) {
                            SeriesCategoryAdapter seriesCategoryAdapter = new SeriesCategoryAdapter(getActivity(), homeContent.getSeries(), "sports");
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            recycler_view_sports_series.setLayoutManager(linearLayoutManager);
                            recycler_view_sports_series.setAdapter(seriesCategoryAdapter);
                        }

                        // Once a body arrives, the league layout shows and the channels list is
                        // set to GONE, so any channels bound above are not displayed.
                        layout_sports_league.setVisibility(View.VISIBLE);
                        recycler_view_sports_channels.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<HomeContent> call, Throwable t) {
                        // A failed request only hides the progress view, so the league layout
                        // stays INVISIBLE.
                        progressLayout.setVisibility(View.GONE);
                        t.printStackTrace();

                    }
                });
    }

    // Advances the banner pager periodically, wrapping back to the first page
    private void startBannerAutoScroll(int size) {
        // The Handler is created on the calling thread, which is the main thread in a Retrofit
        // callback on Android. The pager is therefore changed there, while the Timer thread only
        // posts the runnable.
        final Handler handler = new Handler();

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The wrap happens before use: with size 3 the pages go 0, 1, 2, then bannerPage
                // reaches 3, resets, and page 0 shows again.
                if (bannerPage == size) {
                    bannerPage = 0;
                }
                banner.setCurrentItem(bannerPage++, true);
            }
        };

        // Cancelling the old timer keeps only one schedule running when banners load again.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        bannerTimer = new Timer();
        bannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(runnable);
            }
        }, initialDelay, period);
    }

    /**
     * The banner timer stops with the screen; onResume loads the banners again, which starts a new
     * one.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        // Both loads run on every resume, so returning to the screen refreshes the banners and the
        // lists.
        super.onResume();
      loadBanners();
      loadChannelsAndSeries();
    }
}
