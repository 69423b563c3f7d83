/* Stand-in for the JW Player SDK (served by no registry): a listener of one event */
package com.longtailvideo.jwplayer.events.listeners.advertising;

import com.longtailvideo.jwplayer.events.AdRequestEvent;

public interface OnAdRequestListener {
    void onAdRequest(AdRequestEvent event);
}
