/* Stand-in for the JW Player SDK (served by no registry): an error reported by the player */
package com.longtailvideo.jwplayer.errors;

public class PlayerError {
    public final String message;
    public final ErrorCode code;

    public PlayerError(String message, ErrorCode code) {
        this.message = message;
        this.code = code;
    }
}
