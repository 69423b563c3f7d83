/* Stand-in for the JW Player SDK (served by no registry): a listener of one event */
package com.longtailvideo.jwplayer.events.listeners.advertising;

import com.longtailvideo.jwplayer.events.AdScheduleEvent;

public interface OnAdScheduleListener {
    void onAdSchedule(AdScheduleEvent event);
}
