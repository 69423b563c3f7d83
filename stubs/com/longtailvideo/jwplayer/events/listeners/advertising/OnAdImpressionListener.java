/* Stand-in for the JW Player SDK (served by no registry): a listener of one event */
package com.longtailvideo.jwplayer.events.listeners.advertising;

import com.longtailvideo.jwplayer.events.AdImpressionEvent;

public interface OnAdImpressionListener {
    void onAdImpression(AdImpressionEvent event);
}
