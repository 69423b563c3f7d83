/*
 * Collects media metadata from a PlayerCore and reports it two ways. On track changes it reads the
 * selected video and audio formats, merges them into the last saved MediaMetadata and sends the
 * result as a string to the MediaSink under the provider id. On timed metadata it gathers ID3
 * frames and dispatches them as a MetadataEvent through the JavaScript event dispatcher. The saved
 * metadata is the only state that changes, and only track changes touch it; the other listener
 * callbacks do nothing.
 */
package com.longtailvideo.jwplayer.exoplayer.bridge;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.Format;
import com.longtailvideo.jwplayer.events.MetadataEvent;
import com.longtailvideo.jwplayer.exoplayer.MediaSink;
import com.longtailvideo.jwplayer.javascript.JavascriptEventDispatcher;
import com.longtailvideo.jwplayer.listeners.MetadataListener;
import com.longtailvideo.jwplayer.listeners.PlayerListener;
import com.longtailvideo.jwplayer.media.metadata.MediaMetadata;
import com.longtailvideo.jwplayer.player.PlayerCore;

import java.util.ArrayList;
import java.util.List;

public final class MetadataReporter implements MetadataListener, PlayerListener {
    /**
     * Null until the first save; each save starts from a copy of it, so video and audio fields
     * accumulate across track changes.
     */
    private MediaMetadata metadata;
    private final JavascriptEventDispatcher eventDispatcher;
    private final MediaSink eventSink;
    private final String providerId;
    private final PlayerCore player;
    
    public MetadataReporter(PlayerCore player, MediaSink eventSink, JavascriptEventDispatcher eventDispatcher, String providerId) {
        this.player = player;
        this.eventSink = eventSink;
        this.eventDispatcher = eventDispatcher;
        this.providerId = providerId;
    }
    
    private MediaMetadata.Builder newMetadataBuilder() {
        return metadata == null ? new MediaMetadata.Builder() : new MediaMetadata.Builder(metadata);
    }
    
    private void saveMetadata(MediaMetadata.Builder newMetadata) {
        // Replaces the saved value and reports its full string form each time, even when only one
        // group of fields changed.
        this.metadata = newMetadata.build();
        this.eventSink.onMediaInfo(providerId, metadata.toString());
    }
    
    @Override
    public final void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, final float pixelWidthHeightRatio) {
    
    }
    
    /**
     * Only Id3Frame entries are kept; other entry types, such as event messages, are skipped. The
     * result is dispatched but not saved, and the builder starts empty.
     */
    @Override
    public final void onMetadata(Metadata metadata) {
        List<Id3Frame> id3Metadata = new ArrayList<Id3Frame>();
        for (int i = 0; i < metadata.length(); i++) {
            if (metadata.get(i) instanceof Id3Frame) {
                id3Metadata.add((Id3Frame) metadata.get(i));
            }
        }
        
        MediaMetadata.Builder newMetadata = new MediaMetadata.Builder().setId3Frames(id3Metadata);
        MetadataEvent metaUpdate = new MetadataEvent(newMetadata.build());
        eventDispatcher.dispatchEvent(metaUpdate);
    }
    
    @Override
    public final void onError(Exception exception) {
    }
    
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }
    
    @Override
    public final void onTracksChanged() {
        List<Format> videoFormats = player.getFormats(0);
        // Video fields are read only when there is more than one video format.
        if (videoFormats.size() > 1) {
            int selectedIndex = player.getSelectedTrackIndex(0);
            // The selected index is shifted down by one, matching a list where an extra level sits
            // at 0: index 3 reads format 2, while 0 and 1 both read format 0.
            if (selectedIndex > 0) {
                selectedIndex = selectedIndex - 1;
            }
            Format format = videoFormats.get(selectedIndex);
            
            saveMetadata(newMetadataBuilder()
                    .setVideoBitrate(format.bitrate)
                    .setFrameRate(format.frameRate)
                    .setHeight(format.height)
                    .setWidth(format.width)
                    .setVideoLabel(format.id)
                    .setVideoMimeType(format.sampleMimeType));
        }
        
        List<Format> audioFormats = player.getFormats(1);
        // Audio uses the selected index unchanged, again only when there is more than one format.
        if (audioFormats.size() > 1) {
            Format format = audioFormats.get(player.getSelectedTrackIndex(1));
            
            // When both blocks run, this save starts from the one just made, so the last report
            // carries video and audio fields together.
            saveMetadata(newMetadataBuilder()
                    .setChannelCount(format.channelCount)
                    .setSampleRate(format.sampleRate)
                    .setAudioBitrate(format.bitrate)
                    .setLanguage(format.language)
                    .setAudioMimeType(format.sampleMimeType));
        }
    }
}
