/* Stand-in for the JW Player SDK (served by no registry): the native player; it renders nothing */
package com.longtailvideo.jwplayer.player;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.longtailvideo.jwplayer.listeners.AdEventListener;
import com.longtailvideo.jwplayer.listeners.JsCommandListener;
import com.longtailvideo.jwplayer.listeners.MetadataListener;
import com.longtailvideo.jwplayer.listeners.PlayerListener;
import com.longtailvideo.jwplayer.listeners.ProviderListener;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the playback state of one prepared source and reports its changes the way a real player
 * would: buffering, then ready, then playing while play is wanted. It renders nothing and has no
 * tracks of its own.
 */
public class PlayerCore {
    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;

    /**
     * The listeners that the core reports to.
     */
    public static final class EventDispatcher {
        final Set<PlayerListener> playerListeners = new CopyOnWriteArraySet<>();
        final Set<ProviderListener> providerListeners = new CopyOnWriteArraySet<>();
        final Set<Object> otherListeners = new CopyOnWriteArraySet<>();
        MetadataListener metadataListener;

        public void addListener(PlayerListener listener) {
            playerListeners.add(listener);
        }

        public void addListener(ProviderListener listener) {
            providerListeners.add(listener);
        }

        public void addListener(AdEventListener listener) {
            otherListeners.add(listener);
        }

        public void addListener(JsCommandListener listener) {
            otherListeners.add(listener);
        }

        public void removeListener(PlayerListener listener) {
            playerListeners.remove(listener);
        }

        public void removeListener(ProviderListener listener) {
            providerListeners.remove(listener);
        }

        public void removeListener(AdEventListener listener) {
            otherListeners.remove(listener);
        }

        public void removeListener(JsCommandListener listener) {
            otherListeners.remove(listener);
        }

        public void setMetadataListener(MetadataListener listener) {
            metadataListener = listener;
        }
    }

    private final EventDispatcher eventDispatcher = new EventDispatcher();
    private final String url;
    private final int[] selectedTracks = new int[3];
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long position;
    private float volume = 1f;
    private float speed = 1f;

    public PlayerCore(String url) {
        this.url = url;
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    /**
     * A source without an address cannot be played: that is reported as an error. Any other
     * source becomes ready at once.
     */
    public void prepare() {
        if (url == null || url.trim().isEmpty()) {
            state = STATE_IDLE;
            for (PlayerListener listener : eventDispatcher.playerListeners) {
                listener.onError(new IllegalArgumentException("No playable source"));
            }
            return;
        }
        setState(STATE_BUFFERING);
        setState(STATE_READY);
    }

    private void setState(int newState) {
        state = newState;
        for (PlayerListener listener : eventDispatcher.playerListeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (state != STATE_IDLE) {
            setState(state);
        }
    }

    public void stop() {
        playWhenReady = false;
        state = STATE_IDLE;
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, positionMs);
    }

    public void seekToDefaultPosition() {
        position = 0;
    }

    public long getCurrentPosition() {
        return position;
    }

    /**
     * Always 0 in this stub because no media is ever loaded, whereas a real player reports the
     * length of the prepared media.
     */
    public long getDuration() {
        return 0;
    }

    public int getBufferedPercentage() {
        return state == STATE_READY ? 100 : 0;
    }

    /**
     * The volume is only stored and never read, since this stub sounds nothing.
     */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setPlaybackSpeed(float speed) {
        this.speed = speed;
        for (ProviderListener listener : eventDispatcher.providerListeners) {
            listener.onPlaybackParametersChanged(new PlaybackParameters(speed));
        }
    }

    /**
     * Always an empty list here for every track type, so callers find no video, audio or caption
     * formats to build levels or tracks from; a real player lists the formats of the prepared
     * source.
     */
    public List<Format> getFormats(int trackType) {
        return Collections.emptyList();
    }

    public int getSelectedTrackIndex(int trackType) {
        return selectedTracks[trackType];
    }

    public void selectTrack(int trackType, int index) {
        selectedTracks[trackType] = index;
    }
}
