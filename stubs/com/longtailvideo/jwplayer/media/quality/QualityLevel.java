/* Stand-in for the JW Player SDK (served by no registry): one quality level */
package com.longtailvideo.jwplayer.media.quality;

/**
 * Ordered by bitrate, then by height.
 */
public class QualityLevel implements Comparable<QualityLevel> {
    final String label;
    final int width;
    final int height;
    final int bitrate;
    private int trackIndex;

    QualityLevel(String label, int width, int height, int bitrate) {
        this.label = label;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    @Override
    public int compareTo(QualityLevel other) {
        if (bitrate != other.bitrate) {
            return Integer.compare(bitrate, other.bitrate);
        }
        return Integer.compare(height, other.height);
    }
}
