/* Stand-in for the JW Player SDK (served by no registry): the player's setup */
package com.longtailvideo.jwplayer.configuration;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import java.util.ArrayList;
import java.util.List;

public class PlayerConfig {
    private final List<PlaylistItem> playlist;
    private final boolean autostart;
    private final boolean mute;
    private final boolean controls;
    private final boolean repeat;

    PlayerConfig(Builder builder) {
        playlist = builder.playlist;
        autostart = builder.autostart;
        mute = builder.mute;
        controls = builder.controls;
        repeat = builder.repeat;
    }

    public List<PlaylistItem> getPlaylist() {
        return playlist;
    }

    public boolean getAutostart() {
        return autostart;
    }

    public boolean isMuted() {
        return mute;
    }

    public static class Builder {
        private List<PlaylistItem> playlist = new ArrayList<>();
        private boolean autostart;
        private boolean mute;
        private boolean controls = true;
        private boolean repeat;

        public Builder playlist(List<PlaylistItem> playlist) {
            this.playlist = playlist;
            return this;
        }

        public Builder autostart(boolean autostart) {
            this.autostart = autostart;
            return this;
        }

        public Builder mute(boolean mute) {
            this.mute = mute;
            return this;
        }

        public Builder controls(boolean controls) {
            this.controls = controls;
            return this;
        }

        public Builder repeat(boolean repeat) {
            this.repeat = repeat;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
