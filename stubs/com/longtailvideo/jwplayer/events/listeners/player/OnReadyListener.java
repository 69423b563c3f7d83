/* Stand-in for the JW Player SDK (served by no registry): a listener of one event */
package com.longtailvideo.jwplayer.events.listeners.player;

import com.longtailvideo.jwplayer.events.ReadyEvent;

public interface OnReadyListener {
    void onReady(ReadyEvent event);
}
