/* Stand-in for the JW Player SDK (served by no registry): the preparation of media items before they are reported */
package com.longtailvideo.jwplayer.utils;

import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import java.util.List;

/**
 * The stand-in neither resolves files nor rewrites items, so there is nothing to prepare.
 */
public final class MediaItemUtils {
    private MediaItemUtils() {
    }

    public static void preparePlaylistItem(PlaylistItem item) {
    }

    public static void prepareCaptions(List<Caption> captions) {
    }
}
