/*
 * Keeps the device screen on while JW Player content or an ad is playing, and lets it turn off
 * otherwise. The constructor subscribes one instance to the player's play, pause, complete and
 * error events for both content and ads. Each callback sets or clears the keep-screen-on flag on
 * the given window. The only state is that window flag, so the last event received decides whether
 * the screen may sleep.
 */
package com.valtatix.news.util.player;

import android.view.Window;
import android.view.WindowManager;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdCompleteListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdErrorListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdPauseListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdPlayListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdSkippedListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnCompleteListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnErrorListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnPauseListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnPlayListener;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.AdCompleteEvent;
import com.longtailvideo.jwplayer.events.AdErrorEvent;
import com.longtailvideo.jwplayer.events.AdPauseEvent;
import com.longtailvideo.jwplayer.events.AdPlayEvent;
import com.longtailvideo.jwplayer.events.AdSkippedEvent;
import com.longtailvideo.jwplayer.events.CompleteEvent;

/**
 * A simple listener to keep the screen awake while the player is running.
 */
public class KeepScreenOnListener implements
        OnCompleteListener,
        OnErrorListener,
        OnPauseListener,
        OnPlayListener,
        OnAdCompleteListener,
        OnAdErrorListener,
        OnAdPauseListener,
        OnAdPlayListener,
        OnAdSkippedListener
{
    /**
     * Flag changes apply only to this window, so the screen is kept on only while this window is
     * visible.
     */
    private Window window;

    /**
     * Registration happens in the constructor, so creating the object is enough to make it active.
     */
    public KeepScreenOnListener(JWPlayerView player, Window window) {
        player.addOnPlayListener(this);
        player.addOnPauseListener(this);
        player.addOnCompleteListener(this);
        player.addOnErrorListener(this);
        player.addOnAdPlayListener(this);
        player.addOnAdPauseListener(this);
        player.addOnAdCompleteListener(this);
        player.addOnAdErrorListener(this);

        this.window = window;
    }

    /**
     * Adding or clearing the flag twice has no further effect, so repeated play or pause events
     * leave the same state.
     */
    private void setScreenAwake(boolean isScreenOn) {
        if (isScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onError(ErrorEvent event) {
        // Errors, pauses and completion all clear the flag, so the screen can sleep once playback
        // stops.
        setScreenAwake(false);
    }

    @Override
    public void onPause(PauseEvent event) {
        setScreenAwake(false);
    }

    @Override
    public void onPlay(PlayEvent event) {
        // Example: an ad plays (flag on), the ad completes (off), then content plays (on again).
        // Between the last two events, the screen may briefly sleep.
        setScreenAwake(true);
    }

    @Override
    public void onAdComplete(AdCompleteEvent event) {
        setScreenAwake(false);
    }

    @Override
    public void onAdError(AdErrorEvent event) {
        setScreenAwake(false);
    }

    @Override
    public void onAdPause(AdPauseEvent event) {
        setScreenAwake(false);
    }

    @Override
    public void onAdPlay(AdPlayEvent event) {
        setScreenAwake(true);
    }

    @Override
    public void onAdSkipped(AdSkippedEvent event) {
        setScreenAwake(false);
    }

    @Override
    public void onComplete(CompleteEvent event) {
        setScreenAwake(false);
    }
}
