/* Stand-in for the JW Player SDK (served by no registry): the base of the JavaScript-facing media providers */
package com.longtailvideo.jwplayer.exoplayer.bridge;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.exoplayer.MediaSink;
import com.longtailvideo.jwplayer.media.playlist.PlaylistSource;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the source and audio track a provider was told and answers the JavaScript queries from
 * them; subclasses do the playing.
 */
public abstract class BasePlayer implements JavascriptPlayer {
    protected PlayerConfig config;
    protected MediaSink mediaSink;
    private String providerId = "";
    private String url;
    private final Map<String, String> headers = new HashMap<>();
    private int audioTrack;

    protected BasePlayer(PlayerConfig config) {
        this.config = config;
    }

    public void setMediaSink(MediaSink mediaSink) {
        this.mediaSink = mediaSink;
    }

    public abstract long getCurrentPosition();

    public abstract long getDisplayPosition();

    public abstract long getDuration();

    public abstract boolean hasPlayableSource(PlaylistSource source);

    public String getProviderId() {
        return providerId;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    @Override
    public boolean setFullscreen(boolean fullscreen) {
        return true;
    }

    @Override
    public void attachMedia() {
    }

    @Override
    public void attachMedia(String providerId) {
        setProviderId(providerId);
    }

    @Override
    public boolean isAudioFile() {
        return false;
    }

    @Override
    public void load(String url, String mime, String type, String captions, boolean autoPlay, float startTime, boolean playRequested, float playbackRate) {
        this.url = url;
    }

    @Override
    public void mute(boolean mute) {
    }

    @Override
    public void play() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void seek(float seconds) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void setCurrentAudioTrack(int index) {
        this.audioTrack = index;
    }

    @Override
    public int getCurrentAudioTrack() {
        return audioTrack;
    }

    @Override
    public void setCurrentQuality(int index) {
    }

    @Override
    public boolean supports(String mimeType) {
        return mimeType != null && (mimeType.startsWith("video/") || mimeType.startsWith("audio/") || mimeType.contains("mpegurl") || mimeType.contains("dash"));
    }

    @Override
    public void setSubtitlesTrack(int index) {
    }

    @Override
    public void setPlaybackRate(float rate) {
    }

    @Override
    public void detachMedia() {
    }

    @Override
    public double getDurationJS() {
        return getDuration() / 1000.0;
    }

    @Override
    public double getPositionJS() {
        return getDisplayPosition() / 1000.0;
    }

    @Override
    public double getCurrentPositionJS() {
        return getCurrentPosition() / 1000.0;
    }

    @Override
    public String getAudioTracks() {
        return "[]";
    }

    @Override
    public String getQualityLevels() {
        return "[]";
    }

    @Override
    public int getTickInterval() {
        return 100;
    }
}
