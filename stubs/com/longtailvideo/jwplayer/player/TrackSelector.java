/* Stand-in for the JW Player SDK (served by no registry): the track lists of a source and the choices among them */
package com.longtailvideo.jwplayer.player;

import com.google.android.exoplayer2.Format;
import com.google.gson.Gson;
import com.longtailvideo.jwplayer.exoplayer.MediaSink;
import com.longtailvideo.jwplayer.media.audio.AudioTrack;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.quality.QualityLevel;
import java.util.LinkedList;
import java.util.List;

/**
 * The quality levels, audio tracks and captions of the current source, with the index chosen in
 * each of the three track types (0 video, 1 audio, 2 captions).
 */
public class TrackSelector {
    /**
     * Whether a caption track carries a label of its own.
     */
    public static class CaptionFilter {
        public boolean isLabeled(Format format) {
            return format.label != null && !format.label.isEmpty();
        }

        public boolean containsLabeled(List<Format> formats) {
            for (Format format : formats) {
                if (isLabeled(format)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Maps a caption track index to its place in the reported caption list, which leaves out the
     * unlabeled tracks when some are labeled.
     */
    public static class CaptionIndexMapper {
        public int toCaptionIndex(List<Format> formats, int trackIndex, boolean labeledOnly) {
            CaptionFilter filter = new CaptionFilter();
            int index = 0;
            for (int i = 0; i < trackIndex && i < formats.size(); i++) {
                if (!labeledOnly || filter.isLabeled(formats.get(i))) {
                    index++;
                }
            }
            return index;
        }
    }

    public PlayerCore player;
    public final MediaSink mediaSink;
    public final String providerId;
    public boolean initialized;
    public boolean captionsReported;
    public final int[] selectedTracks = new int[3];
    public final LinkedList<QualityLevel> qualityLevels = new LinkedList<>();
    public final LinkedList<AudioTrack> audioTracks = new LinkedList<>();
    public final LinkedList<Caption> captions = new LinkedList<>();
    public final CaptionFilter captionFilter = new CaptionFilter();
    public final CaptionIndexMapper captionIndexMapper = new CaptionIndexMapper();

    public TrackSelector(PlayerCore player, MediaSink mediaSink, String providerId) {
        this.player = player;
        this.mediaSink = mediaSink;
        this.providerId = providerId;
    }

    public static String toJson(List<?> items) {
        return new Gson().toJson(items);
    }

    public void selectTrack(int trackType, int index) {
        selectedTracks[trackType] = index;
        if (player != null) {
            player.selectTrack(trackType, index);
        }
    }

    public void reportCaptions(List<Caption> captions, int selected) {
        captionsReported = true;
        mediaSink.onCaptions(providerId, toJson(captions), selected);
    }
}
