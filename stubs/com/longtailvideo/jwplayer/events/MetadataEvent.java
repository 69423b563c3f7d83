/* Stand-in for the JW Player SDK (served by no registry): the native metadata event */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.metadata.MediaMetadata;

public class MetadataEvent {
    private final MediaMetadata metadata;

    public MetadataEvent(MediaMetadata metadata) {
        this.metadata = metadata;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }
}
