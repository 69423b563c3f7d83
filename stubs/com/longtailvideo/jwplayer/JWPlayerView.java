/* Stand-in for the JW Player SDK (served by no registry): the player view; it renders nothing */
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdCompleteListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdErrorListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdPauseListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdPlayListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnCompleteListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnErrorListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnFullscreenListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnPauseListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnPlayListener;
import com.longtailvideo.jwplayer.exoplayer.MediaSink;
import com.longtailvideo.jwplayer.exoplayer.bridge.ExoPlayerAdapter;
import com.longtailvideo.jwplayer.fullscreen.FullscreenHandler;
import com.longtailvideo.jwplayer.javascript.JavascriptEventDispatcher;
import com.longtailvideo.jwplayer.localization.ErrorMessages;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.player.PlaybackSource;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.List;

/**
 * Plays through the in-project bridge: setup, load, play, pause, stop and fullscreen go to an
 * ExoPlayerAdapter over a plain player core, and what the adapter reports to its sink reaches the
 * listeners through a JavascriptEventDispatcher, as the JavaScript player would pass it on.
 */
public class JWPlayerView extends FrameLayout implements MediaSink, FullscreenHandler.FullscreenDelegate, ExoPlayerAdapter.Listener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final JavascriptEventDispatcher dispatcher = new JavascriptEventDispatcher(handler);
    private final FullscreenHandler fullscreenHandler = new FullscreenHandler();
    private ExoPlayerAdapter adapter;
    private boolean playing;
    private boolean fullscreen;

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullscreenHandler.fullscreenDelegate = this;
        adapter = createAdapter(new PlayerConfig.Builder().build());
    }

    private ExoPlayerAdapter createAdapter(PlayerConfig config) {
        ExoPlayerAdapter created = new ExoPlayerAdapter(handler, new PlaybackSource(), dispatcher, config,
                fullscreenHandler, new ErrorMessages(getContext()), this);
        created.setMediaSink(this);
        return created;
    }

    /**
     * Replaces the player's setup: the first item of the new playlist is loaded, and played when
     * the setup says so.
     */
    public void setup(PlayerConfig config) {
        adapter.stop();
        adapter = createAdapter(config);
        List<PlaylistItem> playlist = config.getPlaylist();
        if (playlist != null && !playlist.isEmpty()) {
            load(playlist.get(0));
            if (config.getAutostart()) {
                play();
            }
        }
    }

    public void load(PlaylistItem item) {
        String file = item.getFile();
        String type = file != null && file.contains(".m3u8") ? "hls" : file != null && file.contains(".mpd") ? "dash" : "mp4";
        adapter.load(file, null, type, null, false, -1, false, 1f);
    }

    public void play() {
        adapter.play();
    }

    public void pause() {
        adapter.pause();
        if (playing) {
            playing = false;
            dispatcher.onPause("{}");
        }
    }

    public void stop() {
        adapter.stop();
        playing = false;
        dispatcher.onIdle("{}");
    }

    public void setFullscreen(boolean fullscreen, boolean allowRotation) {
        // allowRotation is ignored in this stub, unlike the JW Player SDK, where it decides
        // whether the device may rotate when fullscreen is entered.
        adapter.setFullscreen(fullscreen);
    }

    public boolean getFullscreen() {
        return fullscreen;
    }

    public void addOnPlayListener(OnPlayListener listener) {
        dispatcher.addPlayListener(listener);
    }

    public void addOnPauseListener(OnPauseListener listener) {
        dispatcher.addPauseListener(listener);
    }

    public void addOnCompleteListener(OnCompleteListener listener) {
        dispatcher.addCompleteListener(listener);
    }

    public void addOnErrorListener(OnErrorListener listener) {
        dispatcher.addErrorListener(listener);
    }

    public void addOnFullscreenListener(OnFullscreenListener listener) {
        dispatcher.addFullscreenListener(listener);
    }

    public void addOnAdPlayListener(OnAdPlayListener listener) {
        dispatcher.addAdPlayListener(listener);
    }

    public void addOnAdPauseListener(OnAdPauseListener listener) {
        dispatcher.addAdPauseListener(listener);
    }

    public void addOnAdCompleteListener(OnAdCompleteListener listener) {
        dispatcher.addAdCompleteListener(listener);
    }

    public void addOnAdErrorListener(OnAdErrorListener listener) {
        dispatcher.addAdErrorListener(listener);
    }

    @Override
    public void enterFullscreen() {
        fullscreen = true;
        dispatcher.onFullscreen("{\"fullscreen\":true}");
    }

    @Override
    public void exitFullscreen() {
        fullscreen = false;
        dispatcher.onFullscreen("{\"fullscreen\":false}");
    }

    @Override
    public void onPlayerAttached(String providerId) {
    }

    @Override
    public void onReady(String providerId) {
        dispatcher.onReady("{}");
    }

    @Override
    public void onStateChanged(String providerId, String state) {
        if (state.endsWith("PLAYING")) {
            dispatcher.onPlay("{}");
        } else if (state.endsWith("BUFFERING")) {
            dispatcher.onBuffer("{}");
        } else if (state.endsWith("COMPLETE")) {
            playing = false;
            dispatcher.onComplete("{}");
        }
    }

    @Override
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public void onDurationChanged(String providerId, double seconds) {
    }

    @Override
    public void onSeeked(String providerId, double seconds) {
        dispatcher.onSeeked("{}");
    }

    @Override
    public void onPlaybackRateChanged(String providerId, float rate) {
        dispatcher.onPlaybackRateChanged("{\"playbackRate\":" + rate + "}");
    }

    @Override
    public void onMediaInfo(String providerId, String json) {
        dispatcher.onMeta(json);
    }

    @Override
    public void onAudioTracks(String providerId, String json, int selected) {
        dispatcher.onAudioTracks(json);
    }

    @Override
    public void onCaptions(String providerId, String json, int selected) {
        dispatcher.onCaptionsList(json);
    }

    /**
     * The exception is stored under a new identifier that the error report carries, so the
     * dispatcher attaches it to the ErrorEvent.
     */
    @Override
    public void onError(String providerId, String message, String code, Exception exception) {
        playing = false;
        int identifier = dispatcher.exceptionCounter++;
        dispatcher.pendingExceptions.put(identifier, exception);
        try {
            dispatcher.onError(new JSONObject().put("message", message).put("exceptionIdentifier", identifier).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onPlaying() {
    }

    @Override
    public void onError(Exception e) {
    }
}
