package com.valtatix.news.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valtatix.news.R;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.listeners.player.OnPlayListener;

import dm.audiostreamer.b_2;

public class BaseActivity extends AppCompatActivity implements OnPlayListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that set their own content view afterwards replace this layout.
        setContentView(R.layout.activity_base);
    }

    /**
     * The player screens register themselves for play events: a video that starts stops the
     * radio, as SportsEpisodeFragment's own play listener does.
     */
    @Override
    public void onPlay(PlayEvent event) {
        b_2.a(this).d();
    }
}
