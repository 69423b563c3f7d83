/*
 * Declares the player commands and queries a WebView page can call. Every method carries
 * @JavascriptInterface, which on Android makes it reachable from JavaScript once an implementing
 * object is added with addJavascriptInterface. The page drives playback through load, play, pause,
 * seek, stop and the track setters, and reads state through the getters. WebView calls these
 * methods on its own background thread rather than the main thread, so an implementation must move
 * any thread-bound work itself.
 */
package com.longtailvideo.jwplayer.exoplayer.bridge;

import android.webkit.JavascriptInterface;

public interface JavascriptPlayer {
    @JavascriptInterface
    void setProviderId(String providerId);
    
    @JavascriptInterface
    boolean setFullscreen(boolean fullscreen);
    
    @JavascriptInterface
    void attachMedia();
    
    @JavascriptInterface
    void attachMedia(String providerId);
    
    @JavascriptInterface
    boolean isAudioFile();
    
    @JavascriptInterface
    void load(String url, String mime, String type, String captions, boolean autoPlay, float startTime, boolean playRequested, float playbackRate);
    
    @JavascriptInterface
    void mute(boolean mute);
    
    @JavascriptInterface
    void play();
    
    @JavascriptInterface
    void pause();
    
    @JavascriptInterface
    void seek(float seconds);
    
    @JavascriptInterface
    void stop();
    
    @JavascriptInterface
    void setCurrentAudioTrack(int index);
    
    @JavascriptInterface
    int getCurrentAudioTrack();
    
    @JavascriptInterface
    void setCurrentQuality(int index);
    
    @JavascriptInterface
    boolean supports(String mimeType);
    
    @JavascriptInterface
    void setSubtitlesTrack(int index);
    
    @JavascriptInterface
    void setPlaybackRate(float rate);
    
    @JavascriptInterface
    void detachMedia();
    
    @JavascriptInterface
    int getBufferPercentage();
    
    @JavascriptInterface
    double getDurationJS();
    
    @JavascriptInterface
    double getPositionJS();
    
    @JavascriptInterface
    double getCurrentPositionJS();
    
    @JavascriptInterface
    String getAudioTracks();
    
    @JavascriptInterface
    String getQualityLevels();
    
    @JavascriptInterface
    int getTickInterval();
}
