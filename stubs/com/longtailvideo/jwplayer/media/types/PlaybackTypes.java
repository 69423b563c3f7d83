/* Stand-in for the JW Player SDK (served by no registry): the kinds of stream */
package com.longtailvideo.jwplayer.media.types;

public final class PlaybackTypes {
    public static final int PROGRESSIVE = 0;
    public static final int HLS = 1;
    public static final int DASH = 2;

    private PlaybackTypes() {
    }

    public static int fromString(String type) {
        if ("hls".equalsIgnoreCase(type)) {
            return HLS;
        }
        if ("dash".equalsIgnoreCase(type)) {
            return DASH;
        }
        return PROGRESSIVE;
    }
}
