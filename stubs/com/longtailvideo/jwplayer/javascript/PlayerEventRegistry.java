/* Stand-in for the JW Player SDK (served by no registry): where the player's event listeners register */
package com.longtailvideo.jwplayer.javascript;

import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdBreakEndListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdCompleteListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdErrorListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdPauseListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdPlayListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdSkippedListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdTimeListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnBeforePlayListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnAudioTrackChangedListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnAudioTracksListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnBufferChangeListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnBufferListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnCaptionsChangedListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnCaptionsListListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnCompleteListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnControlBarVisibilityListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnErrorListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnFullscreenListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnIdleListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnLevelsChangedListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnLevelsListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnMuteListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnPauseListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnPlayListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnPlaybackRateChangedListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnPlaylistItemListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnPlaylistListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnSetupErrorListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnTimeListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnVisualQualityListener;

/**
 * The listener registrations and the error dispatch that the player offers its host.
 */
public interface PlayerEventRegistry {
    void addAdBreakEndListener(OnAdBreakEndListener listener);

    void addAdCompleteListener(OnAdCompleteListener listener);

    void addAdErrorListener(OnAdErrorListener listener);

    void addAdPauseListener(OnAdPauseListener listener);

    void addAdPlayListener(OnAdPlayListener listener);

    void addAdSkippedListener(OnAdSkippedListener listener);

    void addAdTimeListener(OnAdTimeListener listener);

    void addBeforePlayListener(OnBeforePlayListener listener);

    void addAudioTrackChangedListener(OnAudioTrackChangedListener listener);

    void addAudioTracksListener(OnAudioTracksListener listener);

    void addBufferChangeListener(OnBufferChangeListener listener);

    void addBufferListener(OnBufferListener listener);

    void addCaptionsChangedListener(OnCaptionsChangedListener listener);

    void addCaptionsListListener(OnCaptionsListListener listener);

    void addCompleteListener(OnCompleteListener listener);

    boolean removeControlBarListener(OnControlBarVisibilityListener listener);

    void addControlBarListener(OnControlBarVisibilityListener listener);

    void addErrorListener(OnErrorListener listener);

    void addFullscreenListener(OnFullscreenListener listener);

    void addIdleListener(OnIdleListener listener);

    void addLevelsListener(OnLevelsListener listener);

    void addLevelsChangedListener(OnLevelsChangedListener listener);

    void addMuteListener(OnMuteListener listener);

    void addPauseListener(OnPauseListener listener);

    void addPlayListener(OnPlayListener listener);

    void addPlaybackRateListener(OnPlaybackRateChangedListener listener);

    void addPlaylistListener(OnPlaylistListener listener);

    void addPlaylistItemListener(OnPlaylistItemListener listener);

    void addSetupErrorListener(OnSetupErrorListener listener);

    void addTimeListener(OnTimeListener listener);

    void addVisualQualityListener(OnVisualQualityListener listener);

    void dispatchError(String message, Exception exception);
}
