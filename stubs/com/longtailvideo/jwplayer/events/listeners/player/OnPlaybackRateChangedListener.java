/* Stand-in for the JW Player SDK (served by no registry): a listener of one event */
package com.longtailvideo.jwplayer.events.listeners.player;

public interface OnPlaybackRateChangedListener {
    void onPlaybackRateChanged(float rate);
}
