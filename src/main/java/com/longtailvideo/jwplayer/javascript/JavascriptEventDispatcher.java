/*
 * Carries player events reported by JavaScript in an Android WebView to native listener callbacks.
 * Each @JavascriptInterface method turns its payload (a string, or a boolean for control bar
 * visibility) into a typed event on the calling bridge thread. It then posts a Runnable to the
 * Handler given at construction, and that Runnable walks the matching listener set and calls each
 * non-null listener with the one event instance. Listener sets are copy-on-write sets, filled
 * through the registry add methods, so they can change on any thread while a dispatch runs. Native
 * code feeds the same path: dispatchError and dispatchEvent post to the error and meta listeners.
 * An exception stored in pendingExceptions under an integer key is attached to the later
 * JavaScript error report that names that key.
 */
package com.longtailvideo.jwplayer.javascript;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.longtailvideo.jwplayer.events.AdBreakEndEvent;
import com.longtailvideo.jwplayer.events.AdBreakStartEvent;
import com.longtailvideo.jwplayer.events.AdClickEvent;
import com.longtailvideo.jwplayer.events.AdCompanionsEvent;
import com.longtailvideo.jwplayer.events.AdCompleteEvent;
import com.longtailvideo.jwplayer.events.AdErrorEvent;
import com.longtailvideo.jwplayer.events.AdImpressionEvent;
import com.longtailvideo.jwplayer.events.AdPauseEvent;
import com.longtailvideo.jwplayer.events.AdPlayEvent;
import com.longtailvideo.jwplayer.events.AdRequestEvent;
import com.longtailvideo.jwplayer.events.AdScheduleEvent;
import com.longtailvideo.jwplayer.events.AdSkippedEvent;
import com.longtailvideo.jwplayer.events.AdStartedEvent;
import com.longtailvideo.jwplayer.events.AdTimeEvent;
import com.longtailvideo.jwplayer.events.AudioTrackChangedEvent;
import com.longtailvideo.jwplayer.events.AudioTracksEvent;
import com.longtailvideo.jwplayer.events.BeforeCompleteEvent;
import com.longtailvideo.jwplayer.events.BeforePlayEvent;
import com.longtailvideo.jwplayer.events.BufferChangeEvent;
import com.longtailvideo.jwplayer.events.BufferEvent;
import com.longtailvideo.jwplayer.events.CaptionsChangedEvent;
import com.longtailvideo.jwplayer.events.CaptionsListEvent;
import com.longtailvideo.jwplayer.events.CompleteEvent;
import com.longtailvideo.jwplayer.events.ControlBarVisibilityEvent;
import com.longtailvideo.jwplayer.events.ControlsEvent;
import com.longtailvideo.jwplayer.events.DisplayClickEvent;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.FirstFrameEvent;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.IdleEvent;
import com.longtailvideo.jwplayer.events.LevelsChangedEvent;
import com.longtailvideo.jwplayer.events.LevelsEvent;
import com.longtailvideo.jwplayer.events.MetaEvent;
import com.longtailvideo.jwplayer.events.MetadataEvent;
import com.longtailvideo.jwplayer.events.MuteEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.PlaylistCompleteEvent;
import com.longtailvideo.jwplayer.events.PlaylistEvent;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.RelatedCloseEvent;
import com.longtailvideo.jwplayer.events.RelatedOpenEvent;
import com.longtailvideo.jwplayer.events.RelatedPlayEvent;
import com.longtailvideo.jwplayer.events.SeekEvent;
import com.longtailvideo.jwplayer.events.SeekedEvent;
import com.longtailvideo.jwplayer.events.SetupErrorEvent;
import com.longtailvideo.jwplayer.events.SharingClickEvent;
import com.longtailvideo.jwplayer.events.SharingCloseEvent;
import com.longtailvideo.jwplayer.events.SharingOpenEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.events.VisualQualityEvent;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdBreakEndListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdBreakStartListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdClickListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdCompanionsListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdCompleteListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdErrorListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdImpressionListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdPauseListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdPlayListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdRequestListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdScheduleListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdSkippedListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdStartedListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnAdTimeListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnBeforeCompleteListener;
import com.longtailvideo.jwplayer.events.listeners.advertising.OnBeforePlayListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnAudioTrackChangedListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnAudioTracksListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnBufferChangeListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnBufferListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnCaptionsChangedListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnCaptionsListListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnCompleteListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnControlBarVisibilityListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnControlsListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnDisplayClickListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnErrorListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnFirstFrameListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnFullscreenListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnIdleListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnLevelsChangedListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnLevelsListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnMetaListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnMuteListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnPauseListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnPlayListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnPlaybackRateChangedListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnPlaylistCompleteListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnPlaylistItemListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnPlaylistListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnReadyListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnSeekListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnSeekedListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnSetupErrorListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnTimeListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnVisualQualityListener;
import com.longtailvideo.jwplayer.events.listeners.related.OnRelatedCloseListener;
import com.longtailvideo.jwplayer.events.listeners.related.OnRelatedOpenListener;
import com.longtailvideo.jwplayer.events.listeners.related.OnRelatedPlayListener;
import com.longtailvideo.jwplayer.events.parser.EventParser;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.utils.MediaItemUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the registry, so callers register through the add and remove methods while the bridge
 * methods read those same sets. The object's whole state is the handler, one listener set per
 * event kind, the pending-exception map and its counter.
 */
public final class JavascriptEventDispatcher implements PlayerEventRegistry {
    /**
     * Every listener call is posted here instead of running inside the bridge method, so listeners
     * run on the thread that owns this Handler's Looper. Runnables posted to one Handler run in
     * the order they were posted, so listeners see events in the order the bridge methods were
     * called.
     */
    private final Handler handler;
    /**
     * One copy-on-write set per event kind. Adding a listener equal to one already present is
     * ignored. Iteration works on a snapshot, so a listener that adds or removes listeners during
     * its callback cannot disturb the loop in progress or cause a ConcurrentModificationException.
     * These sets accept null entries, which is why every dispatch loop checks for null. The fields
     * are package-private, so other classes in this package can reach the sets directly.
     */
    final Set<OnReadyListener> readyListeners = new CopyOnWriteArraySet();
    final Set<OnSetupErrorListener> setupErrorListeners = new CopyOnWriteArraySet();
    final Set<OnPlaylistListener> playlistListeners = new CopyOnWriteArraySet();
    final Set<OnPlaylistItemListener> playlistItemListeners = new CopyOnWriteArraySet();
    final Set<OnPlayListener> playListeners = new CopyOnWriteArraySet();
    final Set<OnPauseListener> pauseListeners = new CopyOnWriteArraySet();
    final Set<OnBufferListener> bufferListeners = new CopyOnWriteArraySet();
    final Set<OnIdleListener> idleListeners = new CopyOnWriteArraySet();
    final Set<OnErrorListener> errorListeners = new CopyOnWriteArraySet();
    final Set<OnSeekListener> seekListeners = new CopyOnWriteArraySet();
    final Set<OnTimeListener> timeListeners = new CopyOnWriteArraySet();
    final Set<OnFullscreenListener> fullscreenListeners = new CopyOnWriteArraySet();
    final Set<OnLevelsListener> levelsListeners = new CopyOnWriteArraySet();
    final Set<OnLevelsChangedListener> levelsChangedListeners = new CopyOnWriteArraySet();
    final Set<OnVisualQualityListener> visualQualityListeners = new CopyOnWriteArraySet();
    final Set<OnAudioTracksListener> audioTracksListeners = new CopyOnWriteArraySet();
    final Set<OnAudioTrackChangedListener> audioTrackChangedListeners = new CopyOnWriteArraySet();
    final Set<OnMuteListener> muteListeners = new CopyOnWriteArraySet();
    final Set<OnCaptionsListListener> captionsListListeners = new CopyOnWriteArraySet();
    final Set<OnCaptionsChangedListener> captionsChangedListeners = new CopyOnWriteArraySet();
    final Set<OnAdClickListener> adClickListeners = new CopyOnWriteArraySet();
    final Set<OnAdCompleteListener> adCompleteListeners = new CopyOnWriteArraySet();
    final Set<OnAdSkippedListener> adSkippedListeners = new CopyOnWriteArraySet();
    final Set<OnAdErrorListener> adErrorListeners = new CopyOnWriteArraySet();
    final Set<OnAdImpressionListener> adImpressionListeners = new CopyOnWriteArraySet();
    final Set<OnAdTimeListener> adTimeListeners = new CopyOnWriteArraySet();
    final Set<OnAdBreakStartListener> adBreakStartListeners = new CopyOnWriteArraySet();
    final Set<OnAdBreakEndListener> adBreakEndListeners = new CopyOnWriteArraySet();
    final Set<OnAdPauseListener> adPauseListeners = new CopyOnWriteArraySet();
    final Set<OnAdPlayListener> adPlayListeners = new CopyOnWriteArraySet();
    final Set<OnMetaListener> metaListeners = new CopyOnWriteArraySet();
    final Set<OnPlaylistCompleteListener> playlistCompleteListeners = new CopyOnWriteArraySet();
    final Set<OnCompleteListener> completeListeners = new CopyOnWriteArraySet();
    final Set<OnBeforePlayListener> beforePlayListeners = new CopyOnWriteArraySet();
    final Set<OnBeforeCompleteListener> beforeCompleteListeners = new CopyOnWriteArraySet();
    final Set<OnFirstFrameListener> firstFrameListeners = new CopyOnWriteArraySet();
    final Set<OnSeekedListener> seekedListeners = new CopyOnWriteArraySet();
    final Set<OnDisplayClickListener> displayClickListeners = new CopyOnWriteArraySet();
    /**
     * Keyed by the integer that a JavaScript error report carries as exceptionIdentifier. onError
     * removes the entry it uses, so each stored exception is attached to at most one ErrorEvent.
     */
    public final Map<Integer, Exception> pendingExceptions = new HashMap();
    final Set<OnAdRequestListener> adRequestListeners = new CopyOnWriteArraySet();
    final Set<OnAdStartedListener> adStartedListeners = new CopyOnWriteArraySet();
    final Set<OnRelatedOpenListener> relatedOpenListeners = new CopyOnWriteArraySet();
    final Set<OnRelatedCloseListener> relatedCloseListeners = new CopyOnWriteArraySet();
    final Set<OnRelatedPlayListener> relatedPlayListeners = new CopyOnWriteArraySet();
    final Set<OnAdScheduleListener> adScheduleListeners = new CopyOnWriteArraySet();
    final Set<OnControlsListener> controlsListeners = new CopyOnWriteArraySet();
    final Set<OnControlBarVisibilityListener> controlBarListeners = new CopyOnWriteArraySet();
    final Set<OnBufferChangeListener> bufferChangeListeners = new CopyOnWriteArraySet();
    final Set<OnAdCompanionsListener> adCompanionsListeners = new CopyOnWriteArraySet();
    /**
     * Declared with element type Object rather than a listener interface, so the sharing bridge
     * methods have no typed callback to call on the entries.
     */
    final Set<Object> sharingOpenListeners = new CopyOnWriteArraySet();
    final Set<Object> sharingCloseListeners = new CopyOnWriteArraySet();
    final Set<Object> sharingClickListeners = new CopyOnWriteArraySet();
    final Set<OnPlaybackRateChangedListener> playbackRateListeners = new CopyOnWriteArraySet();
    public int exceptionCounter;

    /**
     * The handler is required for all dispatch: every bridge method and both dispatch methods call
     * handler.post, so a null handler fails with a NullPointerException at the first event.
     */
    public JavascriptEventDispatcher(Handler handler) {
        this.handler = handler;
    }

    /**
     * Called from JavaScript with an error object serialized as a JSON string. The native
     * exception, if any, is taken out of the map on the bridge thread, before the listener calls
     * are posted.
     */
    @JavascriptInterface
    public final void onError(String errObject) {
        try {
            JSONObject error = new JSONObject(errObject);
            // A report without a message key gives an empty string instead of failing, so the
            // listeners still get an event.
            String message = error.optString("message", "");
            // -1 means no native exception. For the payload
            // {"message":"boom","exceptionIdentifier":7}, the message is "boom" and entry 7 is
            // removed and attached. A second report naming 7 finds nothing and gets a null
            // exception. A report without the key gets -1, and the map is left unchanged.
            int exceptionId = error.optInt("exceptionIdentifier", -1);
            // Attach the native exception registered under this identifier, if any.
            Exception exception = exceptionId == -1 ? null : this.pendingExceptions.remove(Integer.valueOf(exceptionId));
            // dispatchError builds the event now and only posts the listener loop, so onError
            // returns to JavaScript before any listener runs.
            dispatchError(message, exception);
        } catch (JSONException e) {
            // Text that is not valid JSON is only printed. No ErrorEvent is sent, and because
            // parsing failed before the lookup, any exception stored for that report stays in the
            // map.
            e.printStackTrace();
        }
    }

    /**
     * Registration only adds to the set. The set compares by equals, so adding the same listener
     * again keeps a single entry, and it still gets one call per event. Listeners added here are
     * called by onAdBreakEnd.
     */
    @Override
    public final void addAdBreakEndListener(OnAdBreakEndListener listener) {
        this.adBreakEndListeners.add(listener);
    }

    /**
     * Called from onAdComplete. A listener added while an ad-complete dispatch is running is first
     * called on the next one, because the running loop iterates an earlier snapshot.
     */
    @Override
    public final void addAdCompleteListener(OnAdCompleteListener listener) {
        this.adCompleteListeners.add(listener);
    }

    /**
     * Called from onAdError. These listeners are separate from the ErrorEvent listeners that
     * onError and dispatchError serve.
     */
    @Override
    public final void addAdErrorListener(OnAdErrorListener listener) {
        this.adErrorListeners.add(listener);
    }

    /**
     * Called from onAdPause with the event EventParser.parseAdPause builds.
     */
    @Override
    public final void addAdPauseListener(OnAdPauseListener listener) {
        this.adPauseListeners.add(listener);
    }

    /**
     * Called from onAdPlay with the event EventParser.parseAdPlay builds.
     */
    @Override
    public final void addAdPlayListener(OnAdPlayListener listener) {
        this.adPlayListeners.add(listener);
    }

    /**
     * Called from onAdSkipped with the event EventParser.parseAdSkipped builds.
     */
    @Override
    public final void addAdSkippedListener(OnAdSkippedListener listener) {
        this.adSkippedListeners.add(listener);
    }

    /**
     * Called from onAdTime. Each ad time report from the bridge posts one Runnable that calls
     * every listener here.
     */
    @Override
    public final void addAdTimeListener(OnAdTimeListener listener) {
        this.adTimeListeners.add(listener);
    }

    /**
     * Called from onBeforePlay, whose event is built with a no-argument constructor instead of by
     * the parser.
     */
    @Override
    public final void addBeforePlayListener(OnBeforePlayListener listener) {
        this.beforePlayListeners.add(listener);
    }

    /**
     * Called from onAudioTrackChanged, which is separate from the set for the audio track list.
     */
    @Override
    public final void addAudioTrackChangedListener(OnAudioTrackChangedListener listener) {
        this.audioTrackChangedListeners.add(listener);
    }

    /**
     * Called from onAudioTracks with the parsed track list event.
     */
    @Override
    public final void addAudioTracksListener(OnAudioTracksListener listener) {
        this.audioTracksListeners.add(listener);
    }

    /**
     * Called from onBufferChange. This set is distinct from the one onBuffer serves, so a listener
     * wanting both must register twice.
     */
    @Override
    public final void addBufferChangeListener(OnBufferChangeListener listener) {
        this.bufferChangeListeners.add(listener);
    }

    /**
     * Called from onBuffer with the event EventParser.parseBuffer builds.
     */
    @Override
    public final void addBufferListener(OnBufferListener listener) {
        this.bufferListeners.add(listener);
    }

    /**
     * Called from onCaptionsChanged, which is separate from the set that receives the full caption
     * list.
     */
    @Override
    public final void addCaptionsChangedListener(OnCaptionsChangedListener listener) {
        this.captionsChangedListeners.add(listener);
    }

    /**
     * Called from onCaptionsList, which prepares the caption list before any listener sees it.
     */
    @Override
    public final void addCaptionsListListener(OnCaptionsListListener listener) {
        this.captionsListListeners.add(listener);
    }

    /**
     * Called from onComplete, whose event is built with a no-argument constructor.
     */
    @Override
    public final void addCompleteListener(OnCompleteListener listener) {
        this.completeListeners.add(listener);
    }

    /**
     * Returns true only if the listener was present. Removal takes effect from the next dispatch
     * loop, because a loop already running iterates a snapshot that still holds the listener.
     */
    @Override
    public final boolean removeControlBarListener(OnControlBarVisibilityListener listener) {
        return this.controlBarListeners.remove(listener);
    }

    /**
     * Called from onControlBarVisibilityChanged, which receives a boolean from JavaScript rather
     * than a string payload.
     */
    @Override
    public final void addControlBarListener(OnControlBarVisibilityListener listener) {
        this.controlBarListeners.add(listener);
    }

    /**
     * Called both from onError and from native code that calls dispatchError directly, so
     * listeners cannot tell the two sources apart except by whether an exception is attached.
     */
    @Override
    public final void addErrorListener(OnErrorListener listener) {
        this.errorListeners.add(listener);
    }

    /**
     * Called from onFullscreen with the event EventParser.parseFullscreen builds.
     */
    @Override
    public final void addFullscreenListener(OnFullscreenListener listener) {
        this.fullscreenListeners.add(listener);
    }

    /**
     * Called from onIdle with the event EventParser.parseIdle builds.
     */
    @Override
    public final void addIdleListener(OnIdleListener listener) {
        this.idleListeners.add(listener);
    }

    /**
     * Called from onLevels, which reports the available levels; changes go to the set filled by
     * addLevelsChangedListener.
     */
    @Override
    public final void addLevelsListener(OnLevelsListener listener) {
        this.levelsListeners.add(listener);
    }

    /**
     * Called from onLevelsChanged with the event EventParser.parseLevelsChanged builds.
     */
    @Override
    public final void addLevelsChangedListener(OnLevelsChangedListener listener) {
        this.levelsChangedListeners.add(listener);
    }

    /**
     * Bridge meta reports are parsed here and then take the same posting path in dispatchGeneral
     * as metadata read natively through dispatchEvent.
     */
    @JavascriptInterface
    public final void onMeta(String input) {
        dispatchGeneral(EventParser.parseMeta(input));
    }

    /**
     * Called from onMute with the event EventParser.parseMute builds.
     */
    @Override
    public final void addMuteListener(OnMuteListener listener) {
        this.muteListeners.add(listener);
    }

    /**
     * Called from onPause with the event EventParser.parsePause builds.
     */
    @Override
    public final void addPauseListener(OnPauseListener listener) {
        this.pauseListeners.add(listener);
    }

    /**
     * Called from onPlay with the event EventParser.parsePlay builds.
     */
    @Override
    public final void addPlayListener(OnPlayListener listener) {
        this.playListeners.add(listener);
    }

    /**
     * Called from onPlaybackRateChanged, which hands these listeners a bare float rate instead of
     * an event object.
     */
    @Override
    public final void addPlaybackRateListener(OnPlaybackRateChangedListener listener) {
        this.playbackRateListeners.add(listener);
    }

    /**
     * Called from onPlaylist. Every item in the event has gone through
     * MediaItemUtils.preparePlaylistItem before these listeners run.
     */
    @Override
    public final void addPlaylistListener(OnPlaylistListener listener) {
        this.playlistListeners.add(listener);
    }

    /**
     * Called from onPlaylistItem, after the single item has been prepared by MediaItemUtils.
     */
    @Override
    public final void addPlaylistItemListener(OnPlaylistItemListener listener) {
        this.playlistItemListeners.add(listener);
    }

    /**
     * Called from onSetupError with the event EventParser.parseSetupError builds.
     */
    @Override
    public final void addSetupErrorListener(OnSetupErrorListener listener) {
        this.setupErrorListeners.add(listener);
    }

    /**
     * Called from onTime. Each time report from the bridge posts one Runnable that calls every
     * listener here.
     */
    @Override
    public final void addTimeListener(OnTimeListener listener) {
        this.timeListeners.add(listener);
    }

    /**
     * Called from onVisualQuality with the event EventParser.parseVisualQuality builds.
     */
    @Override
    public final void addVisualQualityListener(OnVisualQualityListener listener) {
        this.visualQualityListeners.add(listener);
    }

    /**
     * Called from onDisplayClick, whose event is built with a no-argument constructor.
     */
    public final void addDisplayClickListener(OnDisplayClickListener listener) {
        this.displayClickListeners.add(listener);
    }

    /**
     * Public entry for native errors as well as for onError. The ErrorEvent is built on the
     * caller's thread and the listener loop is posted, so callers never run listener code inline,
     * even when they are already on the handler's thread.
     */
    @Override
    public final void dispatchError(String message, Exception exception) {
        // Built before posting, so the message and exception are fixed at the moment of the call.
        final ErrorEvent errorEvent = new ErrorEvent(message, exception);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // The iterator is created when run starts, not when dispatchError was called. A
                // listener added between the post and the run is therefore included, and one
                // removed in that window is not.
                Iterator<OnErrorListener> it = errorListeners.iterator();
                while (it.hasNext()) {
                    OnErrorListener next = it.next();
                    // The set accepts null entries, so a null added through addErrorListener is
                    // skipped here instead of causing a NullPointerException.
                    if (next != null) {
                        // If a listener throws, the exception leaves run on the handler's thread,
                        // and the listeners after it in this loop are not called for this event.
                        next.onError(errorEvent);
                    }
                }
            }
        });
    }

    /**
     * Metadata read natively, such as ID3 frames, reaches the meta listeners as the JavaScript
     * meta reports do.
     */
    public final void dispatchEvent(MetadataEvent metadataEvent) {
        // The metadata's string form is taken on the caller's thread. Since a String is immutable,
        // later changes to the metadata object do not reach the meta listeners.
        dispatchGeneral(new MetaEvent(metadataEvent.getMetadata().toString()));
    }

    /**
     * Shared by onMeta and dispatchEvent. The event parameter is final so the posted Runnable can
     * capture it, and every meta listener receives that same instance.
     */
    public final void dispatchGeneral(final MetaEvent metaEvent) {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // Meta listeners are walked like every other set: snapshot iteration, null entries
                // skipped.
                Iterator<OnMetaListener> it = metaListeners.iterator();
                while (it.hasNext()) {
                    OnMetaListener listener = it.next();
                    if (listener != null) {
                        listener.onMeta(metaEvent);
                    }
                }
            }
        });
    }

    /**
     * Bridge methods run on a thread the WebView owns, not on the handler's thread. Parsing
     * happens there, and only the listener loop is posted.
     */
    @JavascriptInterface
    public final void onAdBreakEnd(String json) {
        // Parsed once per call; the Runnable captures this instance and every listener in the loop
        // receives the same object.
        final AdBreakEndEvent event = EventParser.parseAdBreakEnd(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnAdBreakEndListener> it = adBreakEndListeners.iterator();
                while (it.hasNext()) {
                    OnAdBreakEndListener listener = it.next();
                    if (listener != null) {
                        listener.onAdBreakEnd(event);
                    }
                }
            }
        });
    }

    /**
     * Same steps as onAdBreakEnd: parse with EventParser on the bridge thread, post, then call
     * each non-null listener in adBreakStartListeners.
     */
    @JavascriptInterface
    public final void onAdBreakStart(String json) {
        final AdBreakStartEvent event = EventParser.parseAdBreakStart(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnAdBreakStartListener> it = adBreakStartListeners.iterator();
                while (it.hasNext()) {
                    OnAdBreakStartListener listener = it.next();
                    if (listener != null) {
                        listener.onAdBreakStart(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the ad click payload and posts a loop over adClickListeners. Listeners are called
     * only after the current handler message queue reaches this Runnable.
     */
    @JavascriptInterface
    public final void onAdClick(String json) {
        final AdClickEvent event = EventParser.parseAdClick(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnAdClickListener> it = adClickListeners.iterator();
                while (it.hasNext()) {
                    OnAdClickListener listener = it.next();
                    if (listener != null) {
                        listener.onAdClick(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the companion ads payload on the bridge thread, so the listeners on the handler's
     * thread receive an already built AdCompanionsEvent.
     */
    @JavascriptInterface
    public final void onAdCompanions(String json) {
        final AdCompanionsEvent event = EventParser.parseAdCompanions(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnAdCompanionsListener> it = adCompanionsListeners.iterator();
                while (it.hasNext()) {
                    OnAdCompanionsListener listener = it.next();
                    if (listener != null) {
                        listener.onAdCompanions(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the ad completion payload and posts one loop that calls each registered ad-complete
     * listener with the shared event.
     */
    @JavascriptInterface
    public final void onAdComplete(String json) {
        final AdCompleteEvent event = EventParser.parseAdComplete(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnAdCompleteListener> it = adCompleteListeners.iterator();
                while (it.hasNext()) {
                    OnAdCompleteListener listener = it.next();
                    if (listener != null) {
                        listener.onAdComplete(event);
                    }
                }
            }
        });
    }

    /**
     * Ad errors go through their own parser and listener set. They are never turned into
     * ErrorEvent and never reach the listeners of dispatchError.
     */
    @JavascriptInterface
    public final void onAdError(String json) {
        final AdErrorEvent event = EventParser.parseAdError(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnAdErrorListener> it = adErrorListeners.iterator();
                while (it.hasNext()) {
                    OnAdErrorListener listener = it.next();
                    if (listener != null) {
                        listener.onAdError(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the ad impression payload and posts a loop over adImpressionListeners.
     */
    @JavascriptInterface
    public final void onAdImpression(String json) {
        final AdImpressionEvent event = EventParser.parseAdImpression(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnAdImpressionListener> it = adImpressionListeners.iterator();
                while (it.hasNext()) {
                    OnAdImpressionListener listener = it.next();
                    if (listener != null) {
                        listener.onAdImpression(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the ad pause payload; listeners run later on the handler's thread, in order with the
     * other posted events.
     */
    @JavascriptInterface
    public final void onAdPause(String json) {
        final AdPauseEvent event = EventParser.parseAdPause(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnAdPauseListener> it = adPauseListeners.iterator();
                while (it.hasNext()) {
                    OnAdPauseListener listener = it.next();
                    if (listener != null) {
                        listener.onAdPause(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the ad play payload and posts a loop over adPlayListeners.
     */
    @JavascriptInterface
    public final void onAdPlay(String json) {
        final AdPlayEvent event = EventParser.parseAdPlay(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnAdPlayListener> it = adPlayListeners.iterator();
                while (it.hasNext()) {
                    OnAdPlayListener listener = it.next();
                    if (listener != null) {
                        listener.onAdPlay(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the ad request payload and posts a loop over adRequestListeners.
     */
    @JavascriptInterface
    public final void onAdRequest(String json) {
        final AdRequestEvent event = EventParser.parseAdRequest(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnAdRequestListener> it = adRequestListeners.iterator();
                while (it.hasNext()) {
                    OnAdRequestListener listener = it.next();
                    if (listener != null) {
                        listener.onAdRequest(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the ad schedule payload and posts a loop over adScheduleListeners.
     */
    @JavascriptInterface
    public final void onAdSchedule(String json) {
        final AdScheduleEvent event = EventParser.parseAdSchedule(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnAdScheduleListener> it = adScheduleListeners.iterator();
                while (it.hasNext()) {
                    OnAdScheduleListener listener = it.next();
                    if (listener != null) {
                        listener.onAdSchedule(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the ad skipped payload and posts a loop over adSkippedListeners.
     */
    @JavascriptInterface
    public final void onAdSkipped(String json) {
        final AdSkippedEvent event = EventParser.parseAdSkipped(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnAdSkippedListener> it = adSkippedListeners.iterator();
                while (it.hasNext()) {
                    OnAdSkippedListener listener = it.next();
                    if (listener != null) {
                        listener.onAdSkipped(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the ad started payload and posts a loop over adStartedListeners.
     */
    @JavascriptInterface
    public final void onAdStarted(String json) {
        final AdStartedEvent event = EventParser.parseAdStarted(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnAdStartedListener> it = adStartedListeners.iterator();
                while (it.hasNext()) {
                    OnAdStartedListener listener = it.next();
                    if (listener != null) {
                        listener.onAdStarted(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the ad progress payload. One Runnable is posted per call, so the number of handler
     * messages equals the number of reports from JavaScript.
     */
    @JavascriptInterface
    public final void onAdTime(String json) {
        final AdTimeEvent event = EventParser.parseAdTime(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnAdTimeListener> it = adTimeListeners.iterator();
                while (it.hasNext()) {
                    OnAdTimeListener listener = it.next();
                    if (listener != null) {
                        listener.onAdTime(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the audio track change payload and posts a loop over audioTrackChangedListeners.
     */
    @JavascriptInterface
    public final void onAudioTrackChanged(String json) {
        final AudioTrackChangedEvent event = EventParser.parseAudioTrackChanged(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnAudioTrackChangedListener> it = audioTrackChangedListeners.iterator();
                while (it.hasNext()) {
                    OnAudioTrackChangedListener listener = it.next();
                    if (listener != null) {
                        listener.onAudioTrackChanged(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the audio track list payload and posts a loop over audioTracksListeners.
     */
    @JavascriptInterface
    public final void onAudioTracks(String json) {
        final AudioTracksEvent event = EventParser.parseAudioTracks(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnAudioTracksListener> it = audioTracksListeners.iterator();
                while (it.hasNext()) {
                    OnAudioTracksListener listener = it.next();
                    if (listener != null) {
                        listener.onAudioTracks(event);
                    }
                }
            }
        });
    }

    /**
     * The event is built with its no-argument constructor instead of by EventParser. A new
     * instance is made per call and shared by all listeners of that call.
     */
    @JavascriptInterface
    public final void onBeforeComplete(String json) {
        final BeforeCompleteEvent event = new BeforeCompleteEvent();
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnBeforeCompleteListener> it = beforeCompleteListeners.iterator();
                while (it.hasNext()) {
                    OnBeforeCompleteListener listener = it.next();
                    if (listener != null) {
                        listener.onBeforeComplete(event);
                    }
                }
            }
        });
    }

    /**
     * Like onBeforeComplete, builds an empty BeforePlayEvent per call and posts one loop over
     * beforePlayListeners.
     */
    @JavascriptInterface
    public final void onBeforePlay(String json) {
        final BeforePlayEvent event = new BeforePlayEvent();
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnBeforePlayListener> it = beforePlayListeners.iterator();
                while (it.hasNext()) {
                    OnBeforePlayListener listener = it.next();
                    if (listener != null) {
                        listener.onBeforePlay(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the buffer payload and posts a loop over bufferListeners. Buffer-change reports use
     * onBufferChange instead.
     */
    @JavascriptInterface
    public final void onBuffer(String json) {
        final BufferEvent event = EventParser.parseBuffer(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnBufferListener> it = bufferListeners.iterator();
                while (it.hasNext()) {
                    OnBufferListener listener = it.next();
                    if (listener != null) {
                        listener.onBuffer(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the buffer change payload and posts a loop over bufferChangeListeners.
     */
    @JavascriptInterface
    public final void onBufferChange(String json) {
        final BufferChangeEvent event = EventParser.parseBufferChange(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnBufferChangeListener> it = bufferChangeListeners.iterator();
                while (it.hasNext()) {
                    OnBufferChangeListener listener = it.next();
                    if (listener != null) {
                        listener.onBufferChange(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the caption selection payload and posts a loop over captionsChangedListeners.
     */
    @JavascriptInterface
    public final void onCaptionsChanged(String json) {
        final CaptionsChangedEvent event = EventParser.parseCaptionsChanged(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnCaptionsChangedListener> it = captionsChangedListeners.iterator();
                while (it.hasNext()) {
                    OnCaptionsChangedListener listener = it.next();
                    if (listener != null) {
                        listener.onCaptionsChanged(event);
                    }
                }
            }
        });
    }

    /**
     * The list is built and prepared on the bridge thread before posting, so listeners on the
     * handler's thread only see captions that MediaItemUtils has already processed.
     */
    @JavascriptInterface
    public final void onCaptionsList(String json) {
        List<Caption> list = Caption.listFromJson(json);
        final CaptionsListEvent event = new CaptionsListEvent(list);
        // Preparation is skipped when the event holds no list, so a payload that yields a null
        // list still reaches the listeners as an event with null captions.
        if (event.getCaptions() != null) {
            MediaItemUtils.prepareCaptions(event.getCaptions());
        }
        // Posted only after preparation finishes, which keeps listeners from seeing a partly
        // prepared list.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnCaptionsListListener> it = captionsListListeners.iterator();
                while (it.hasNext()) {
                    OnCaptionsListListener listener = it.next();
                    if (listener != null) {
                        listener.onCaptionsList(event);
                    }
                }
            }
        });
    }

    /**
     * Builds an empty CompleteEvent per call and posts one loop over completeListeners.
     */
    @JavascriptInterface
    public final void onComplete(String json) {
        final CompleteEvent event = new CompleteEvent();
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnCompleteListener> it = completeListeners.iterator();
                while (it.hasNext()) {
                    OnCompleteListener listener = it.next();
                    if (listener != null) {
                        listener.onComplete(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the controls payload and posts a loop over controlsListeners.
     */
    @JavascriptInterface
    public final void onControls(String json) {
        final ControlsEvent event = EventParser.parseControls(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnControlsListener> it = controlsListeners.iterator();
                while (it.hasNext()) {
                    OnControlsListener listener = it.next();
                    if (listener != null) {
                        listener.onControls(event);
                    }
                }
            }
        });
    }

    /**
     * Builds an empty DisplayClickEvent per call and posts one loop over the listeners added by
     * addDisplayClickListener.
     */
    @JavascriptInterface
    public final void onDisplayClick(String json) {
        final DisplayClickEvent event = new DisplayClickEvent();
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnDisplayClickListener> it = displayClickListeners.iterator();
                while (it.hasNext()) {
                    OnDisplayClickListener listener = it.next();
                    if (listener != null) {
                        listener.onDisplayClick(event);
                    }
                }
            }
        });
    }

    /**
     * Takes a boolean straight from JavaScript, so no parsing step is needed. The flag is wrapped
     * in an event that all control bar listeners of this call share.
     */
    @JavascriptInterface
    public final void onControlBarVisibilityChanged(boolean visible) {
        final ControlBarVisibilityEvent event = new ControlBarVisibilityEvent(visible);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnControlBarVisibilityListener> it = controlBarListeners.iterator();
                while (it.hasNext()) {
                    OnControlBarVisibilityListener listener = it.next();
                    if (listener != null) {
                        listener.onControlBarVisibilityChanged(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the first frame payload and posts a loop over firstFrameListeners.
     */
    @JavascriptInterface
    public final void onFirstFrame(String json) {
        final FirstFrameEvent event = EventParser.parseFirstFrame(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnFirstFrameListener> it = firstFrameListeners.iterator();
                while (it.hasNext()) {
                    OnFirstFrameListener listener = it.next();
                    if (listener != null) {
                        listener.onFirstFrame(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the fullscreen payload and posts a loop over fullscreenListeners.
     */
    @JavascriptInterface
    public final void onFullscreen(String json) {
        final FullscreenEvent event = EventParser.parseFullscreen(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnFullscreenListener> it = fullscreenListeners.iterator();
                while (it.hasNext()) {
                    OnFullscreenListener listener = it.next();
                    if (listener != null) {
                        listener.onFullscreen(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the idle payload and posts a loop over idleListeners.
     */
    @JavascriptInterface
    public final void onIdle(String json) {
        final IdleEvent event = EventParser.parseIdle(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnIdleListener> it = idleListeners.iterator();
                while (it.hasNext()) {
                    OnIdleListener listener = it.next();
                    if (listener != null) {
                        listener.onIdle(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the levels payload and posts a loop over levelsListeners.
     */
    @JavascriptInterface
    public final void onLevels(String json) {
        final LevelsEvent event = EventParser.parseLevels(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnLevelsListener> it = levelsListeners.iterator();
                while (it.hasNext()) {
                    OnLevelsListener listener = it.next();
                    if (listener != null) {
                        listener.onLevels(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the level change payload and posts a loop over levelsChangedListeners.
     */
    @JavascriptInterface
    public final void onLevelsChanged(String json) {
        final LevelsChangedEvent event = EventParser.parseLevelsChanged(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnLevelsChangedListener> it = levelsChangedListeners.iterator();
                while (it.hasNext()) {
                    OnLevelsChangedListener listener = it.next();
                    if (listener != null) {
                        listener.onLevelsChanged(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the mute payload and posts a loop over muteListeners.
     */
    @JavascriptInterface
    public final void onMute(String json) {
        final MuteEvent event = EventParser.parseMute(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnMuteListener> it = muteListeners.iterator();
                while (it.hasNext()) {
                    OnMuteListener listener = it.next();
                    if (listener != null) {
                        listener.onMute(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the pause payload and posts a loop over pauseListeners.
     */
    @JavascriptInterface
    public final void onPause(String json) {
        final PauseEvent event = EventParser.parsePause(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnPauseListener> it = pauseListeners.iterator();
                while (it.hasNext()) {
                    OnPauseListener listener = it.next();
                    if (listener != null) {
                        listener.onPause(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the play payload and posts a loop over playListeners.
     */
    @JavascriptInterface
    public final void onPlay(String json) {
        final PlayEvent event = EventParser.parsePlay(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnPlayListener> it = playListeners.iterator();
                while (it.hasNext()) {
                    OnPlayListener listener = it.next();
                    if (listener != null) {
                        listener.onPlay(event);
                    }
                }
            }
        });
    }

    /**
     * The listeners take a primitive rate rather than an event object.
     */
    @JavascriptInterface
    public final void onPlaybackRateChanged(String json) {
        // Held in a final local so the Runnable can capture it; every listener of this call gets
        // the same float value.
        final float rate = EventParser.parsePlaybackRate(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnPlaybackRateChangedListener> it = playbackRateListeners.iterator();
                while (it.hasNext()) {
                    OnPlaybackRateChangedListener listener = it.next();
                    if (listener != null) {
                        listener.onPlaybackRateChanged(rate);
                    }
                }
            }
        });
    }

    /**
     * Builds an empty PlaylistCompleteEvent per call and posts one loop over
     * playlistCompleteListeners.
     */
    @JavascriptInterface
    public final void onPlaylistComplete(String json) {
        final PlaylistCompleteEvent event = new PlaylistCompleteEvent();
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnPlaylistCompleteListener> it = playlistCompleteListeners.iterator();
                while (it.hasNext()) {
                    OnPlaylistCompleteListener listener = it.next();
                    if (listener != null) {
                        listener.onPlaylistComplete(event);
                    }
                }
            }
        });
    }

    /**
     * The item is prepared on the bridge thread, before the post, so listeners receive an item
     * that MediaItemUtils has already processed.
     */
    @JavascriptInterface
    public final void onPlaylistItem(String json) {
        final PlaylistItemEvent event = EventParser.parsePlaylistItem(json);
        // Runs before handler.post. Moving it into the Runnable would let preparation overlap with
        // the listener calls of earlier events.
        MediaItemUtils.preparePlaylistItem(event.getPlaylistItem());
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnPlaylistItemListener> it = playlistItemListeners.iterator();
                while (it.hasNext()) {
                    OnPlaylistItemListener listener = it.next();
                    if (listener != null) {
                        listener.onPlaylistItem(event);
                    }
                }
            }
        });
    }

    /**
     * Builds the playlist from the payload and prepares every item on the bridge thread. Only then
     * does it post one loop over playlistListeners.
     */
    @JavascriptInterface
    public final void onPlaylist(String json) {
        // PlaylistItem.listFromJson turns the payload into the item list that the event wraps.
        List<PlaylistItem> list = PlaylistItem.listFromJson(json);
        final PlaylistEvent event = new PlaylistEvent(list);
        // Walks the list held by the event, so the items prepared here are the same objects the
        // listeners later read.
        Iterator items = event.getPlaylist().iterator();
        while (items.hasNext()) {
            // Each item is cast back to PlaylistItem because the iterator is raw.
            MediaItemUtils.preparePlaylistItem((PlaylistItem) items.next());
        }
        // Posted after the preparation loop ends, so no listener sees an unprepared item.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnPlaylistListener> it = playlistListeners.iterator();
                while (it.hasNext()) {
                    OnPlaylistListener listener = it.next();
                    if (listener != null) {
                        listener.onPlaylist(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the ready payload and posts a loop over readyListeners.
     */
    @JavascriptInterface
    public final void onReady(String json) {
        final ReadyEvent event = EventParser.parseReady(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnReadyListener> it = readyListeners.iterator();
                while (it.hasNext()) {
                    OnReadyListener listener = it.next();
                    if (listener != null) {
                        listener.onReady(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the related-content close payload and posts a loop over relatedCloseListeners.
     */
    @JavascriptInterface
    public final void onRelatedClose(String json) {
        final RelatedCloseEvent event = EventParser.parseRelatedClose(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // Each non-null listener is called once, in snapshot order.
                Iterator<OnRelatedCloseListener> it = relatedCloseListeners.iterator();
                while (it.hasNext()) {
                    OnRelatedCloseListener listener = it.next();
                    if (listener != null) {
                        listener.onRelatedClose(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the related-content open payload and posts a loop over relatedOpenListeners.
     */
    @JavascriptInterface
    public final void onRelatedOpen(String json) {
        final RelatedOpenEvent event = EventParser.parseRelatedOpen(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnRelatedOpenListener> it = relatedOpenListeners.iterator();
                while (it.hasNext()) {
                    OnRelatedOpenListener listener = it.next();
                    if (listener != null) {
                        listener.onRelatedOpen(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the related-content play payload and posts a loop over relatedPlayListeners.
     */
    @JavascriptInterface
    public final void onRelatedPlay(String json) {
        final RelatedPlayEvent event = EventParser.parseRelatedPlay(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnRelatedPlayListener> it = relatedPlayListeners.iterator();
                while (it.hasNext()) {
                    OnRelatedPlayListener listener = it.next();
                    if (listener != null) {
                        listener.onRelatedPlay(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the seek payload and posts a loop over seekListeners. The end of a seek is reported
     * separately through onSeeked.
     */
    @JavascriptInterface
    public final void onSeek(String json) {
        final SeekEvent event = EventParser.parseSeek(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnSeekListener> it = seekListeners.iterator();
                while (it.hasNext()) {
                    OnSeekListener listener = it.next();
                    if (listener != null) {
                        listener.onSeek(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the seek-finished payload and posts a loop over seekedListeners.
     */
    @JavascriptInterface
    public final void onSeeked(String json) {
        final SeekedEvent event = EventParser.parseSeeked(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnSeekedListener> it = seekedListeners.iterator();
                while (it.hasNext()) {
                    OnSeekedListener listener = it.next();
                    if (listener != null) {
                        listener.onSeeked(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the setup error payload. It goes to setupErrorListeners only, never to the ErrorEvent
     * listeners.
     */
    @JavascriptInterface
    public final void onSetupError(String json) {
        final SetupErrorEvent event = EventParser.parseSetupError(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnSetupErrorListener> it = setupErrorListeners.iterator();
                while (it.hasNext()) {
                    OnSetupErrorListener listener = it.next();
                    if (listener != null) {
                        listener.onSetupError(event);
                    }
                }
            }
        });
    }

    // The sharing listener sets are iterated, but no callback is invoked on their entries.
    @JavascriptInterface
    public final void onSharingClick(String json) {
        // The click payload is still parsed on the bridge thread before posting, as in the other
        // bridge methods.
        final SharingClickEvent event = EventParser.parseSharingClick(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Set set = sharingClickListeners;
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                }
            }
        });
    }

    /**
     * Builds an empty SharingCloseEvent and posts a Runnable per call, like the other bridge
     * methods.
     */
    @JavascriptInterface
    public final void onSharingClose(String json) {
        final SharingCloseEvent event = new SharingCloseEvent();
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<Object> it = sharingCloseListeners.iterator();
                // This loop stops exactly when hasNext turns false, the same way the while loops
                // elsewhere do.
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                }
            }
        });
    }

    /**
     * Builds an empty SharingOpenEvent and posts a Runnable per call over sharingOpenListeners.
     */
    @JavascriptInterface
    public final void onSharingOpen(String json) {
        final SharingOpenEvent event = new SharingOpenEvent();
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<Object> it = sharingOpenListeners.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                }
            }
        });
    }

    /**
     * Parses the playback position payload and posts a loop over timeListeners. Each report is one
     * handler message, delivered in the order the bridge calls were made.
     */
    @JavascriptInterface
    public final void onTime(String json) {
        final TimeEvent event = EventParser.parseTime(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // The snapshot is taken when this Runnable runs, so a listener added after the
                // post but before the run is still called for this time event.
                Iterator<OnTimeListener> it = timeListeners.iterator();
                while (it.hasNext()) {
                    OnTimeListener listener = it.next();
                    if (listener != null) {
                        listener.onTime(event);
                    }
                }
            }
        });
    }

    /**
     * Parses the visual quality payload and posts a loop over visualQualityListeners, the same
     * steps the other parsed bridge events follow.
     */
    @JavascriptInterface
    public final void onVisualQuality(String json) {
        final VisualQualityEvent event = EventParser.parseVisualQuality(json);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<OnVisualQualityListener> it = visualQualityListeners.iterator();
                while (it.hasNext()) {
                    OnVisualQualityListener listener = it.next();
                    if (listener != null) {
                        listener.onVisualQuality(event);
                    }
                }
            }
        });
    }
}
