/* Stand-in for the JW Player SDK (served by no registry): one audio track */
package com.longtailvideo.jwplayer.media.audio;

public class AudioTrack {
    private String language;
    private String mimeType;
    private String label;
    private boolean defaultTrack;
    private boolean autoSelect;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDefaultTrack(boolean defaultTrack) {
        this.defaultTrack = defaultTrack;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }
}
