/*
 * Builds the dashboard: a top banner slider, a middle ad and a list of categories. onViewCreated
 * fires three requests: two for banner sets chosen by id strings and one for categories. Every
 * success or failure callback adds one to loadedCount and calls checkLoadingDone, which hides the
 * spinner once all three have finished. The top banners feed a ViewPager that a Handler and
 * Runnable advance every five seconds. showTopBanners, onResume and onPause share the handler,
 * sliderRunnable and banners fields to start, restart and stop that loop. Category taps check for
 * a stored access token and then either switch the dashboard section or open the login screen.
 */
package com.valtatix.news.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.DashboardActivity;
import com.valtatix.news.R;
import com.valtatix.news.adapters.BannerPagerAdapter2;
import com.valtatix.news.adapters.CategoryAdapter;
import com.valtatix.news.model.Banner;
import com.valtatix.news.model.BannerResponse2;
import com.valtatix.news.model.Category2;
import com.valtatix.news.model.CategoryListResponse;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.util.LoginNavigator;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import retrofit2.Call;
import retrofit2.Callback;

public class DashBoardFragment extends Fragment {

    @BindView(R.id.imageView17)
    ImageView topImageView;
    @BindView(R.id.adViewPager)
    ViewPager adViewPager;
    @BindView(R.id.adScrollIndicatorTab)
    TabLayout adScrollIndicatorTab;
    @BindView(R.id.categoriesList)
    RecyclerView categoriesList;
    @BindView(R.id.imageView9)
    ImageView middleAdImageView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.textView24)
    TextView middleAdTitle;
    @BindView(R.id.imageView3)
    ImageView placeholderBanner;

    /**
     * Set from the categories response; showCategories passes the same list to the adapter.
     */
    ArrayList<Category2> categories;
    /**
     * Together with sliderRunnable, drives the banner slider. showTopBanners replaces both,
     * onPause removes the pending post and onResume posts it again.
     */
    Handler handler;
    Runnable sliderRunnable;
    /**
     * Pages the slider cycles through. The runnable takes positions modulo its size, and
     * showTopBanners posts the runnable only for a non-empty list.
     */
    List<Banner> banners;
    private BannerCallback bannerCallback;
    /**
     * Counts how many of the three requests have finished, whether they succeeded or failed;
     * checkLoadingDone acts when it reaches 3.
     */
    int loadedCount = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dash_board, container, false);
        ButterKnife.bind(this, view);

        // Reset on each new view, before onViewCreated starts the three requests that count it up
        // again.
        loadedCount = 0;

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both loads call getActivity() right away, so the fragment has to be attached; the
        // replies can then arrive in any order.
        loadBanners();
        loadCategories();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the bannerCallback reference when the fragment leaves its activity.
        bannerCallback = null;
    }

    private void loadBanners() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);

        // Stays null when no token is stored and is passed on that way.
        String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        String language = sharedPreferences.getString("LangSharedPrefKey", "en");

        RetrofitFactory.getMainRetrofit()
                .create(ApiService.class)
                .getBanners(language, accessToken,getString(R.string.dashboard_top_banner_id))
                .enqueue(new Callback<BannerResponse2>() {
                    @Override
                    public void onResponse(Call<BannerResponse2> call, Response<BannerResponse2> response) {
                        // Counted before anything else, so this request counts as done even when
                        // the body is unusable.
                        loadedCount++;
                        BannerResponse2 bannerResponse = response.body();
                        // Any missing layer or an empty list sends null, which still hides the
                        // placeholder but posts no slider.
                        if(bannerResponse == null
                                || bannerResponse.getStatus() != 200
                                || bannerResponse.getBanners() == null
                                || bannerResponse.getBanners().getBanner() == null
                                || bannerResponse.getBanners().getBanner().size() <= 0) {
                            showTopBanners(null);
                        } else {
                            showTopBanners(bannerResponse.getBanners().getBanner());
                        }
                        checkLoadingDone();
                    }

                    @Override
                    public void onFailure(Call<BannerResponse2> call, Throwable t) {
                        loadedCount++;
                        t.printStackTrace();
                        checkLoadingDone();
                    }
                });

        RetrofitFactory.getMainRetrofit()
                .create(ApiService.class)
                .getBanners(language, accessToken,getString(R.string.dashboard_middle_banner_id))
                .enqueue(new Callback<BannerResponse2>() {
                    @Override
                    public void onResponse(Call<BannerResponse2> call, Response<BannerResponse2> response) {
                        BannerResponse2 bannerResponse = response.body();
                        loadedCount++;
                        // A reply without a body has no middle ad and leaves the top banners alone.
                        if(bannerResponse != null) {
                            // Any exception thrown in this block, including one from the log
                            // line's chain of calls, is printed, and the middle views stay as laid
                            // out.
                            try {
                                Log.v("Banner_Image_issue",""+bannerResponse.getBanners().getBanner().size());
                                // Only status 200 with a non-empty list shows the ad; anything
                                // else leaves the middle views unchanged.
                                if(bannerResponse.getStatus() == 200
                                        && bannerResponse.getBanners() != null
                                        && bannerResponse.getBanners().getBanner() != null
                                        && bannerResponse.getBanners().getBanner().size() > 0) {
                                   showMiddleAd(bannerResponse.getBanners().getBanner());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        checkLoadingDone();
                    }

                    @Override
                    public void onFailure(Call<BannerResponse2> call, Throwable t) {
                        loadedCount++;
                        t.printStackTrace();
                        checkLoadingDone();
                    }
                });

    }

    /**
     * A null response returns before any layout manager or adapter is set, so the list stays
     * empty.
     */
    private void showCategories(CategoryListResponse categoryList) {
        if(categoryList == null) {
            return;
        }
        categories = categoryList.getCategory();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        categoriesList.setLayoutManager(layoutManager);
        CategoryAdapter adapter = new CategoryAdapter(
                getActivity(),
                categoryList.getCategory(),
                new CategoryAdapter.OnCategoryClickListener() {
                    @Override
                    public void onCategoryClick(long categoryId) {
                        // Each tap reads the stored token again, so a login or logout takes effect
                        // without rebuilding the list.
                        if (isLoggedIn()) {
                            Log.e("Id",String.valueOf(categoryId));
                            // Ids are matched in pairs; for example, 17 falls into the second
                            // branch and opens TVSeriesFragment with the TV series title. Any id
                            // outside the six listed opens NewsCategoryListingFragment.
                            if(categoryId == 2 || categoryId == 14){
                                ((DashboardActivity)getActivity()).syncNavigation(TVSeriesFragment.newInstance(getString(R.string.title_movies)),getString(R.string.movies_title).toUpperCase());
                            }else if(categoryId == 5 || categoryId == 17){
                                ((DashboardActivity)getActivity()).syncNavigation(TVSeriesFragment.newInstance(getString(R.string.tvSeries)),getString(R.string.tvSeries).toUpperCase());
                            }else if(categoryId == 8 || categoryId == 20){
                                ((DashboardActivity)getActivity()).syncNavigation(new SportsFragment(),null);
                            } else {
                                ((DashboardActivity)getActivity()).syncNavigation(new NewsCategoryListingFragment(),null);
                            }
                        } else {
                            LoginNavigator.openLogin(getActivity());
                        }
                    }
                }
        );
        categoriesList.setAdapter(adapter);
    }


    /**
     * Its only caller passes a non-empty list. Just the first banner is used, and a missing title
     * or image hides only that view.
     */
    private void showMiddleAd(List<Banner> banners) {

        if (banners != null || banners.size() > 0) {
            Banner banner = banners.get(0);
            if (banner.getTitle() == null || banner.getTitle().isEmpty()) {
                middleAdTitle.setVisibility(View.GONE);
            } else {
                middleAdTitle.setText(banner.getTitle());
            }
            if (banner.getBannerImage() == null || banner.getBannerImage().isEmpty()) {
                middleAdImageView.setVisibility(View.GONE);
            } else {
                Log.v("Banner_Image_issue",""+banner.getBannerImage());
                Glide.with(this)
                        .load(banner.getBannerImage())
                        .into(middleAdImageView);
            }
            // The listener is set even when the image was hidden above, and it keeps the banner it
            // was built with.
            middleAdImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = banner.getLandingUrl();
                    // A null or empty link makes the tap do nothing, as on the top banners.
                    if (url == null || url.isEmpty())
                        return;
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getActivity().startActivity(browse);
                }
            });
        }
    }


    /**
     * Called at the end of every callback, so whichever request finishes third hides the spinner
     * and the top image.
     */
    private void checkLoadingDone() {
        // both banner requests and the category request have finished
        if(loadedCount == 3) {
            progressBar.setVisibility(View.GONE);
            topImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Any stored token counts as logged in; its content is not checked.
     */
    private boolean isLoggedIn() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        String userToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        return userToken != null;
    }

    private void loadCategories() {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        String langCode = sharedPreferences.getString("LangSharedPrefKey", "en");

        RetrofitFactory.getMainRetrofit()
                .create(ApiService.class)
                .getHomePageCategories(langCode)
                .enqueue(new Callback<CategoryListResponse>() {
                    @Override
                    public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                        // Counted whether or not the body is null; showCategories handles the null
                        // case.
                        loadedCount++;
                        CategoryListResponse categoryListResponse = response.body();
                        showCategories(categoryListResponse);
                        checkLoadingDone();
                    }

                    @Override
                    public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                        t.printStackTrace();
                        loadedCount++;
                        checkLoadingDone();
                    }
                });
    }

    private void showTopBanners(List<Banner> banners) {

        // Hidden even when banners is null, so every top-banner reply that gets here removes the
        // placeholder.
        placeholderBanner.setVisibility(View.INVISIBLE);

        BannerPagerAdapter2 adapter = new BannerPagerAdapter2(getActivity(), banners);
        adViewPager.setAdapter(adapter);

        // The second argument makes the tabs rebuild from the adapter when its data changes, one
        // tab per page.
        adScrollIndicatorTab.setupWithViewPager(adViewPager, true);

        this.banners = banners;
        // A slider from an earlier call stops here, so only the new one runs.
        if (handler != null) {
            handler.removeCallbacks(sliderRunnable);
        }
        handler = new Handler();
        sliderRunnable = new Runnable() {
            @Override
            public void run() {
                // Wraps to the first page after the last: with 3 banners, page 2 gives (2 + 1) % 3
                // = 0.
                int position = (adViewPager.getCurrentItem() + 1) % DashBoardFragment.this.banners.size();
                // false jumps to the page without the scroll animation.
                adViewPager.setCurrentItem(position, false);
                // Reposts itself every 5000 ms. It stops when onPause() or a later call removes it.
                handler.postDelayed(sliderRunnable, 5000);
            }
        };
        // the slider needs at least one banner to cycle through
        if (banners != null && !banners.isEmpty()) {
            handler.postDelayed(sliderRunnable, 5000);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Builds a slider only when none exists yet and banners is non-null. Once showTopBanners
        // has set handler and sliderRunnable, the slider that onPause removed is posted again.
        if(handler == null
                && sliderRunnable == null
                && banners != null) {
            handler = new Handler();
            sliderRunnable = new Runnable() {
                @Override
                public void run() {
                    // Same wrap-around as in showTopBanners, reading the banners field directly.
                    int position = (adViewPager.getCurrentItem() + 1) % banners.size();
                    adViewPager.setCurrentItem(position, false);
                    handler.postDelayed(sliderRunnable, 5000);
                }
            };
            handler.postDelayed(sliderRunnable, 5000);
        } else if (handler != null && banners != null && !banners.isEmpty()) {
            // Posts the existing runnable again after onPause removed it, with the same 5000 ms
            // first delay.
            handler.postDelayed(sliderRunnable, 5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending post stops the loop, because the runnable continues only by
        // reposting itself.
        if(handler != null
                && sliderRunnable != null) {
            handler.removeCallbacks(sliderRunnable);
        }
    }

    /**
     * Declares no methods; only the bannerCallback field uses the type.
     */
    public interface BannerCallback {

    }
}
