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
import com.longtailvideo.jwplayer.j.ac;
import com.longtailvideo.jwplayer.j.b.c_2;
import com.longtailvideo.jwplayer.o.g.d_2;

import d.l;

import java.util.List;

/**
 * Shows one channel's stream and programme tabs. The channel comes from intent extras as either a
 * Channel2 or a LiveChannel, and Channel2 takes precedence.
 */
public class ChannelActivity extends BaseActivity implements c_2.m {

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
    Channel2 channel;
    LiveChannel program;


    private void setupPlayer() {
        // When channel is null, program must be set or this throws. The Wowza URL always becomes
        // the initial player item.
        String wowzaUrl = (channel != null ? channel.getWowzaUrl() : program.getWowzaUrl());
        String mediaId = (channel != null ? channel.getJwmediaId() : program.getCdnLiveUrl());
        // A null or empty media id skips the CDN playlist fetch, leaving only the Wowza item.
        if (mediaId != null && !mediaId.equals("")) {
            Log.e("mediaID", mediaId);

            loadStream(mediaId);
        }

        playerView.a((c_2.m) this);
        playerView.a((c_2.t) this);

        // Constructed for its effect on the player and window
        new KeepScreenOnListener(playerView, getWindow());

        d_2 playlistItem = new d_2.a_2()
                .a(wowzaUrl)
                .a();

        playerView.a(playlistItem);
        playerView.a();
    }

    private void setupTabs() {

        // Tabs are built only when a channel name exists. Otherwise the pager keeps no adapter.
        if ((this.channel != null && this.channel.getChannelName() != null) || (this.program != null && this.program.getChannelName() != null)) {

            String channelName = this.channel == null ? this.program.getChannelName() : this.channel.getChannelName();

            ProgrammeDatePagerAdapter adapter = new ProgrammeDatePagerAdapter(this, this.k(), channelName);
            viewPager.setAdapter(adapter);

            tabLayout.a(viewPager, true);

            tabLayout.setSelectedTabIndicatorHeight(0);

            // Each tab gets a custom view from the adapter
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // Replaces each tab's view with the adapter's day view, indexed the same as the
                // pager pages.
                tabLayout.a(i).a(adapter.createDayTabView(i));
            }

        }

    }

    @Override
    public void a(ac fullscreenEvent) {
        if (b() != null) {
            if (fullscreenEvent.a()) {
                mCoordinatorLayout.setFitsSystemWindows(false);
            } else {
                mCoordinatorLayout.setFitsSystemWindows(true);
            }

        }

        mCoordinatorLayout.setFitsSystemWindows(!fullscreenEvent.a());
    }

    // Fetches the playlist for the given media id and sets the player up with it
    public void loadStream(String media) {
        RetrofitFactory.getCdnRetrofit().a(ApiService.class).getMedia(media)
                .a(new d.d_2<Playlist>() {

                    @Override
                    public void a(d.b_2<Playlist> call, l<Playlist> response) {
                        String drm = response.c().a().toString();
                        List<d_2> item = d_2.b(drm);
                        com.longtailvideo.jwplayer.f.d_2 playerConfig = new com.longtailvideo.jwplayer.f.d_2.a_2()
                                .a(item)
                                .d(true)
                                .a(false)
                                .c(true)
                                .b(true)
                                .a();
                        playerView.setup(playerConfig);

                    }

                    @Override
                    public void a(d.b_2<Playlist> call, Throwable t) {
                        // Failures are only logged, so the player keeps the item from setupPlayer.
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        playerView.a(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, true);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);

        ButterKnife.a(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Channel is read first and program only when it is absent, so at most one of them is
            // set.
            channel = (Channel2) bundle.getSerializable(getString(R.string.channel_key));
            if (channel == null)
                program = (LiveChannel) bundle.getSerializable(getString(R.string.program));

        }

        // Must run after the extras are read, because the tab adapter needs the channel name.
        setupTabs();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        a(toolbar);

        // Requires one of the two extras. With neither, program is null and this line throws.
        toolbarTitle.setText(channel != null ? channel.getChannelName() : program.getChannelName());

        b().b(true);
        b().c(true);

        setupPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerView.c();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in fullscreen is consumed without calling super, so it does not close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && playerView.getFullscreen()) {
            playerView.a(false, true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes the activity but still falls through to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.b();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.a();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
