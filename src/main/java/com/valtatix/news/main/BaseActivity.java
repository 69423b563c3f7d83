package com.valtatix.news.main;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valtatix.news.R;
import com.valtatix.news.util.LocaleHelper;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.listeners.player.OnPlayListener;

import dm.audiostreamer.AudioStreamingManager;

public class BaseActivity extends AppCompatActivity implements OnPlayListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that set their own content view afterwards replace this layout.
        setContentView(R.layout.activity_base);
    }

    /**
     * Every screen shows the language chosen on the splash screen or in the drawer.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyPersistedLanguage(newBase));
    }

    /**
     * The player screens register themselves for play events: a video that starts stops the
     * radio, as SportsEpisodeFragment's own play listener does.
     */
    @Override
    public void onPlay(PlayEvent event) {
        AudioStreamingManager.getInstance(this).onStop();
    }
}
