/* Stand-in for the JW Player SDK (served by no registry): one source of a playlist item */
package com.longtailvideo.jwplayer.media.playlist;

public class PlaylistSource {
    private final String file;

    public PlaylistSource(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }
}
