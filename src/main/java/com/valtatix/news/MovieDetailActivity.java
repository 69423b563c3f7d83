/*
 * Shows one video's detail page: title, tags, rating, description, price, cover image, a grid of
 * related videos and an embedded player. The video arrives as a serialized extra. onCreate binds
 * the views, starts the related-videos request and then fills the details; those two steps and the
 * cover image load share the progressHidden flag, which decides when the loading overlay goes
 * away. Tapping the play image or label either starts playback from the video's CDN URL or opens
 * SubscriptionActivity, whose successful result repopulates the page. Lifecycle callbacks pause,
 * resume, stop and fullscreen-toggle the player, and each resume asks the server for a fresh copy
 * of the video when a token is saved.
 */
package com.valtatix.news;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.model.SubCategory;
import com.valtatix.news.model.SubCategoryResponse;
import com.valtatix.news.model.Video;
import com.valtatix.news.model.VideoResponse;
import com.valtatix.news.adapters.ProgramAdapter;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.util.player.KeepScreenOnListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.events.listeners.player.OnFullscreenListener;
import com.longtailvideo.jwplayer.events.FullscreenEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

public class MovieDetailActivity extends BaseActivity implements OnFullscreenListener {
    @BindView(R.id.textView12)
    TextView titleTextView;
    @BindView(R.id.textView107)
    TextView PriceInC;
    @BindView(R.id.textView13)
    TextView costTextView;
    @BindView(R.id.textView16)
    TextView ratingTextView;
    @BindView(R.id.textView14)
    TextView tagsTextView;
    @BindView(R.id.textView15)
    TextView premiumTextView;
    @BindView(R.id.textView56)
    TextView descriptionTextView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.textView48)
    TextView recommendedTitleText2;
    @BindView(R.id.textView45)
    TextView recommendedTitleText1;
    @BindView(R.id.textView41)
    TextView dividerTextView;
    @BindView(R.id.progressLayout)
    View progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.videoPlayerPlaceholder)
    ImageView videoPlayerPlaceholder;
    @BindView(R.id.imageView4)
    ImageView videoPlayImage;
    @BindView(R.id.textView17)
    TextView videoPlayText;
    @BindView(R.id.textView61)
    TextView starringTextView;
    @BindView(R.id.imageView8)
    ImageView gradientImageView;
    @BindView(R.id.playerLayout)
    View playerLayout;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.playerView)
    JWPlayerView playerView;
    /**
     * Two-step gate for the loading overlay. The first step to complete only sets this to true,
     * and every later step hides progressBar. The steps are the cover image callback, the point
     * just after the image load starts, and the related-videos outcome or the no-tags case.
     * Example: with a token and tags, the overlay disappears at the second of these steps to
     * complete.
     */
    boolean progressHidden = false;
    /**
     * The video on display. It is replaced by onActivityResult after a subscription and by
     * reloadProgram on resume.
     */
    private Video program;
    /**
     * Request code for SubscriptionActivity, matched again in onActivityResult.
     */
    private int requestCode = 101;

    /**
     * Flattens the videos of every subcategory in the response into one list, removes the current
     * video and shows the rest in a three-column grid.
     */
    private void showRecommendations(SubCategoryResponse response) {
        final List<Video> mProgramList = new ArrayList<>();
        for ( SubCategory subCategory: response.getSubCategories()) {
            mProgramList.addAll(subCategory.getVideos());
        }
        //remove current video
        mProgramList.remove(program);
        // remove(program) above matches by Video equality; this loop also drops the first entry
        // with the same id. Breaking right after the removal stops the iteration over the list it
        // just changed.
        for (Video v: mProgramList) {
            if (v.getVideoId() == program.getVideoId()) {
                mProgramList.remove(v);
                break;
            }
        }
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        ProgramAdapter adapter = new ProgramAdapter(MovieDetailActivity.this, mProgramList, true, "movies");
        recyclerView.setAdapter(adapter);
    }

    private void populateDetails () {

        // Remote WebView debugging is turned on only for debuggable builds, and only on API levels
        // that have the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        // Fallback year used when the release date is missing or not in yyyy-MM-dd form, since
        // parse failures are swallowed. Example: "2017-05-04" yields "2017".
        String _releaseYear = "2019";
        try {

            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(program.getReleaseDate());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            _releaseYear = sdf.format(date);
        } catch (Exception e) {
        }

        // An empty language omits the last segment, so the line ends at the duration instead of "•
        // language".
        if (!"".equals(program.getVideoLanguage())) {
            tagsTextView.setText(program.getGenre() + " • " + _releaseYear + "  " + program.getDuration() + " • " + program.getVideoLanguage());
        } else {
            tagsTextView.setText(program.getGenre() + " • " + _releaseYear + "  " + program.getDuration());
        }

        titleTextView.setText(program.getTitle());
        ratingTextView.setText("Rating : " + program.getRating());
        descriptionTextView.setText(program.getDescription());

        // Without a starring value the label keeps whatever text the layout gives it.
        if (program.getStarring() != null)
        {
            String starring = program.getStarring();
            starringTextView.setText("Starring: " + starring);
        }

        // Free videos hide the premium badge and both price lines, and the play label is left with
        // the layout's text.
        if (program.isFree()){
            premiumTextView.setVisibility(View.GONE);
            costTextView.setVisibility(View.GONE);
            PriceInC.setVisibility(View.GONE);
        }
        else {
            premiumTextView.setVisibility(View.VISIBLE);
            // The cost line uses TZS; the second line adds an approximate amount in the user's
            // currency.
            costTextView.setText(getString(R.string.price) + " : " + program.getCost() + " TZS");
            String _currency = program.getUserCurrency();
            String _costInCurrency = program.getPriceInUserCurrency();

            // No user currency hides the approximate line. With a currency, an empty or "0" amount
            // shows 0.00; any other amount is shown as given. Example: currency USD and amount
            // 4.30 shows "Approx Value in USD : 4.30".
            if(!_currency.equals(""))
            {
                if (!_costInCurrency.equals("") && !_costInCurrency.equals("0") )
                {
                    PriceInC.setText("Approx Value in " + _currency + " : " + _costInCurrency );
                    Log.e("Price", _costInCurrency);

                }
                else
                {
                    Log.e("Price", "0");
                    PriceInC.setText("Approx Value in " + _currency + " : 0.00");
                }

            }
            else {
                Log.e("Visibility", "Gone");
                PriceInC.setVisibility(View.GONE);
            }

            costTextView.setVisibility(View.VISIBLE);

            // A paid video offers subscribing unless the user is already subscribed, in which case
            // it offers watching.
            if (!program.isSubscribed()) {
                videoPlayText.setText(getString(R.string.subscribe_now));
            } else {
                videoPlayText.setText(getString(R.string.watch_now));
            }
        }
        // A finishing activity skips the image load, the overlay gate step below and the play
        // click handlers.
        if (isFinishing()) {
            return;
        }

        // Both callbacks return false, so Glide still puts the result on the placeholder itself.
        // Either outcome counts as one step of the overlay gate.
        Glide
                .with(this)
                .load(program.getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        if (progressHidden) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressHidden = true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (progressHidden) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressHidden = true;
                        }
                        return false;
                    }
                })
                .into(videoPlayerPlaceholder);

        // Runs right after the image load is started, so it counts toward the overlay gate whether
        // or not the image has arrived.
        if (progressHidden) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressHidden = true;
        }

        // The play image and the play label share one rule. Free or subscribed videos play in
        // place; others open SubscriptionActivity with the video and the "vod" tag and wait for a
        // result under requestCode. The video is read at tap time, so a refreshed program is used.
        videoPlayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (program.isFree() || program.isSubscribed()) {
                    startPlayback();
                } else {
                    Intent intent = new Intent(MovieDetailActivity.this, SubscriptionActivity.class);
                    intent.putExtra("tag", "vod");
                    intent.putExtra("vod", program);
                    startActivityForResult(intent, requestCode);
                }
            }
        });

        videoPlayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (program.isFree() || program.isSubscribed()) {
                    startPlayback();
                } else {
                    Intent intent = new Intent(MovieDetailActivity.this, SubscriptionActivity.class);
                    intent.putExtra("tag", "vod");
                    intent.putExtra("vod", program);
                    startActivityForResult(intent,requestCode);
                }
            }
        });

    }

    /**
     * Swaps the cover, gradient and play controls for the player layout, then loads a one-item
     * playlist built from the video's CDN URL and starts it. The player listeners are added again
     * on each call.
     */
    private void startPlayback() {
        videoPlayImage.setVisibility(View.INVISIBLE);
        videoPlayerPlaceholder.setVisibility(View.INVISIBLE);
        gradientImageView.setVisibility(View.INVISIBLE);
        videoPlayText.setVisibility(View.INVISIBLE);
        playerLayout.setVisibility(View.VISIBLE);

        String _link = program.getCdnUrl();

        playerView.addOnFullscreenListener(this);
        playerView.addOnPlayListener(this);
        // The KeepScreenOnListener is built with the player and window and is not stored here.
        new KeepScreenOnListener(playerView, getWindow());
        PlaylistItem playlistItem = new PlaylistItem.Builder()
                .file(_link)
                .build();
        playerView.load(playlistItem);
        playerView.play();
    }

    /**
     * Requests videos sharing the current video's first tag, using the language, token and user id
     * saved in shared preferences. Without a token nothing is requested, and the overlay gate is
     * left to populateDetails and the image load.
     */
    private void loadRecommendations() {

        SharedPreferences shared = getSharedPreferences("azam_tv_shared_pref", MODE_PRIVATE);
        String _lang = shared.getString("LangSharedPrefKey", "en");
        String _auth_token = shared.getString("accesstoken_sharedpref_key", null);
        int _userId = shared.getInt("useId", 0);

        if (_auth_token != null ) {
            // With no usable first tag, nothing is requested: the related-videos headings and
            // divider are hidden, and this counts as one step of the overlay gate.
            if (program.getTags() == null || program.getTags().size() == 0 || program.getTags().get(0) == null) {
                Log.e("No Data", " Progress "+progressHidden);
                recommendedTitleText1.setVisibility(View.GONE);
                recommendedTitleText2.setVisibility(View.GONE);
                dividerTextView.setVisibility(View.GONE);

                if (progressHidden) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressHidden = true;
                }
            }
            else {
                int tagId = program.getTags().get(0).getId();
                Retrofit mRetrofit = RetrofitFactory.getMainRetrofit();
                ApiService apiService = mRetrofit.create(ApiService.class);
                Call<SubCategoryResponse> call = apiService.getMoviesByTags(_lang, _auth_token, "TAG", tagId, _userId);
                call.enqueue(new Callback<SubCategoryResponse>() {
                    @Override
                    public void onResponse(Call<SubCategoryResponse> call, Response<SubCategoryResponse> response) {
                        // Success and failure each count as one gate step; a reply without a body
                        // leaves the grid empty.
                        if (progressHidden) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressHidden = true;
                        }
                        if (response.body() != null) {
                            showRecommendations(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<SubCategoryResponse> call, Throwable t) {
                        if (progressHidden) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressHidden = true;
                        }
                        t.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * Fetches the current video's record again by id with the saved credentials and replaces
     * program with it. The views are not refilled here, so the new values reach the screen only
     * when populateDetails next runs, though the next play tap already uses them.
     */
    private void reloadProgram() {

        SharedPreferences shared = getSharedPreferences("azam_tv_shared_pref", MODE_PRIVATE);
        String _lang = shared.getString("LangSharedPrefKey", "en");
        String _auth_token = shared.getString("accesstoken_sharedpref_key", null);
        int _userId = shared.getInt("useId", 0);

        if (_auth_token != null) {
            Retrofit mRetrofit = RetrofitFactory.getMainRetrofit();
            ApiService apiService = mRetrofit.create(ApiService.class);
            Call<VideoResponse> call = apiService.getBannerDetail(_lang, _auth_token,  "movies",program.getVideoId(), _userId);
            call.enqueue(new Callback<VideoResponse>() {
                @Override
                public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                    if (response.body() != null) {
                        program = response.body().getVideo();
                    }
                }
                @Override
                public void onFailure(Call<VideoResponse> call, Throwable t) { t.printStackTrace(); }
            });
        }
    }

        /**
         * The coordinator fits system windows exactly when the event's getFullscreen() is false. The last line
         * applies this even when there is no support action bar.
         */
        @Override
        public void onFullscreen(FullscreenEvent fullscreenEvent)
        {
            ActionBar mActionBar = getSupportActionBar();
            if (mActionBar != null) {
                if (fullscreenEvent.getFullscreen()) {
                    mCoordinatorLayout.setFitsSystemWindows(false);
                }
                else {
                    mCoordinatorLayout.setFitsSystemWindows(true);
                }
            }

            mCoordinatorLayout.setFitsSystemWindows(!fullscreenEvent.getFullscreen());

        }

        @Override
        protected void onActivityResult ( int requestCode, int resultCode, Intent data){
            super.onActivityResult(requestCode, resultCode, data);
            // Only a RESULT_OK reply to this screen's own subscription request is handled. The
            // returned PROGRAM extra replaces the video, and the whole detail view is rebuilt,
            // play labels and click handlers included.
            if (requestCode == this.requestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    this.program = (Video) data.getExtras().get("PROGRAM");
                    populateDetails();
                }
            }
        }

        @Override
        public void onConfigurationChanged (Configuration newConfig){
            // Pass any configuration change to the JWPlayerView in order to move to native full
            // screen mode
            playerView.setFullscreen(newConfig.orientation ==
                    Configuration.ORIENTATION_LANDSCAPE, true);
            super.onConfigurationChanged(newConfig);
        }


        @Override
        protected void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_movie_detail);
            ButterKnife.bind(this);
            // The video is read under the key held in the program string resource.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                program = (Video) bundle.getSerializable(getString(R.string.program));
            }

            toolbar.setTitle("");
            toolbarTitle.setText(program.getTitle());
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // Related videos are requested before the details are filled. When the video has no
            // tags, the gate's first step is then already taken, and populateDetails hides the
            // overlay at once.
            loadRecommendations();
            populateDetails();
        }

        @Override
        public void onDestroy () {
            super.onDestroy();
            // The player is stopped after the base class's teardown.
            playerView.stop();
        }

        @Override
        public boolean onKeyDown ( int keyCode, KeyEvent event){
            // Back while the player is fullscreen calls playerView.setFullscreen(false, true) and skips the
            // default handling, so the activity stays open.
            if (keyCode == KeyEvent.KEYCODE_BACK && playerView.getFullscreen()) {
                playerView.setFullscreen(false, true);
                return false;
            }
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public boolean onOptionsItemSelected (MenuItem item){
            int id = item.getItemId();
            // Up navigation closes this screen, and the item is still passed on to the base class.
            if (id == android.R.id.home) {
                finish();
            }
            return super.onOptionsItemSelected(item);
        }

        @Override
        public void onPause () {
            super.onPause();
            // Playback pauses whenever the screen leaves the foreground.
            playerView.pause();
        }

        @Override
        protected void onResume () {
            super.onResume();
            // Each resume, the first one included, calls play() on the player and refreshes the
            // video record.
            playerView.play();
            reloadProgram();
        }

    }
