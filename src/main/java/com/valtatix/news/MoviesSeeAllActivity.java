/*
 * Shows a grid of items for one subcategory, chosen by a page type passed in the launching intent
 * together with the subcategory id and title. onCreate reads those extras, sets up the toolbar and
 * calls loadItems. loadItems picks an API call and a matching callback for the page type, then
 * sends the request with the saved language, token and user id. Each callback hides the loading
 * overlay first and then fills the grid: three columns for movies and TV series, two for sports,
 * channel and other content. Nothing is requested when no token is saved.
 */
package com.valtatix.news;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.model.HomeContent;
import com.valtatix.news.model.SubCategoryResponse;
import com.valtatix.news.model.TvSeriesResponse;
import com.valtatix.news.adapters.ChannelAdapter;
import com.valtatix.news.adapters.ProgramAdapter;
import com.valtatix.news.adapters.SeriesSubCategoryAdapter;
import com.valtatix.news.adapters.SportsSeriesAdapter;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.main.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MoviesSeeAllActivity extends BaseActivity {

    @BindView(R.id.progressLayout)
    View progressBar;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    /**
     * Id, title and page type from the intent extras; pageType selects both the request and how
     * its reply is displayed.
     */
    int subCategoryId;
    String subCategoryName;
    String pageType;

    /**
     * Only the first category of the response is shown. A missing body or an empty list shows
     * nothing.
     */
    private void showSeries(TvSeriesResponse response) {
        if (response == null || response.getTvSeries() == null || response.getTvSeries().isEmpty()) {
            return;
        }
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        SeriesSubCategoryAdapter adapter = new SeriesSubCategoryAdapter(MoviesSeeAllActivity.this, response.getTvSeries().get(0).getList(), true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only the first subcategory of the response is shown. A missing body or an empty list shows
     * nothing.
     */
    private void showMovies(SubCategoryResponse response) {
        if (response == null || response.getSubCategories() == null || response.getSubCategories().isEmpty()) {
            return;
        }
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        ProgramAdapter adapter = new ProgramAdapter(MoviesSeeAllActivity.this, response.getSubCategories().get(0).getVideos(), true, "movies");
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads the language (default "en"), the token (default null) and the user id (default 0) from
     * shared preferences before building the request.
     */
    private void loadItems() {

        SharedPreferences shared = getSharedPreferences("azam_tv_shared_pref", MODE_PRIVATE);
        String _lang = shared.getString("LangSharedPrefKey", "en");
        String _auth_token = shared.getString("accesstoken_sharedpref_key", null);
        int _userId = shared.getInt("useId", 0);

        if (_auth_token != null) {

            // Raw Call and Callback types let one enqueue at the end serve three response types.
            // Each branch pairs a request with a callback for the same body type.
            Call request;
            Callback callback;

            // "movies" and "tvSeries" have their own endpoints. Every other page type, including
            // sports and channel, uses the sports-by-group endpoint and is told apart only when
            // its reply arrives.
            if (pageType.equals("movies")) {
                Retrofit mRetrofit = RetrofitFactory.getMainRetrofit();
                ApiService apiService = mRetrofit.create(ApiService.class);
                request = apiService.getMoviesByGroupAndSubCategory(_lang, _auth_token, _userId, "SUBCATEGORY", subCategoryId);
                callback = new Callback<SubCategoryResponse>() {
                    @Override
                    public void onResponse(Call<SubCategoryResponse> call, Response<SubCategoryResponse> response) {
                        // The overlay is hidden on both success and failure, before the body is
                        // checked, so an empty or failed reply leaves an empty grid rather than a
                        // spinner.
                        progressBar.setVisibility(View.GONE);
                        showMovies(response.body());
                    }

                    @Override
                    public void onFailure(Call<SubCategoryResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        t.printStackTrace();
                    }
                };
            }
            else  if(pageType.equals("tvSeries")) {
                Retrofit mRetrofit = RetrofitFactory.getMainRetrofit();
                ApiService apiService = mRetrofit.create(ApiService.class);
                request = apiService.getTvSeriesBySubCategory(_lang, _auth_token, subCategoryId);
                callback = new Callback<TvSeriesResponse>() {
                    @Override
                    public void onResponse(Call<TvSeriesResponse> call, Response<TvSeriesResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        showSeries(response.body());
                    }

                    @Override
                    public void onFailure(Call<TvSeriesResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        t.printStackTrace();
                    }
                };
            }
            else {
                Retrofit mRetrofit = RetrofitFactory.getMainRetrofit();
                ApiService apiService = mRetrofit.create(ApiService.class);
                request = apiService.getSportsByGroup(_lang, _auth_token, _userId, "SUBCATEGORY", subCategoryId);
                callback = new Callback<HomeContent>() {
                    @Override
                    public void onResponse(Call<HomeContent> call, Response<HomeContent> response) {
                        progressBar.setVisibility(View.GONE);
                        HomeContent _homeContent = response.body();
                        // A missing body, or a missing or empty list for the page type, shows
                        // nothing.
                        if (_homeContent == null) {
                            return;
                        }
                        GridLayoutManager mLayoutManager = new GridLayoutManager(MoviesSeeAllActivity.this, 2);
                        recyclerView.setLayoutManager(mLayoutManager);
                        RecyclerView.Adapter adapter;
                        Log.e("page", pageType);
                        // Example: page type "sports" shows the videos of the first group,
                        // "channel" shows every channel in the list, and any other value shows the
                        // series list of the first series entry.
                        if (pageType.equals("sports")) {
                            if (_homeContent.getVideos() == null || _homeContent.getVideos().isEmpty()) {
                                return;
                            }
                            adapter = new ProgramAdapter(MoviesSeeAllActivity.this, _homeContent.getVideos().get(0).getVideos(), true, "sports");
                        }
                        else if (pageType.equals("channel"))
                        {
                            // Channels are shown as a whole list, so only a missing list stops
                            // display; an empty one gives an empty grid.
                            if (_homeContent.getChannels() == null) {
                                return;
                            }
                            adapter = new ChannelAdapter(MoviesSeeAllActivity.this, _homeContent.getChannels(), true);
                        }
                        else {
                            if (_homeContent.getSeries() == null || _homeContent.getSeries().isEmpty()) {
                                return;
                            }
                            adapter = new SportsSeriesAdapter(MoviesSeeAllActivity.this, _homeContent.getSeries().get(0).getSeriesList(), true, "sports");
                        }

                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(Call<HomeContent> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        t.printStackTrace();
                    }
                };
            }

            // The request is queued asynchronously, and its callbacks run on the main thread after
            // onCreate has returned.
            request.enqueue(callback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategories_see_all);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing subcategory id reads as 0; a missing name or page type reads as null.
            subCategoryId = bundle.getInt(getString(R.string.subCatID));
            subCategoryName = bundle.getString(getString(R.string.subCatName));
            pageType = bundle.getString(getString(R.string.page));
        }

        // The toolbar's own title is blanked so the subcategory name appears only in the custom
        // title view.
        toolbar.setTitle("");
        toolbarTitle.setText(subCategoryName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        loadItems();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Up navigation closes the screen, and the item is still passed on to the base class.
        if (id == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
