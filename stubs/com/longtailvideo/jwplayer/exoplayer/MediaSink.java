/* Stand-in for the JW Player SDK (served by no registry): what a media provider reports to the player */
package com.longtailvideo.jwplayer.exoplayer;

public interface MediaSink {
    void onPlayerAttached(String providerId);

    void onReady(String providerId);

    void onStateChanged(String providerId, String state);

    void setPlaying(boolean playing);

    void onDurationChanged(String providerId, double seconds);

    void onSeeked(String providerId, double seconds);

    void onPlaybackRateChanged(String providerId, float rate);

    void onMediaInfo(String providerId, String json);

    void onAudioTracks(String providerId, String json, int selected);

    void onCaptions(String providerId, String json, int selected);

    void onError(String providerId, String message, String code, Exception exception);
}
