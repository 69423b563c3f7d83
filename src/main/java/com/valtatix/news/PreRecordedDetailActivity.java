/*
 * Runs the detail screen for one video. onCreate reads the Video from the intent, binds views,
 * fills the metadata, wires the play controls, requests related videos and sizes the player. The
 * program field is the shared state: loadVideoDetails, the click handlers and startPlayback all
 * read it, and onActivityResult replaces it when a subscription flow returns. Playback starts in
 * the JW Player view from the video's CDN URL, or, for a paid unsubscribed video, is handed to
 * SubscriptionActivity. Related videos arrive through an asynchronous Retrofit call and fill a
 * three-column grid.
 */
package com.valtatix.news;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.adapters.ProgramAdapter;
import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.SubCategory;
import com.valtatix.news.model.SubCategoryResponse;
import com.valtatix.news.model.Video;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.util.player.KeepScreenOnListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.events.listeners.player.OnFullscreenListener;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Detail screen for one Video passed in the intent. It shows the video's metadata and allows
 * playback only when the video is free or subscribed. It also lists related videos that share the
 * video's first tag. It implements OnFullscreenListener so that startPlayback can register it with playerView.
 */
public class PreRecordedDetailActivity extends BaseActivity implements OnFullscreenListener {

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textView48)
    TextView recommendedTitleText2;
    @BindView(R.id.textView45)
    TextView recommendedTitleText1;
    @BindView(R.id.textView41)
    TextView dividerTextView;
    @BindView(R.id.textView12)
    TextView titleTextView;
    @BindView(R.id.textView13)
    TextView costTextView;
    @BindView(R.id.textView16)
    TextView ratingTextView;
    @BindView(R.id.textView14)
    TextView tagsTextView;
    @BindView(R.id.textView56)
    TextView descriptionTextView;
    @BindView(R.id.textView15)
    TextView premiumTextView;
    @BindView(R.id.videoPlayerPlaceholder)
    ImageView videoPlayerPlaceholder;
    @BindView(R.id.imageView4)
    ImageView videoPlayImage;
    @BindView(R.id.textView17)
    TextView videoPlayText;
    @BindView(R.id.textView61)
    TextView starringTextView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.playerView)
    JWPlayerView playerView;
    @BindView(R.id.imageView8)
    ImageView gradient;
    @BindView(R.id.playerLayout)
    ConstraintLayout playerLayout;

    /**
     * Current video; replaced wholesale when a subscription result returns, after which the detail
     * views are redrawn from it.
     */
    Video program;
    /**
     * Request code for SubscriptionActivity; onActivityResult accepts only results carrying this
     * same value.
     */
    private int requestCode = 101;

    /**
     * Flattens the videos of every subcategory, in response order, into one list, drops the video
     * being shown, and hands the rest to a three-column grid adapter. The response must hold a
     * non-null subcategory list whose entries have non-null video lists, or the loop or addAll
     * throws.
     */
    private void loadRelatedVideos(SubCategoryResponse movieResponse) {

        List<Video> relatedVideos = new ArrayList<>();

        for (SubCategory subCategory : movieResponse.getSubCategories()) {
            Log.e("programvideos", String.valueOf(subCategory.getVideos()));
            relatedVideos.addAll(subCategory.getVideos());
        }

        //Remove viewed video from list
        relatedVideos.remove(program);
        // remove(program) only drops an entry equal to program; this loop also drops the first
        // entry whose id matches. The break is required, because continuing a for-each over a list
        // just changed would throw ConcurrentModificationException. Example: ids [7, 3, 7] with
        // program id 7 and no equal entry become [3, 7].
        for (Video video : relatedVideos) {
            if (video.getVideoId() == program.getVideoId()) {
                relatedVideos.remove(video);
                break;
            }
        }

        RecyclerView.LayoutManager movieLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(movieLayoutManager);
        ProgramAdapter moviesAdapter = new ProgramAdapter(this, relatedVideos, true, "movies");
        recyclerView.setAdapter(moviesAdapter);
    }

    /**
     * Fills the text views from program, loads the poster and sets the play click handlers. It
     * runs again after a subscription result, and that is safe to repeat because
     * setOnClickListener replaces any earlier handler rather than adding one.
     */
    private void loadVideoDetails() {

        //enable WebView debugging in debuggable builds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        try {
            // The parsed year is not shown anywhere; a null or malformed release date throws, and
            // the exception is swallowed so the rest of the screen still fills.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date releaseDate = format.parse(program.getReleaseDate());
            SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy");
            yearFormatter.format(releaseDate);

        } catch (Exception e) {

        }

        titleTextView.setText(program.getTitle());
        // Joins duration and language with a bullet, e.g. "45 min" and "English" give "45 min •
        // English".
        ratingTextView.setText(program.getDuration() + " \u2022 " + program.getVideoLanguage());
        descriptionTextView.setText(program.getDescription());
        // Free videos hide both the premium badge and the price. Paid ones show "Price : " plus
        // getCost() and a fixed currency suffix, and when not subscribed the play label becomes
        // the subscribe_now string.
        if (program.isFree()) {
            premiumTextView.setVisibility(View.GONE);
            costTextView.setVisibility(View.GONE);

        } else {
            premiumTextView.setVisibility(View.VISIBLE);
            costTextView.setText("Price : " + program.getCost() + " TZS");
            Log.e("Currency", program.getUserCurrency());
            Log.e("Price", program.getPriceInUserCurrency());
            costTextView.setVisibility(View.VISIBLE);

            if (!program.isSubscribed()) {
                videoPlayText.setText(getString(R.string.subscribe_now));
            }
        }

        //Glide for Loading program Image from URL
        RequestOptions glideRequestOptions = new RequestOptions();
        glideRequestOptions.placeholder(R.drawable.banner_placeholder);
        glideRequestOptions.error(R.drawable.banner_placeholder);
        // banner_placeholder shows while the image loads and again if loading fails.
        Glide.with(this)
                .setDefaultRequestOptions(glideRequestOptions)
                .load(program.getImage())
                .into(videoPlayerPlaceholder);

        // Both play controls share one rule. A free or subscribed video starts playback here.
        // Otherwise SubscriptionActivity opens with "tag" set to "vod" and the video under "vod",
        // and its result returns through onActivityResult with requestCode.
        videoPlayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (program.isFree() || program.isSubscribed()) {
                    startPlayback();
                } else {
                    Intent subscriptionIntent = new Intent(PreRecordedDetailActivity.this, SubscriptionActivity.class);
                    subscriptionIntent.putExtra("tag", "vod");
                    subscriptionIntent.putExtra("vod", program);
                    startActivityForResult(subscriptionIntent, requestCode);
                }
            }
        });

        videoPlayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (program.isFree() || program.isSubscribed()) {
                    startPlayback();
                } else {
                    Intent subscriptionIntent = new Intent(PreRecordedDetailActivity.this, SubscriptionActivity.class);
                    subscriptionIntent.putExtra("tag", "vod");
                    subscriptionIntent.putExtra("vod", program);
                    startActivityForResult(subscriptionIntent, requestCode);
                }
            }
        });
    }

    /**
     * Swaps the poster controls for the player and streams program's CDN URL as a one-item
     * playlist. The placeholder becomes INVISIBLE rather than GONE, so it keeps its space in the
     * layout while the other controls collapse.
     */
    private void startPlayback() {

        videoPlayImage.setVisibility(View.GONE);
        videoPlayerPlaceholder.setVisibility(View.INVISIBLE);
        videoPlayText.setVisibility(View.GONE);
        gradient.setVisibility(View.GONE);
        playerLayout.setVisibility(View.VISIBLE);

        String playerUrl = program.getCdnUrl();

        // Registering this activity lets onFullscreen adjust the coordinator layout. No reference
        // to the KeepScreenOnListener is kept; it only receives the player and window at
        // construction.
        playerView.addOnFullscreenListener(this);
        playerView.addOnPlayListener(this);
        new KeepScreenOnListener(playerView, getWindow());

        PlaylistItem playlistItem = new PlaylistItem.Builder()
                .file(playerUrl)
                .build();

        playerView.load(playlistItem);
        playerView.play();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("in ", "OnActivityResult");
        // Only a successful result from the subscription request counts. The returned "PROGRAM"
        // extra replaces program, and the details are redrawn so the play handlers see the new
        // free or subscribed state. Related videos are not reloaded.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            program = (Video) data.getExtras().get("PROGRAM");
            loadVideoDetails();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape turns the player fullscreen and portrait turns it off, each time the activity
        // receives a configuration change.
        playerView.setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, true);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Gives playerLayout full width and a 16:9 height. In portrait the height comes from the
     * screen width; in landscape it comes from the screen height, and the player also goes
     * fullscreen. Integer division floors first: a width of 1080 gives (1080 / 16) * 9 = 67 * 9 =
     * 603 px, not 607.
     */
    private void adjustPlayerSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            playerLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (dm.widthPixels / 16) * 9));
        } else {
            playerLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (dm.heightPixels / 16) * 9));
            playerView.setFullscreen(true, true);
        }
    }

    private void loadRecommendations() {
        // Language defaults to "en" and user id to 0 when unset. With no stored access token
        // nothing is requested, and the recommendation headings stay visible.
        SharedPreferences sharedPreferences = getSharedPreferences("azam_tv_shared_pref", MODE_PRIVATE);
        String langSharedPreference = sharedPreferences.getString("LangSharedPrefKey", "en");
        String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        int userId = sharedPreferences.getInt("useId", 0);

        if (accessToken != null) {
            // Guards against a null tag list, an empty one and a null first entry. Only the first
            // tag's id is used as the lookup key, sent with the type "TAG".
            if (program.getTags() != null && program.getTags().size() > 0 && program.getTags().get(0) != null) {
                int mediaTag = program.getTags().get(0).getId();
                Log.e("tags_id", String.valueOf(mediaTag));
                RetrofitFactory.getMainRetrofit().create(ApiService.class).getVideoOnDemandByTags(langSharedPreference, accessToken, "TAG", mediaTag, userId).enqueue(new Callback<SubCategoryResponse>() {
                    @Override
                    public void onResponse(Call<SubCategoryResponse> call, Response<SubCategoryResponse> response) {

                        Log.e("Resopns_ENG", " " + response.code());
                        // Retrofit on Android delivers this callback on the main thread, so it can
                        // update views. A non-2xx reply gives a null body, and no related videos.
                        if (response.body() != null) {
                            loadRelatedVideos(response.body());
                        }

                    }

                    @Override
                    public void onFailure(Call<SubCategoryResponse> call, Throwable t) {
                        // A failed call only logs, which leaves the grid empty with its headings
                        // shown.
                        Log.e("Call ", "Falied");
                        t.printStackTrace();
                    }
                });
            } else {
                Log.e("no Tags", "in programs");
                recommendedTitleText1.setVisibility(View.GONE);
                recommendedTitleText2.setVisibility(View.GONE);
                dividerTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: setContentView comes before ButterKnife.bind so the bound ids exist,
        // bind comes before any bound view is touched, and program is read before loadVideoDetails
        // and loadRecommendations use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_recorded_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        // The intent must carry the Video under the prerecorded string key; with no extras at all,
        // getExtras() returns null and this line throws.
        program = (Video) getIntent().getExtras().getSerializable(getString(R.string.prerecorded));
        getSupportActionBar().setTitle("");
        toolbarTitle.setText(program.getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        starringTextView.setVisibility(View.GONE);
        tagsTextView.setVisibility(View.INVISIBLE);

        loadVideoDetails();

        //Load recommended
        loadRecommendations();

        adjustPlayerSize();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When back is pressed in fullscreen, super is skipped and playerView.setFullscreen(false, true) runs
        // instead, so that press does not close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (playerView.getFullscreen()) {
                playerView.setFullscreen(false, true);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The player calls this once startPlayback has registered the activity. Whatever the action
     * bar check decides, the last line leaves fitsSystemWindows off in fullscreen and on
     * otherwise, so the coordinator layout stops insetting for system bars while fullscreen.
     */
    @Override
    public void onFullscreen(FullscreenEvent fullscreenEvent) {

        if (getSupportActionBar() != null) {
            if (fullscreenEvent.getFullscreen()) {
                mCoordinatorLayout.setFitsSystemWindows(false);
            } else {
                mCoordinatorLayout.setFitsSystemWindows(true);
            }
        }

        mCoordinatorLayout.setFitsSystemWindows(!fullscreenEvent.getFullscreen());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.play();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        playerView.stop();

    }
}
