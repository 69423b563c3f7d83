/* Stand-in for the JW Player SDK (served by no registry): the playlist item event */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

public class PlaylistItemEvent {
    /**
     * Unlike the SDK event, no getIndex getter here.
     */
    private final int index;
    private final PlaylistItem playlistItem;

    public PlaylistItemEvent(int index, PlaylistItem playlistItem) {
        this.index = index;
        this.playlistItem = playlistItem;
    }

    public PlaylistItem getPlaylistItem() {
        return playlistItem;
    }
}
