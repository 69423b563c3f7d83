/* Stand-in for the JW Player SDK (served by no registry): its event parser */
package com.longtailvideo.jwplayer.events.parser;

import com.longtailvideo.jwplayer.events.*;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the JSON that the player reports into events. Only the fields that someone reads are
 * taken from it; the other events carry nothing.
 */
public final class EventParser {
    private EventParser() {
    }

    private static JSONObject read(String json) {
        try {
            return new JSONObject(json == null || json.isEmpty() ? "{}" : json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static FullscreenEvent parseFullscreen(String json) {
        return new FullscreenEvent(read(json).optBoolean("fullscreen"));
    }

    public static PlaylistItemEvent parsePlaylistItem(String json) {
        JSONObject object = read(json);
        JSONObject item = object.optJSONObject("item");
        return new PlaylistItemEvent(object.optInt("index"), PlaylistItem.fromJson(item == null ? new JSONObject() : item));
    }

    public static float parsePlaybackRate(String json) {
        return (float) read(json).optDouble("playbackRate", 1);
    }

    public static MetaEvent parseMeta(String json) {
        return new MetaEvent(read(json).toString());
    }

    public static AdBreakEndEvent parseAdBreakEnd(String json) {
        return new AdBreakEndEvent();
    }

    public static AdBreakStartEvent parseAdBreakStart(String json) {
        return new AdBreakStartEvent();
    }

    public static AdClickEvent parseAdClick(String json) {
        return new AdClickEvent();
    }

    public static AdCompanionsEvent parseAdCompanions(String json) {
        return new AdCompanionsEvent();
    }

    public static AdCompleteEvent parseAdComplete(String json) {
        return new AdCompleteEvent();
    }

    public static AdErrorEvent parseAdError(String json) {
        return new AdErrorEvent();
    }

    public static AdImpressionEvent parseAdImpression(String json) {
        return new AdImpressionEvent();
    }

    public static AdPauseEvent parseAdPause(String json) {
        return new AdPauseEvent();
    }

    public static AdPlayEvent parseAdPlay(String json) {
        return new AdPlayEvent();
    }

    public static AdRequestEvent parseAdRequest(String json) {
        return new AdRequestEvent();
    }

    public static AdScheduleEvent parseAdSchedule(String json) {
        return new AdScheduleEvent();
    }

    public static AdSkippedEvent parseAdSkipped(String json) {
        return new AdSkippedEvent();
    }

    public static AdStartedEvent parseAdStarted(String json) {
        return new AdStartedEvent();
    }

    public static AdTimeEvent parseAdTime(String json) {
        return new AdTimeEvent();
    }

    public static AudioTrackChangedEvent parseAudioTrackChanged(String json) {
        return new AudioTrackChangedEvent();
    }

    public static AudioTracksEvent parseAudioTracks(String json) {
        return new AudioTracksEvent();
    }

    public static BufferChangeEvent parseBufferChange(String json) {
        return new BufferChangeEvent();
    }

    public static BufferEvent parseBuffer(String json) {
        return new BufferEvent();
    }

    public static CaptionsChangedEvent parseCaptionsChanged(String json) {
        return new CaptionsChangedEvent();
    }

    public static ControlsEvent parseControls(String json) {
        return new ControlsEvent();
    }

    public static FirstFrameEvent parseFirstFrame(String json) {
        return new FirstFrameEvent();
    }

    public static IdleEvent parseIdle(String json) {
        return new IdleEvent();
    }

    public static LevelsChangedEvent parseLevelsChanged(String json) {
        return new LevelsChangedEvent();
    }

    public static LevelsEvent parseLevels(String json) {
        return new LevelsEvent();
    }

    public static MuteEvent parseMute(String json) {
        return new MuteEvent();
    }

    public static PauseEvent parsePause(String json) {
        return new PauseEvent();
    }

    public static PlayEvent parsePlay(String json) {
        return new PlayEvent();
    }

    public static ReadyEvent parseReady(String json) {
        return new ReadyEvent();
    }

    public static RelatedCloseEvent parseRelatedClose(String json) {
        return new RelatedCloseEvent();
    }

    public static RelatedOpenEvent parseRelatedOpen(String json) {
        return new RelatedOpenEvent();
    }

    public static RelatedPlayEvent parseRelatedPlay(String json) {
        return new RelatedPlayEvent();
    }

    public static SeekEvent parseSeek(String json) {
        return new SeekEvent();
    }

    public static SeekedEvent parseSeeked(String json) {
        return new SeekedEvent();
    }

    public static SetupErrorEvent parseSetupError(String json) {
        return new SetupErrorEvent();
    }

    public static SharingClickEvent parseSharingClick(String json) {
        return new SharingClickEvent();
    }

    /**
     * The json argument is ignored here and a TimeEvent is built with no arguments, so none of the
     * playback position or duration that the SDK's TimeEvent reports is taken from the player's
     * JSON.
     */
    public static TimeEvent parseTime(String json) {
        return new TimeEvent();
    }

    public static VisualQualityEvent parseVisualQuality(String json) {
        return new VisualQualityEvent();
    }
}
