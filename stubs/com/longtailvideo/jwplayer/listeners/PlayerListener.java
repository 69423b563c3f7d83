/* Stand-in for the JW Player SDK (served by no registry): what the player core reports about playback */
package com.longtailvideo.jwplayer.listeners;

public interface PlayerListener {
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onTracksChanged();

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onError(Exception exception);
}
