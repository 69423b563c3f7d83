/*
 * Shows either TV series or movies, chosen by the category string passed to newInstance, under an
 * auto-sliding banner. Once the activity is created, two requests start together: one for the
 * banner slides and one for the category list. Each callback increments loadCount and calls
 * hideLoaderWhenDone, which hides the progress bar once both requests have ended, by reply or by
 * failure. A banner reply builds the pager adapter and starts a Timer whose ticks post sliderTask
 * to the handler to advance the page, and onDestroyView cancels that timer. The category reply
 * fills the vertical RecyclerView with one of two adapters.
 */
package com.valtatix.news.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.R;
import com.valtatix.news.adapters.BannerPagerAdapter;
import com.valtatix.news.adapters.SportsCategoryAdapter;
import com.valtatix.news.adapters.SubCategoryAdapter;
import com.valtatix.news.model.BannerResponse;
import com.valtatix.news.model.SubCategoryResponse;
import com.valtatix.news.model.TvSeriesResponse;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.google.android.material.tabs.TabLayout;

import retrofit2.Response;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import retrofit2.Call;
import retrofit2.Callback;

public class TVSeriesFragment extends Fragment {
    /**
     * Counts the banner and category callbacks for the current view, successes and failures alike;
     * hideLoaderWhenDone acts when it equals 2.
     */
    int loadCount = 0;
    /**
     * Banner views
     */
    @BindView(R.id.pager)
    ViewPager banner;
    @BindView(R.id.tabLayout)
    TabLayout adTabLayout;
    @BindView(R.id.textView27)
    TextView adTitle;
    @BindView(R.id.textView26)
    TextView adSubTitle;
    @BindView(R.id.textView23)
    TextView adDescription;
    @BindView(R.id.textView46)
    TextView chooseFromText;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Index of the next page sliderTask will show; it runs from 0 to pageCount-1 and then wraps.
     */
    int currentPage = 0;
    Timer timer;
    /**
     * The first tick comes 5000 ms after scheduling and later ticks every 5000 ms. The first tick
     * shows page 0 again, so the first visible move, to page 1, happens at 10 s.
     */
    final long DELAY_MS = 5000;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 5000; // time in milliseconds between successive task executions.
    @BindView(R.id.imageView17)
    ImageView topImageView;
    @BindView(R.id.imageView3)
    ImageView bannerPlaceHolder;
    BannerPagerAdapter bannerAdapter;
    /**
     * Number of banner pages, set by startBannerSlider; sliderTask wraps currentPage when it
     * reaches this value.
     */
    int pageCount = 0;
    /**
     * Created along with the fragment, so it posts to the Looper of the thread that built the
     * fragment; the timer thread uses it to hand page changes off its own thread.
     */
    final Handler handler = new Handler();
    public String category;
    final Runnable sliderTask = new Runnable() {
        public void run() {
            // Wraps before showing: with 3 pages the ticks show 0, 1 and 2, then currentPage is 3,
            // equals pageCount, and resets, so the next page shown is 0.
            if (currentPage == pageCount) {
                currentPage = 0;
            }
            banner.setCurrentItem(currentPage++, true);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_tvseries, container, false);
        // Fills the @BindView fields from v; the loads started later and their callbacks all read
        // these fields.
        ButterKnife.bind(this, v);
        // Each new view waits for its own two replies.
        loadCount = 0;
        return v;
    }

    /**
     * The category is stored under "category" and read back from the same key in onCreate(Bundle).
     */
    public static TVSeriesFragment newInstance(String category) {
        TVSeriesFragment tvSeriesFragment = new TVSeriesFragment();
        Bundle args = new Bundle();
        args.putString("category", category); //add category
        tvSeriesFragment.setArguments(args);
        return tvSeriesFragment;
    }

    private void loadTopBanner() { //load top banner
        // Token and language come from the same preference file and keys that loadCategory reads.
        // Here a missing token is sent on as null, while loadCategory sends no request without
        // one.
        SharedPreferences preferences = getActivity().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE); //get shared preferences
        String accessToken = preferences.getString("accesstoken_sharedpref_key", null);
        String lang = preferences.getString("LangSharedPrefKey", "en");
        String tvSeriesBannerId = getString(R.string.tvseries_top_banner_id); //get banner group id for TV series
        // Only the movies category uses the movies banner group; every other category string,
        // tvSeries included, uses the TV series group.
        String bannerGroupId = category.equals(getString(R.string.title_movies)) ? getString(R.string.movies_top_banner_id) : tvSeriesBannerId; //movies have their own banner group
        ApiService apiService = RetrofitFactory.getMainRetrofit().create(ApiService.class);
        Call<BannerResponse> call = apiService.getBannerSlides(lang, accessToken,
                bannerGroupId); //make banner call
        call.enqueue(new Callback<BannerResponse>() {
            @Override
            public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
                // Counted before showBanner, so the reply counts toward the two expected even when
                // showBanner returns early on an empty or non-200 body.
                loadCount++;
                showBanner(response); //show banner data
                hideLoaderWhenDone(); //hide loader
            }

            @Override
            public void onFailure(Call<BannerResponse> call, Throwable t) {
                // A failed banner request still counts as ended, so the loader can hide once the
                // category request finishes.
                loadCount++;
                t.printStackTrace();
                hideLoaderWhenDone(); //hide loader
            }
        });
    }

    private void showTvSeries(TvSeriesResponse response) { //show TV series data
        // Returns without an adapter when the body or its list is null, leaving the RecyclerView
        // empty.
        if (response == null || response.getTvSeries() == null) { //check for response
            return;
        }
        if (response.getTvSeries().size() < 0) //check if series are available
            return;
        // Series rows go through SportsCategoryAdapter with the "tvSeries" tag, while showMovies
        // uses SubCategoryAdapter.
        SportsCategoryAdapter sportsCategoryAdapter = new SportsCategoryAdapter(getActivity(), response.getTvSeries(), "tvSeries"); //the main grid for Series is reused
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()); //vertical
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(sportsCategoryAdapter);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false); //disable nested scrolling
    }

    private void showMovies(SubCategoryResponse response) { //show sub categories
        if (response == null || response.getSubCategories() == null) { //check for response
            return;
        }
        if(response.getSubCategories().size()<0)//check if sub categories are available
            return;
        // Movies are shown as subcategories with the "movies" tag; the layout manager and
        // scrolling setup match showTvSeries.
        SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(getActivity(), response.getSubCategories(), "movies"); //main grid for sub categories
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()); //set recyclerview to vertical
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(subCategoryAdapter);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false); //disable nested scrolling
    }

    private void showBanner(Response<BannerResponse> response) { //show Banner data
        BannerResponse bannerResponse = response.body(); //response body
        // A null body, which Retrofit returns for unsuccessful responses, leaves the banner area
        // untouched and starts no slider.
        if (bannerResponse == null) {
            return;
        }
        // The status checked is the one inside the body, not the HTTP code; any other value is
        // ignored without notice.
        if (bannerResponse.getStatus() == 200) {
            // Also returns on an empty list, so startBannerSlider is never given zero pages.
            if (bannerResponse.getBanners() == null || bannerResponse.getBanners().getBanners() == null || bannerResponse.getBanners().getBanners().size() <= 0)//response
                return;
            bannerAdapter = new BannerPagerAdapter(getActivity(), bannerResponse.getBanners().getBanners());
            banner.setAdapter(bannerAdapter);
            // Ties the tabs to the banner pages; the true flag makes the tabs refresh when the
            // adapter's data changes.
            adTabLayout.setupWithViewPager(banner, true);
            // Passes the page count so that sliderTask knows where to wrap.
            startBannerSlider(bannerResponse.getBanners().getBanners().size());
        }

    }

    private void hideLoaderWhenDone() { //hide loader when all calls are received
        // Exactly two callbacks are expected per view, one for the banner and one for the
        // category, and the top image is hidden along with the progress bar.
        if (loadCount == 2) {
            progressBar.setVisibility(View.GONE);
            topImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads movies and TVSeries
     */
    private void loadCategory() {
        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        String prefLang = sharedPreferences.getString("LangSharedPrefKey", "en");
        String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        // Falls back to user id 0 when the "useId" key is absent.
        int userId = sharedPreferences.getInt("useId", 0);
        Call<SubCategoryResponse> call;
        // The category is compared with localized resource strings, so newInstance must get one of
        // these exact strings for a list request to be sent.
        if (category.equals(getString(R.string.tvSeries))) {
            // Without a token neither list request is made.
            if (accessToken == null)
                return;
            ApiService apiService = RetrofitFactory.getMainRetrofit().create(ApiService.class);
            Call<TvSeriesResponse> tvCall = apiService.getTvSeries(prefLang, accessToken);
            tvCall.enqueue(new Callback<TvSeriesResponse>() {
                @Override
                public void onResponse(Call<TvSeriesResponse> call, Response<TvSeriesResponse> response) {
                    // Counted before handling, like the banner callbacks, so a null body still
                    // completes the pair.
                    loadCount++;
                    handleSeriesResponse(response);
                    hideLoaderWhenDone();
                }

                @Override
                public void onFailure(Call<TvSeriesResponse> call, Throwable t) {
                    loadCount++;
                    t.printStackTrace();
                    hideLoaderWhenDone();
                }
            });
        } else if (category.equals(getString(R.string.title_movies))) {
            if (accessToken == null)
                return;
            ApiService apiService = RetrofitFactory.getMainRetrofit().create(ApiService.class);
            // Movies request the "SUBCATEGORY" group for this user and get a SubCategoryResponse
            // back.
            call = apiService.getMoviesByGroup(prefLang,
                    accessToken, userId, "SUBCATEGORY");
            call.enqueue(new Callback<SubCategoryResponse>() {
                @Override
                public void onResponse(Call<SubCategoryResponse> call, Response<SubCategoryResponse> response) {
                    loadCount++;
                    handleMoviesResponse(response);
                    hideLoaderWhenDone();
                }

                @Override
                public void onFailure(Call<SubCategoryResponse> call, Throwable t) {
                    loadCount++;
                    t.printStackTrace();
                    hideLoaderWhenDone();
                }
            });
        }
    }

    private void handleMoviesResponse(Response<SubCategoryResponse> response) { //handle sub category response
        // The body may be null for an unsuccessful response; showMovies returns on null.
        SubCategoryResponse categoryResponse = response.body();
        if (response != null)
            showMovies(categoryResponse);
    }

    private void handleSeriesResponse(Response<TvSeriesResponse> response) { //handle TV series response
        // The body may be null for an unsuccessful response; showTvSeries returns on null.
        TvSeriesResponse seriesResponse = response.body();
        if (response != null)
            showTvSeries(seriesResponse);
    }

    /**
     * Start a timer after reading and setting up banners in order to slide them at a specified interval
     *
     * @param pageCount number of banner pages
     */
    private void startBannerSlider(int pageCount) { //start banner slider
        this.pageCount = pageCount;
        // A timer from an earlier load stops, so only one slides the banners.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                // The timer thread only posts the task; sliderTask itself runs on the handler's
                // thread, where the ViewPager is changed.
                handler.post(sliderTask);
            }
        }, DELAY_MS, PERIOD_MS);
    }

    /**
     * The slider stops with the view; a new view loads the banners again and starts a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no banner reply with pages has arrived, since only startBannerSlider creates
        // the timer.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read once per instance; the arguments Bundle is kept across recreation, so category
            // comes back as well.
            category = getArguments().getString("category");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both requests start here, after onCreateView has bound the views their callbacks use and
        // reset loadCount.
        loadTopBanner(); //load top banner
        loadCategory(); //load movies or TV series
        if (category.equals(getString(R.string.tvSeries))) {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.tv_series_icon);
            // The icon is a square 1.5 line heights wide: a 40 px line height gives
            // Math.round(60.0) = 60 px.
            int iconSize = (int) Math.round(chooseFromText.getLineHeight() * 1.5);
            // Bounds must be set because setCompoundDrawables, unlike
            // setCompoundDrawablesWithIntrinsicBounds, draws the drawable with the bounds it
            // already has.
            drawable.setBounds(0, 0, iconSize, iconSize);
            chooseFromText.setCompoundDrawables(drawable, null, null, null);
            chooseFromText.setText(getString(R.string.chooseFromTVSeries));
        } else if (category.equals(getString(R.string.title_movies))) {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.movie_icon);
            int iconSize = (int) Math.round(chooseFromText.getLineHeight() * 1.5);
            drawable.setBounds(0, 0, iconSize, iconSize);
            chooseFromText.setCompoundDrawables(drawable, null, null, null);
            chooseFromText.setText(getString(R.string.chooseFromMovies));
        } else
            return;
    }
}
