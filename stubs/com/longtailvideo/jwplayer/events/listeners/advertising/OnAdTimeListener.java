/* Stand-in for the JW Player SDK (served by no registry): a listener of one event */
package com.longtailvideo.jwplayer.events.listeners.advertising;

import com.longtailvideo.jwplayer.events.AdTimeEvent;

public interface OnAdTimeListener {
    void onAdTime(AdTimeEvent event);
}
