/* Stand-in for the JW Player SDK (served by no registry): the captions list event */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.captions.Caption;
import java.util.List;

public class CaptionsListEvent {
    private final List<Caption> captions;

    public CaptionsListEvent(List<Caption> captions) {
        this.captions = captions;
    }

    public List<Caption> getCaptions() {
        return captions;
    }
}
