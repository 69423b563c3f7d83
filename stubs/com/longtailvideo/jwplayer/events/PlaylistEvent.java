/* Stand-in for the JW Player SDK (served by no registry): the playlist event */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import java.util.List;

public class PlaylistEvent {
    private final List<PlaylistItem> playlist;

    public PlaylistEvent(List<PlaylistItem> playlist) {
        this.playlist = playlist;
    }

    public List<PlaylistItem> getPlaylist() {
        return playlist;
    }
}
