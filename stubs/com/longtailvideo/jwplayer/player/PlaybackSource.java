/* Stand-in for the JW Player SDK (served by no registry): the media source that prepares a player core */
package com.longtailvideo.jwplayer.player;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.listeners.MediaEventListener;
import java.util.Map;

/**
 * Prepares one source at a time: a new player core is handed to the listener, then prepared.
 */
public class PlaybackSource {
    private MediaEventListener listener;
    private PlayerConfig config;
    private PlayerCore core;

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setListener(MediaEventListener listener) {
        this.listener = listener;
    }

    /**
     * Only url and positionMs are used here; the remote flag, reset flag, stream type, headers and
     * playback rate are ignored, so every source is prepared the same way whatever kind of stream
     * it is.
     */
    public void prepare(String url, boolean isRemote, long positionMs, boolean resetPosition, int playbackType, Map<String, String> headers, float playbackRate) {
        core = new PlayerCore(url);
        if (listener != null) {
            listener.attachPlayer(core);
        }
        if (positionMs > 0) {
            core.seekTo(positionMs);
        }
        core.prepare();
    }

    public void release(boolean resetDelegate) {
        if (core != null) {
            core.stop();
            core = null;
        }
    }
}
