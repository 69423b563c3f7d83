/* Stand-in for the JW Player SDK (served by no registry): the quality level factory */
package com.longtailvideo.jwplayer.media.quality;

public final class QualityLevelFactory {
    private QualityLevelFactory() {
    }

    /**
     * The automatic level, ranked above every real one.
     */
    public static QualityLevel createAuto() {
        return new QualityLevel("Auto", 0, 0, Integer.MAX_VALUE);
    }

    public static QualityLevel create(int width, int height, int bitrate) {
        return new QualityLevel(height + "p", width, height, bitrate);
    }
}
