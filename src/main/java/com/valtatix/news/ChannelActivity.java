/*
 * Plays a live channel and shows its programme schedule by date. onCreate reads a Channel2, or
 * failing that a LiveChannel, from the intent extras into channel or program, and each later step
 * takes its values from whichever one is set. setupTabs builds date tabs from the channel name.
 * setupPlayer starts the stream URL at once and, when a media id exists, loadStream later replaces
 * it with a fetched playlist. Lifecycle, key and configuration callbacks then pause, resume, stop
 * and toggle fullscreen on the shared player view.
 */
package com.valtatix.news;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.Channel2;
import com.valtatix.news.model.LiveChannel;
import com.valtatix.news.model.Playlist;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.adapters.ProgrammeDatePagerAdapter;
import com.valtatix.news.util.player.KeepScreenOnListener;
import com.google.android.material.tabs.TabLayout;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.events.listeners.player.OnFullscreenListener;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import retrofit2.Response;

import java.util.List;
import retrofit2.Call;
import retrofit2.Callback;

public class ChannelActivity extends BaseActivity implements OnFullscreenListener {

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.playerView)
    JWPlayerView playerView;

    private Toolbar toolbar;
    /**
     * onCreate sets channel when the channel extra is present, and reads program only when channel
     * is absent; the setup methods branch on channel being null.
     */
    Channel2 channel;
    LiveChannel program;


    /**
     * Needs channel or program to be set. Loads the stream URL as a single item and plays it right
     * away; the fetch started by loadStream runs asynchronously, so its playlist replaces this
     * item only once the response arrives.
     */
    private void setupPlayer() {
        String wowzaUrl = (channel != null ? channel.getWowzaUrl() : program.getWowzaUrl());
        // For a LiveChannel the media id is taken from its CDN live URL rather than a JW media id;
        // a null or empty value skips the playlist fetch entirely.
        String mediaId = (channel != null ? channel.getJwmediaId() : program.getCdnLiveUrl());
        if (mediaId != null && !mediaId.equals("")) {
            Log.e("mediaID", mediaId);

            loadStream(mediaId);
        }

        playerView.addOnFullscreenListener(this);
        playerView.addOnPlayListener(this);

        // Constructed for its effect on the player and window
        new KeepScreenOnListener(playerView, getWindow());

        PlaylistItem playlistItem = new PlaylistItem.Builder()
                .file(wowzaUrl)
                .build();

        playerView.load(playlistItem);
        playerView.play();
    }

    /**
     * Builds the date tabs only when channel or program supplies a channel name; otherwise the
     * pager and tab layout are left without an adapter.
     */
    private void setupTabs() {

        if ((this.channel != null && this.channel.getChannelName() != null) || (this.program != null && this.program.getChannelName() != null)) {

            String channelName = this.channel == null ? this.program.getChannelName() : this.channel.getChannelName();

            ProgrammeDatePagerAdapter adapter = new ProgrammeDatePagerAdapter(this, this.getSupportFragmentManager(), channelName);
            viewPager.setAdapter(adapter);

            // setupWithViewPager creates one tab per adapter page, so the custom tab views below
            // can only be attached after this call.
            tabLayout.setupWithViewPager(viewPager, true);

            // A zero height hides the selected-tab indicator line.
            tabLayout.setSelectedTabIndicatorHeight(0);

            // Each tab gets a custom view from the adapter
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                tabLayout.getTabAt(i).setCustomView(adapter.createDayTabView(i));
            }

        }

    }

    /**
     * Keeps the coordinator fitting system windows only while the player is not fullscreen, so
     * fullscreen video can draw under the system bars; the final assignment applies this whatever
     * the action bar state.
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

    // Fetches the playlist for the given media id and sets the player up with it
    public void loadStream(String media) {
        // Retrofit's enqueue runs the request off the main thread and on Android delivers the
        // callbacks on the main thread, so the player view can be touched directly inside them.
        RetrofitFactory.getCdnRetrofit().create(ApiService.class).getMedia(media)
                .enqueue(new Callback<Playlist>() {

                    @Override
                    public void onResponse(Call<Playlist> call, Response<Playlist> response) {
                        // An error status has no body; the player keeps the item from setupPlayer.
                        if (response.body() == null) {
                            return;
                        }
                        // The playlist field is turned back into JSON text so that
                        // PlaylistItem.listFromJson can parse it into player items.
                        String playlistJson = response.body().getPlaylist().toString();
                        List<PlaylistItem> playlistItems = PlaylistItem.listFromJson(playlistJson);
                        PlayerConfig playerConfig = new PlayerConfig.Builder()
                                .playlist(playlistItems)
                                .autostart(true)
                                .mute(false)
                                .controls(true)
                                .repeat(true)
                                .build();
                        // setup replaces the item loaded in setupPlayer; autostart plays the new
                        // playlist and repeat loops it.
                        playerView.setup(playerConfig);

                    }

                    @Override
                    public void onFailure(Call<Playlist> call, Throwable t) {
                        // A failed request is only logged, and playback of the stream URL loaded
                        // in setupPlayer carries on.
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Android calls this only for changes the activity handles itself; landscape enters fullscreen
     * and any other orientation leaves it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        playerView.setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, true);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);

        // Binding must come before setupTabs and setupPlayer, which both use the bound views.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The channel key is checked first; the program extra is read only when no channel was
            // passed.
            channel = (Channel2) bundle.getSerializable(getString(R.string.channel_key));
            if (channel == null)
                program = (LiveChannel) bundle.getSerializable(getString(R.string.program));

        }

        setupTabs();

        toolbar = findViewById(R.id.toolbar);
        // The built-in title is blanked so that only toolbarTitle shows the channel name.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        toolbarTitle.setText(channel != null ? channel.getChannelName() : program.getChannelName());

        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        setupPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerView.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while fullscreen only leaves fullscreen; super is not called, so the default back
        // handling that would close the activity does not run for this press.
        if (keyCode == KeyEvent.KEYCODE_BACK && playerView.getFullscreen()) {
            playerView.setFullscreen(false, true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the activity, and the item is still passed on to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground and restarts in onResume,
        // which also runs after the first onCreate.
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
}
