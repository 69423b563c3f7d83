/* Stand-in for the JW Player SDK (served by no registry): the meta event */
package com.longtailvideo.jwplayer.events;

public class MetaEvent {
    private final String metadata;

    public MetaEvent(String metadata) {
        this.metadata = metadata;
    }

    public String getMetadata() {
        return metadata;
    }
}
