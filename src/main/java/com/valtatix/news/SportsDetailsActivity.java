/*
 * Shows the detail screen for one sports video taken from the launching intent and lets the user
 * either play it or subscribe to it. onCreate fills the title, description, image and price, then
 * starts a request for related videos by the program's first tag and builds the purchase controls.
 * Both play controls start playback when the video is free or subscribed; otherwise they open
 * SubscriptionActivity for a result, and a successful result replaces the program and rebuilds the
 * purchase controls. Every step reads the shared program field. The player follows the activity
 * lifecycle, and its fullscreen state follows the device orientation and the back key.
 */
package com.valtatix.news;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.SubCategoryResponse;
import com.valtatix.news.model.Video;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.adapters.ProgramAdapter;
import com.valtatix.news.util.player.KeepScreenOnListener;
import com.bumptech.glide.Glide;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.events.listeners.player.OnFullscreenListener;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements OnFullscreenListener so the player can call onFullscreen; startPlayback registers
 * this activity with the player.
 */
public class SportsDetailsActivity extends BaseActivity implements OnFullscreenListener {

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Stays hidden until startPlayback makes it visible, in place of the placeholder image.
     */
    @BindView(R.id.playerLayout)
    View playerLayout;

    @BindView(R.id.playerView)
    JWPlayerView playerView;

    @BindView(R.id.videoPlayerPlaceholder)
    ImageView videoPlayerPlaceholder;

    /**
     * Acts as a play button; the text view below it does the same job, and both go through the
     * same free-or-subscribed check.
     */
    @BindView(R.id.imageView4)
    ImageView videoPlayImage;

    /**
     * Shows the layout's play label, which setupPurchaseUi changes to the subscribe prompt for a
     * paid video the user has not subscribed to.
     */
    @BindView(R.id.textView17)
    TextView videoPlayText;

    @BindView(R.id.imageView8)
    ImageView gradientImageView;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.textView16)
    TextView ratingTextView;

    @BindView(R.id.textView41)
    TextView divider;

    @BindView(R.id.textView12)
    TextView titleTextView;

    @BindView(R.id.textView45)
    TextView recommendedTitleTextView;

    @BindView(R.id.textView48)
    TextView recommendedTitleLine;

    @BindView(R.id.textView56)
    TextView descriptionTextView;

    @BindView(R.id.textView13)
    TextView costTextView;

    @BindView(R.id.textView15)
    TextView premiumTextView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Hidden as soon as the recommendations request ends, whether it succeeds or fails, or at once
     * when the program has no usable tag.
     */
    @BindView(R.id.progressLayout)
    View progressLayout;

    /**
     * Shows the price in the user's own currency; it is hidden when there is no user currency or
     * the program is free.
     */
    @BindView(R.id.textView107)
    TextView Approximate;

    /**
     * The video on screen. It is read from the intent in onCreate and replaced in onActivityResult
     * after a successful subscription, so later clicks use the updated subscription state.
     */
    Video program;

    /**
     * Marks SubscriptionActivity launches so onActivityResult can match their result; the
     * parameter of the same name there makes this.requestCode necessary.
     */
    private int requestCode = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);
        // Must follow setContentView, because binding looks the annotated ids up in the layout
        // that was just inflated.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key is the text of the R.string.program resource, not a literal, so the
            // launching code must use the same resource.
            program = (Video) bundle.getSerializable(getString(R.string.program));
        }

        // The toolbar's own title is blanked because the title is shown in the custom toolbarTitle
        // view instead.
        toolbar.setTitle("");
        toolbarTitle.setText(program.getTitle());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        titleTextView.setText(program.getTitle());
        descriptionTextView.setText(program.getDescription());

        ratingTextView.setVisibility(View.GONE);

        Glide.with(this).load(program.getImage()).into(videoPlayerPlaceholder);
        // For a paid program setupPurchaseUi later overwrites this text with the localized price
        // label; for a free program the view is hidden there.
        costTextView.setText("Cost: " + program.getCost()+" TZS");
        String userCurrency = program.getUserCurrency();
        String priceInUserCurrency = program.getPriceInUserCurrency();
        // An empty userCurrency hides the approximate price. With userCurrency "USD" and price
        // "12.50", the view reads "Approx Value in USD : 12.50".
        if(!userCurrency.equals(""))
        {
            Approximate.setVisibility(View.VISIBLE);
            // An empty price or "0.00" is shown as "0.00", but only for a paid program; a free one
            // hides the view instead.
            if(priceInUserCurrency.equals("") || priceInUserCurrency.equals("0.00"))
            {
               priceInUserCurrency =  "0.00" ;
                Log.e("Price","0");
                if(program.isFree()){
                    Approximate.setVisibility(View.GONE);
                }else {
                    Approximate.setText("Approx Value in "+userCurrency+" : "+priceInUserCurrency);
                }

            }else {
                Approximate.setText("Approx Value in "+userCurrency+" : "+priceInUserCurrency);

            }

        }else {
            Log.e("Visibility","Gone");
            Approximate.setVisibility(View.GONE);
        }

        // The recommendations request is only queued here, so setupPurchaseUi runs before its
        // callback. setupPurchaseUi also hides Approximate again for free programs.
        loadRecommendedPrograms();

        setupPurchaseUi();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadRecommendedPrograms() {

        // With no tags, or a null first tag, the whole recommendations section and its progress
        // view are hidden and no request is made.
        if (program.getTags() == null || program.getTags().size() == 0 || program.getTags().get(0) == null) {

            progressLayout.setVisibility(View.GONE);
            recommendedTitleLine.setVisibility(View.GONE);
            recommendedTitleTextView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);

            return;
        }

        // Language falls back to "en" and the user id to 0 when they are not stored; without a
        // token, no request is sent.
        SharedPreferences sharedPreferences = getSharedPreferences("azam_tv_shared_pref", MODE_PRIVATE);
        String lang = sharedPreferences.getString("LangSharedPrefKey", "en");
        String token = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        int userId = sharedPreferences.getInt("useId",0);
        if (token != null) {
            Retrofit retrofit = RetrofitFactory.getMainRetrofit();
            ApiService apiService = retrofit.create(ApiService.class);
            // Only the first tag's id is used, with the type "TAG". Retrofit's enqueue delivers
            // these callbacks on the Android main thread, so touching views in them is allowed.
            apiService.getSportsByTags(lang, token, userId, program.getTags().get(0).getId(), "TAG").enqueue(new Callback<SubCategoryResponse>() {
                @Override
                public void onResponse(Call<SubCategoryResponse> call, Response<SubCategoryResponse> response) {
                    progressLayout.setVisibility(View.GONE);
                    // A null body, as Retrofit gives for an error status, is handled inside
                    // showRecommendations.
                    showRecommendations(response.body());
                    try {
                        Log.e("RESPONSE CODE", " " + response.code());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SubCategoryResponse> call, Throwable t) {
                    progressLayout.setVisibility(View.GONE);
                    t.printStackTrace();
                }
            });
        }

    }

    /**
     * Fills a two-column grid with the videos of the first subcategory in the response, taking out
     * the video already being shown.
     */
    private void showRecommendations(SubCategoryResponse response) {
        // A missing body (an error status) or no subcategories leaves the list empty.
        if (response == null || response.getSubCategories() == null || response.getSubCategories().isEmpty()) {
            return;
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // leave the current program out of its own recommendations
        for (int i = 0; i < response.getSubCategories().get(0).getVideos().size(); i++)
        {
            // Removes in place from the response's own list, which is the list handed to the
            // adapter below.
            if (response.getSubCategories().get(0).getVideos().get(i).getVideoId() == program.getVideoId())
            {
                response.getSubCategories().get(0).getVideos().remove(i);
            }
        }

        ProgramAdapter programAdapter = new ProgramAdapter(this, response.getSubCategories().get(0).getVideos(), true, "sports");
        recyclerView.setAdapter(programAdapter);
    }

    /**
     * Shows the price and premium views only for a paid program and wires both play controls.
     * onActivityResult calls it again, and setOnClickListener replaces the earlier listeners, so
     * it does not stack handlers.
     */
    private void setupPurchaseUi() {

        if (program.isFree()){
            premiumTextView.setVisibility(View.GONE);
            costTextView.setVisibility(View.GONE);
            Approximate.setVisibility(View.GONE);
        }else {
            premiumTextView.setVisibility(View.VISIBLE);

            // Replaces the "Cost:" text set in onCreate with the localized price label, for
            // example "Price: 5000 TZS".
            costTextView.setText(getString(R.string.price) + ": " + program.getCost()+" TZS");

            costTextView.setVisibility(View.VISIBLE);

            // A subscribed paid program keeps the layout's play label.
            if (!program.isSubscribed()) {
                videoPlayText.setText(getString(R.string.subscribe_now));
            }
        }

        videoPlayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The free-or-subscribed check is made at click time against the current program,
                // so a program updated by onActivityResult is honoured.
                if ((program.isFree()) || program.isSubscribed()) {
                    startPlayback();
                } else {
                    Intent intent = new Intent(SportsDetailsActivity.this, SubscriptionActivity.class);
                    intent.putExtra("tag", "vod");
                    intent.putExtra("vod", program);
                    // The result returns to onActivityResult under this requestCode.
                    startActivityForResult(intent, requestCode);
                }
            }
        });

        videoPlayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((program.isFree()) || program.isSubscribed()) {
                    startPlayback();
                } else {
                    Intent intent = new Intent(SportsDetailsActivity.this, SubscriptionActivity.class);
                    intent.putExtra("tag", "vod");
                    intent.putExtra("vod", program);
                    startActivityForResult(intent, requestCode);
                }
            }
        });
    }

    /**
     * Swaps the placeholder and play controls for the player, then loads the program's CDN URL as
     * a single playlist item and starts it.
     */
    private void startPlayback() {

        playerLayout.setVisibility(View.VISIBLE);
        videoPlayImage.setVisibility(View.GONE);
        videoPlayerPlaceholder.setVisibility(View.INVISIBLE);
        gradientImageView.setVisibility(View.GONE);
        videoPlayText.setVisibility(View.GONE);

        final String videoUrl = program.getCdnUrl();
        // Registers this activity for fullscreen changes so onFullscreen can adjust the layout.
        playerView.addOnFullscreenListener(this);
        playerView.addOnPlayListener(this);
        new KeepScreenOnListener(playerView, getWindow());

        PlaylistItem video = new PlaylistItem.Builder().file(videoUrl)
                .build();

        playerView.load(video);

        playerView.play();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from a launch tagged with this activity's requestCode is handled; any
        // other result leaves the screen unchanged.
        if (requestCode == this.requestCode) {

            if (resultCode == RESULT_OK) {
                // The updated Video comes back under the "PROGRAM" extra. Rebuilding the purchase
                // UI lets the play controls start playback if the user is now subscribed.
                program = (Video) data.getExtras().get("PROGRAM");
                setupPurchaseUi();
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Landscape enters fullscreen and portrait leaves it, so rotating the device drives the
        // player's fullscreen state.
        playerView.setFullscreen(landscape, true);

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onFullscreen(FullscreenEvent payload) {

        if (getSupportActionBar() != null) {
            if (payload.getFullscreen()) {
                mCoordinatorLayout.setFitsSystemWindows(false);
            } else {
                mCoordinatorLayout.setFitsSystemWindows(true);
            }
        }

        // In fullscreen the coordinator stops fitting system windows so the player can use the
        // whole screen; when fullscreen ends it fits them again.
        mCoordinatorLayout.setFitsSystemWindows(!payload.getFullscreen());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back while fullscreen only leaves fullscreen, and the key is not passed on, so the
            // activity stays open.
            if (playerView.getFullscreen()) {
                playerView.setFullscreen(false, true);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player pauses whenever the screen goes to the background, resumes in onResume and
        // stops in onDestroy.
        playerView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playerView.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.play();
    }
}
