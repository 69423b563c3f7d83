/* Stand-in for the JW Player SDK (served by no registry): a listener of one event */
package com.longtailvideo.jwplayer.events.listeners.related;

import com.longtailvideo.jwplayer.events.RelatedOpenEvent;

public interface OnRelatedOpenListener {
    void onRelatedOpen(RelatedOpenEvent event);
}
