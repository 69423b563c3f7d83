/* Stand-in for the JW Player SDK (served by no registry): a listener of one event */
package com.longtailvideo.jwplayer.events.listeners.player;

import com.longtailvideo.jwplayer.events.FirstFrameEvent;

public interface OnFirstFrameListener {
    void onFirstFrame(FirstFrameEvent event);
}
