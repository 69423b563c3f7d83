/*
 * Drives a PlayerCore from player commands and turns its callbacks into reports on the inherited
 * mediaSink under the adapter's provider id. Commands such as load, play, seek and track selection
 * are queued on a Handler. load stores the request and either prepares the source at once or, with
 * autoPlay, waits for play. loadMedia hands the source to the PlaybackSource, and attachPlayer
 * later wires the resulting PlayerCore's event dispatcher to this object, a MetadataReporter and a
 * TrackSelector. reset undoes that wiring and clears the live-stream state that onTimelineChanged
 * derives and that getCurrentPosition, getDisplayPosition and seek depend on.
 */
package com.longtailvideo.jwplayer.exoplayer.bridge;

import android.os.Handler;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.text.Cue;
import com.longtailvideo.jwplayer.R;
import com.longtailvideo.jwplayer.ads.AdManager;
import com.longtailvideo.jwplayer.ads.AdsController;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.errors.ErrorCode;
import com.longtailvideo.jwplayer.errors.PlayerError;
import com.longtailvideo.jwplayer.javascript.JavascriptEventDispatcher;
import com.longtailvideo.jwplayer.freewheel.FwController;
import com.longtailvideo.jwplayer.fullscreen.FullscreenHandler;
import com.longtailvideo.jwplayer.listeners.AdEventListener;
import com.longtailvideo.jwplayer.listeners.JsCommandListener;
import com.longtailvideo.jwplayer.listeners.MediaEventListener;
import com.longtailvideo.jwplayer.listeners.PlayerListener;
import com.longtailvideo.jwplayer.listeners.ProviderListener;
import com.longtailvideo.jwplayer.localization.ErrorMessages;
import com.longtailvideo.jwplayer.media.audio.AudioTrack;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.captions.CaptionType;
import com.longtailvideo.jwplayer.media.playlist.PlaylistSource;
import com.longtailvideo.jwplayer.media.quality.QualityLevel;
import com.longtailvideo.jwplayer.media.quality.QualityLevelFactory;
import com.longtailvideo.jwplayer.media.types.PlaybackTypes;
import com.longtailvideo.jwplayer.player.PlaybackSource;
import com.longtailvideo.jwplayer.player.PlayerCore;
import com.longtailvideo.jwplayer.player.TrackSelector;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ExoPlayerAdapter extends BasePlayer implements PlayerEvents, AdEventListener, PlayerListener, MediaEventListener, JsCommandListener, ProviderListener {
    
    public interface Listener {
        void onReset();
        
        void onPlaying();
        
        void onError(Exception e);
    }
    
    /**
     * Most command methods post their work here, so those runnables run one after another on the
     * Handler's looper in the order they were posted.
     */
    private Handler handler;
    
    int playbackType;
    /**
     * Start offset in ms handed to loadMedia; -1 means no start time was given.
     */
    long startPosition = -1;
    boolean autoPlay;
    /**
     * Set by a posted seek and cleared on the next STATE_READY, which then reports onSeeked.
     */
    boolean seeking;
    /**
     * False after each load, so the first STATE_READY after it reports onReady once.
     */
    boolean started;
    
    float playbackRate = 1f;
    
    private MetadataReporter metadataReporter;
    private CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private boolean pendingSeek, pendingBuffering;
    private boolean dynamicContent;
    /**
     * Guarded by this object's lock through isPlayWhenReady and setPlayWhenReady; load sets it and
     * play consumes it.
     */
    private boolean playRequested;
    
    private long durationMs; // Duration of the first timeline window in ms
    
    int subtitlesTrackIndex = -1;
    TrackSelector trackSelector;
    
    public FwController freeWheelController;
    public PlaybackSource mediaController;
    public PlayerCore player;
    public AdManager adManager;
    
    private ErrorMessages errorMessages;
    boolean liveStream;
    FullscreenHandler fullscreenHandler;
    private JavascriptEventDispatcher eventDispatcher;
    /**
     * -1 means no offset. After a seek it holds the target as a negative ms distance from the end
     * of the window, and getCurrentPosition returns it in place of the player position for a live
     * stream.
     */
    long pendingSeekPosition = -1;
    
    final synchronized boolean isPlayWhenReady() {
        return playRequested;
    }
    
    /**
     * The given listener is the set's only initial entry; loops over a CopyOnWriteArraySet walk a
     * snapshot, so a callback that changes the set does not disturb the loop in progress.
     */
    public ExoPlayerAdapter(Handler handler, PlaybackSource mediaController, JavascriptEventDispatcher eventDispatcher, PlayerConfig config, FullscreenHandler fullscreenHandler, ErrorMessages errorMessages, Listener listener) {
        super(config);
        
        this.handler = handler;
        this.mediaController = mediaController;
        this.eventDispatcher = eventDispatcher;
        this.fullscreenHandler = fullscreenHandler;
        this.errorMessages = errorMessages;
        listeners.add(listener);
    }
    
    /**
     * Returns the adapter to its state before attachPlayer: it releases the media source, passing
     * resetDelegate through, detaches every listener attachPlayer registered and drops the player,
     * so the getters fall back to 0 until a new player is attached.
     */
    final void reset(boolean resetDelegate) {
        liveStream = false;
        dynamicContent = false;
        durationMs = 0;
        pendingSeekPosition = -1;
        
        mediaController.release(resetDelegate);
        // loadMedia registers this object again before the next prepare.
        mediaController.setListener(null);
        if (player != null) {
            player.getEventDispatcher().removeListener((JsCommandListener) this);
            player.getEventDispatcher().removeListener((PlayerListener) this);
            player.getEventDispatcher().removeListener((AdEventListener) this);
            player.getEventDispatcher().removeListener(metadataReporter);
            player.getEventDispatcher().removeListener((ProviderListener) this);
            player.getEventDispatcher().setMetadataListener(null);
            player = null;
        }
        // Also forgets any subtitle choice, so a later attachPlayer does not reapply it.
        this.subtitlesTrackIndex = -1;
    }
    
    final synchronized void setPlayWhenReady(boolean playWhenReady) {
        this.playRequested = playWhenReady;
    }
    
    @Override
    public final synchronized long getCurrentPosition() {
        // For a live stream this is pendingSeekPosition, not the player position: -1 until a seek,
        // then the negative offset seek stored, e.g. -30000 after seeking 30 s back from the end.
        return this.player != null ? (liveStream ? pendingSeekPosition : player.getCurrentPosition()) : 0;
    }
    
    @Override
    public final synchronized long getDisplayPosition() {
        // Returns a duration coded by stream kind: 0 with no player, -1000 for dynamic content
        // that is not live, the negated duration for a live stream (a 600000 ms window gives
        // -600000), else the player duration. seek uses its absolute value as the end of the
        // window.
        long duration = this.player != null ? (dynamicContent && !liveStream ? -1000 : (liveStream ? player.getDuration() * -1 : player.getDuration())) : 0;
        return duration;
    }
    
    @Override
    public final synchronized long getDuration() {
        return this.player != null ? player.getDuration() : 0;
    }
    
    @Override
    public final int getBufferPercentage() {
        return this.player != null ? player.getBufferedPercentage() : 0;
    }
    
    /**
     * Called directly when no AdManager is set and through the ad manager's content player once no
     * ads remain; sends states.COMPLETE.
     */
    @Override
    public final void onComplete() {
        this.mediaSink.onStateChanged(getProviderId(), PlaybackState.COMPLETE.toString());
    }
    
    @Override
    public final void onTracksChanged() {
    }
    
    @Override
    public final boolean isAudioFile() {
        // Audio-only means at least one audio format and no video or caption formats; in this
        // class getFormats index 0 is video, 1 audio and 2 captions. A stream with one audio and
        // one caption track therefore does not count as audio.
        super.isAudioFile();
        
        List<Format> audioTracks = player.getFormats(1);
        List<Format> videoTracks = player.getFormats(0);
        List<Format> captionTracks = player.getFormats(2);
        
        return !audioTracks.isEmpty() && videoTracks.isEmpty() && captionTracks.isEmpty();
    }
    
    @Override
    public final void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }
    
    @Override
    public final void onTimelineChanged(Timeline timeline, Object manifest) {
        // Only window 0 of a non-empty timeline is read; an empty timeline leaves the previous
        // duration and flags in place.
        if (!timeline.isEmpty()) {
            Timeline.Window timelineWindow = new Timeline.Window();
            timeline.getWindow(0, timelineWindow);
            
            durationMs = timelineWindow.getDurationMs();
            
            // The ms value is divided as a long before widening, so 90500 ms is reported as 90.0
            // seconds.
            this.mediaSink.onDurationChanged(getProviderId(), (double) (durationMs / 1000));
            
            boolean dynamic = false;
            // HLS counts as dynamic while its media playlist has no end tag, and DASH uses the
            // manifest's own dynamic flag; any other manifest, or null, is static.
            if (manifest instanceof HlsManifest)
                dynamic = !((HlsManifest) manifest).mediaPlaylist.hasEndTag;
            else if (manifest instanceof DashManifest)
                dynamic = ((DashManifest) manifest).dynamic;
            
            dynamicContent = dynamic;
            // Dynamic content is treated as live only when its window is longer than two minutes:
            // 150000 ms is live, while 120000 ms is not and keeps the -1000 display value.
            liveStream = dynamicContent && durationMs > 120 * 1000;
        }
    }
    
    @Override
    public final synchronized void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // A null parameter set falls back to normal speed through setPlaybackRate; this branch
        // makes no onPlaybackRateChanged call itself.
        if (playbackParameters == null) {
            setPlaybackRate(1f);
            
            return;
        }
        
        // The stored rate is the one the next loadMedia passes to prepare.
        this.playbackRate = playbackParameters.speed;
        if(mediaSink!=null){
            mediaSink.onPlaybackRateChanged(getProviderId(), this.playbackRate);
        }
    }
    
    @Override
    public final void setConfig(PlayerConfig config) {
        super.setConfig(config);
        mediaController.setConfig(config);
    }
    
    /**
     * The listeners registered here are exactly the ones reset removes, so each attach must be
     * matched by a reset before the next.
     */
    @Override
    public final void attachPlayer(PlayerCore jwPlayer) {
        player = jwPlayer;
        
        // A fresh MetadataReporter per player, registered both as the metadata listener and as an
        // event listener.
        metadataReporter = new MetadataReporter(player, this.mediaSink, eventDispatcher, getProviderId());
        
        player.getEventDispatcher().addListener((PlayerListener) this);
        player.getEventDispatcher().addListener((ProviderListener) this);
        player.getEventDispatcher().addListener((AdEventListener) this);
        player.getEventDispatcher().setMetadataListener(metadataReporter);
        player.getEventDispatcher().addListener(metadataReporter);
        player.getEventDispatcher().addListener((JsCommandListener) this);
        
        // A new TrackSelector per player; a subtitle index chosen before the player existed is
        // applied to it here.
        trackSelector = new TrackSelector(player, this.mediaSink, getProviderId());
        if (this.subtitlesTrackIndex != -1) {
            trackSelector.selectTrack(2, this.subtitlesTrackIndex);
        }
        // Reapplies the configured mute state to the new player; mute posts the volume change, so
        // it lands after this method returns.
        mute(config.isMuted());
        // Posted, so the config reaches the media source only after this method and any earlier
        // posted tasks have run.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mediaController.setConfig(config);
            }
        });
        
        // Announced last, once listeners, track selector and mute are in place.
        this.mediaSink.onPlayerAttached(getProviderId());
    }
    
    @Override
    public final void onError(Exception exception) {
        // A source ExoPlaybackException whose cause chain holds a BehindLiveWindowException is treated as recoverable. The
        // source is reloaded, and nothing is reported to the sink or to listeners.
        boolean sourceError = false;
        // Only a source-type ExoPlaybackException is searched; other types go straight to
        // reporting.
        if (exception instanceof ExoPlaybackException) {
            ExoPlaybackException internalException = (ExoPlaybackException) exception;
            if (internalException.type == ExoPlaybackException.TYPE_SOURCE) {
                Throwable cause = internalException.getSourceException();
                while (cause != null) {
                    if (cause instanceof BehindLiveWindowException) {
                        sourceError = true;
                        break;
                    }
                    
                    cause = cause.getCause();
                }
            }
        }
        
        // Recovery stops the player, releases the source with reset(true) and loads it again from
        // startPosition with isRemote set.
        if (sourceError) {
            player.stop();
            reset(true);
            loadSource(true);
            return;
        }
        
        // Peels nested ExoPlaybackException wrappers until it reaches the first cause that is not one, or until
        // the chain ends.
        Throwable rootException = exception;
        Throwable cause = exception.getCause();
        // E.g. an ExoPlaybackException wrapping an IOException wrapping X stops at the IOException
        // after one step; an ExoPlaybackException with no cause stays the root.
        while (cause != null && rootException instanceof ExoPlaybackException) {
            rootException = rootException.getCause();
            cause = cause.getCause();
        }
        
        String errorMessage = null;
        ErrorCode code = ErrorCode.unknown;
        
        // Order matters: InvalidResponseCodeException is an HttpDataSourceException and both are
        // IOExceptions, so only other HttpDataSourceExceptions get badConnection. The decoder
        // string applies only when codecInfo is null; otherwise the fallback below supplies the
        // message.
        if (rootException instanceof UnrecognizedInputFormatException) {
            int resource = R.string.jw_error_unrecognized_input_format_exception;
            errorMessage = errorMessages.getString(resource);
        } else if (rootException instanceof MediaCodecRenderer.DecoderInitializationException) {
            if (((MediaCodecRenderer.DecoderInitializationException) rootException).codecInfo == null) {
                int resource = R.string.jw_error_decoder_initialization_exception;
                errorMessage = errorMessages.getString(resource);
            }
        } else if (rootException instanceof IllegalArgumentException || rootException instanceof HttpDataSource.InvalidResponseCodeException) {
            errorMessage = exception.getMessage();
        } else if (rootException instanceof HttpDataSource.HttpDataSourceException) {
            code = ErrorCode.badConnection;
            errorMessage = exception.getMessage();
        } else if (rootException instanceof IOException) {
            errorMessage = exception.getMessage();
        }
        
        PlayerError error;
        // Any case that left errorMessage null or empty falls back to the outer exception's own
        // message, keeping the chosen code.
        if (errorMessage == null || errorMessage.isEmpty()) {
            error = new PlayerError(exception.getMessage(), code);
        } else {
            error = new PlayerError(errorMessage, code);
        }
        
        // The sink gets the message and the code's enum name; each non-null Listener then gets the
        // original exception.
        this.mediaSink.onError(getProviderId(), error.message, error.code.name(), exception);
        
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onError(exception);
            }
        }
    }
    
    /**
     * Registers this adapter for source callbacks before preparing, passing the current
     * playbackRate so the new source starts at the last known speed.
     */
    public final void loadMedia(String url, boolean isRemote, int playbackType, Map<String, String> headers, long position) {
        mediaController.setListener(this);
        mediaController.prepare(url, isRemote, position, true, playbackType, headers, playbackRate);
    }
    
    @Override
    public final void onCues(List<Cue> cues) {
        if (this.trackSelector != null) {
            TrackSelector selector = this.trackSelector;
            // Captions are reported here at most once per TrackSelector, on the first non-empty
            // cue list, using the captions built in onPlayerStateChanged and the selected caption
            // track index.
            if (!selector.captionsReported && !cues.isEmpty()) {
                selector.reportCaptions(selector.captions, selector.selectedTracks[2]);
            }
        }
    }
    
    /**
     * Reloads from the values load stored: URL and headers from the base class, playbackType and
     * startPosition.
     */
    final void loadSource(boolean isRemote) {
        loadMedia(getUrl(), isRemote, playbackType, getHeaders(), startPosition);
    }
    
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // STATE_READY may report seek completion and first readiness. When play was requested, it
        // also builds the track lists and reports PLAYING.
        if (playbackState == PlayerCore.STATE_READY) {
            // onSeeked gets the position in seconds; for a live stream that is pendingSeekPosition
            // / 1000, e.g. -30.0.
            if (seeking) {
                seeking = false;
                this.mediaSink.onSeeked(getProviderId(), (double) getCurrentPosition() / 1000);
            }
            
            if (!started) {
                started = true;
                this.mediaSink.onReady(getProviderId());
            }
            
            // Without a play request, READY only settles seeking and started and reports no state.
            if (playWhenReady) {
                for (Listener listener : listeners) {
                    listener.onPlaying();
                }
                
                // The selector is pointed at the current player before any track query.
                TrackSelector selector = trackSelector;
                selector.player = player;
                // Track lists are built once per TrackSelector; if neither video nor audio formats
                // exist yet, initialized stays false and the next READY tries again.
                if (!selector.initialized) {
                    List<Format> videoFormats = player.getFormats(0);
                    List<Format> audioFormats = player.getFormats(1);
                    List<Format> captionFormats = player.getFormats(2);
                    if (videoFormats.size() > 0 || audioFormats.size() > 0) {
                        selector.selectedTracks[0] = selector.player.getSelectedTrackIndex(0);
                        
                        // With more than one video format an extra level takes index 0
                        int levelOffset;
                        if (videoFormats.size() > 1) {
                            QualityLevel autoLevel = QualityLevelFactory.createAuto();
                            autoLevel.setTrackIndex(0);
                            selector.qualityLevels.add(autoLevel);
                            levelOffset = 1;
                        } else {
                            levelOffset = 0;
                        }
                        // Each level keeps its track index so the sort below does not lose which
                        // track it selects: three formats get 1, 2 and 3 after the auto level's 0,
                        // while a single format gets 0.
                        for (int i = 0; i < videoFormats.size(); i++) {
                            Format format = videoFormats.get(i);
                            QualityLevel level = QualityLevelFactory.create(format.width, format.height, format.bitrate);
                            level.setTrackIndex(i + levelOffset);
                            selector.qualityLevels.add(level);
                        }
                        // Sorted by QualityLevel's natural order and then reversed, with the auto
                        // level taking part in the sort.
                        Collections.sort(selector.qualityLevels);
                        Collections.reverse(selector.qualityLevels);
                        LinkedList<QualityLevel> levels = selector.qualityLevels;
                        selector.mediaSink.onMediaInfo(selector.providerId, TrackSelector.toJson(levels));
                        
                        selector.selectedTracks[1] = selector.player.getSelectedTrackIndex(1);
                        for (int i = 0; i < audioFormats.size(); i++) {
                            Format format = audioFormats.get(i);
                            AudioTrack audioTrack = new AudioTrack();
                            // The track whose list position equals the player's selected audio
                            // index is marked default.
                            audioTrack.setDefaultTrack(i == selector.selectedTracks[1]);
                            audioTrack.setLanguage(format.language);
                            // Drops the type prefix, so audio/mp4a-latm is listed as mp4a-latm.
                            audioTrack.setMimeType(format.sampleMimeType.replace("audio/", ""));
                            audioTrack.setLabel(format.id);
                            audioTrack.setAutoSelect(true);
                            selector.audioTracks.add(audioTrack);
                        }
                        LinkedList<AudioTrack> tracks = selector.audioTracks;
                        selector.mediaSink.onAudioTracks(selector.providerId, TrackSelector.toJson(tracks), selector.selectedTracks[1]);
                        
                        selector.selectedTracks[2] = selector.player.getSelectedTrackIndex(2);
                        // When some captions carry a label, unlabeled ones are left out
                        boolean hasLabeledCaptions = selector.captionFilter.containsLabeled(captionFormats);
                        for (int i = 0; i < captionFormats.size(); i++) {
                            Format format = captionFormats.get(i);
                            boolean selected = i == selector.selectedTracks[2];
                            boolean labeled = selector.captionFilter.isLabeled(format);
                            if (!hasLabeledCaptions || labeled) {
                                Caption caption = new Caption();
                                caption.setDefault(selected);
                                caption.setKind(CaptionType.CAPTIONS);
                                // Labeled formats use their id as label; when none is labeled, all
                                // are kept and named Unknown CC.
                                caption.setLabel(labeled ? format.id : "Unknown CC");
                                selector.captions.add(caption);
                            }
                        }
                        // With two or more captions, the selected track is translated to a
                        // position in the filtered list before reporting; with zero or one,
                        // caption track 0 is selected on the player and nothing is reported here.
                        if (selector.captions.size() > 1) {
                            int captionIndex = selector.captionIndexMapper.toCaptionIndex(captionFormats, selector.selectedTracks[2], hasLabeledCaptions);
                            selector.reportCaptions(selector.captions, captionIndex);
                        } else {
                            selector.selectedTracks[2] = 0;
                            selector.player.selectTrack(2, 0);
                        }
                        selector.initialized = true;
                    }
                }
                
                // PLAYING is reported on every READY with play requested, including after a seek,
                // not only the first.
                this.mediaSink.onStateChanged(getProviderId(), PlaybackState.PLAYING.toString());
                this.mediaSink.setPlaying(true);
            }
        } else if (playbackState == PlayerCore.STATE_BUFFERING && !pendingSeek && !pendingBuffering && !isPlayWhenReady()) {
            // Buffering is reported only while no play request is pending and neither pending flag
            // is set.
            this.mediaSink.onStateChanged(getProviderId(), PlaybackState.BUFFERING.toString());
        } else if (playbackState == PlayerCore.STATE_BUFFERING && !isPlayWhenReady()) {
            // A buffering with a pending flag and no play request clears both flags silently, so
            // only the next one is reported; while a play request is pending, buffering is never
            // reported.
            pendingSeek = false;
            pendingBuffering = false;
        } else if (playbackState == PlayerCore.STATE_ENDED) {
            // Without ad management, the end of content completes playback at once.
            if (adManager == null) {
                onComplete();
            } else {
                AdManager manager = adManager;
                if (manager.adsLoader != null) {
                    // With ads, the loader and schedule learn first that content ended. Completion
                    // goes through the manager's content player only when the schedule has no
                    // pending ads, and not at all without a schedule.
                    manager.adsLoader.contentComplete();
                }
                if (manager.adSchedule != null) {
                    manager.adSchedule.onContentComplete();
                    if (!manager.adSchedule.hasPendingAds()) {
                        ((PlayerEvents) manager.contentPlayer).onComplete();
                    }
                }
            }
        }
    }
    
    @Override
    public final boolean hasPlayableSource(PlaylistSource source) {
        // Any source with a file counts as playable; its type is not checked.
        return source.getFile() != null;
    }
    
    @Override
    public final void load(final String url, final String mime, final String type, final String captions, final boolean autoPlay, final float startTime, final boolean playRequested, final float playbackRate) {
        super.load(url, mime, type, captions, autoPlay, startTime, playRequested, playbackRate);
        // super.load runs immediately on the calling thread; the rest is applied on the Handler
        // from captured final arguments.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Stored for play to consume; when no play was requested, listeners are told to
                // reset at once.
                setPlayWhenReady(playRequested);
                if (!playRequested) {
                    for (Listener listener : listeners) {
                        listener.onReset();
                    }
                }
                ExoPlayerAdapter.this.mediaSink.setPlaying(false);
                
                // Clears per-item flags so the next READY reports onReady again and no stale seek
                // is reported.
                started = false;
                seeking = false;
                ExoPlayerAdapter.this.autoPlay = autoPlay;
                playbackType = PlaybackTypes.fromString(type);
                // Seconds become ms truncated to int: 12.5 gives 12500, and -1 stays -1, meaning
                // no start offset.
                startPosition = startTime != -1 ? (int) (startTime * 1000) : -1;
                ExoPlayerAdapter.this.playbackRate = playbackRate;
                
                // Without autoPlay the source is prepared right away; with autoPlay only ready is
                // reported, and the source loads when play finds no player.
                if (!autoPlay) {
                    reset(true);
                    loadSource(false);
                } else {
                    ExoPlayerAdapter.this.mediaSink.onReady(getProviderId());
                }
            }
        });
    }
    
    @Override
    public final void mute(final boolean mute) {
        super.mute(mute);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    // Mute sets volume 0 and unmute sets 1, not a previous level; with no player
                    // nothing changes here, and attachPlayer later applies the config's mute
                    // setting.
                    player.setVolume(mute ? 0f : 1f);
                }
            }
        });
    }
    
    @Override
    public final void pause() {
        super.pause();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With FreeWheel present, it is told of the pause as well as the player.
                if (freeWheelController != null) {
                    freeWheelController.onContentPause();
                }
                
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
            }
        });
    }
    
    @Override
    public final void play() {
        super.play();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A play request left by load is consumed here: listeners reset and the flag
                // clears, so it affects only the first play after a load.
                if (isPlayWhenReady()) {
                    for (Listener listener : listeners) {
                        listener.onReset();
                    }
                    
                    setPlayWhenReady(false);
                }
                
                // Routing order: the FreeWheel controller first, then an ad schedule that cannot
                // start content yet, which plays ads instead, else the content player itself.
                if (freeWheelController != null) {
                    freeWheelController.onContentPlay();
                } else if (adManager != null && adManager.adSchedule != null && !adManager.adSchedule.canStartContent()) {
                    AdManager manager = adManager;
                    if (manager.adsController != null) {
                        ((AdsController) manager.adsController).playAds();
                    }
                } else {
                    if (player != null) {
                        player.setPlayWhenReady(true);
                    }
                    // With autoPlay, load skipped preparing the source, so the first play with no
                    // player prepares it here, passing false through to release.
                    if (player == null && autoPlay) {
                        reset(false);
                        loadSource(true);
                    }
                }
            }
        });
    }
    
    @Override
    public final void seek(final float position) {
        super.seek(position);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Marks the seek so the next READY reports onSeeked.
                seeking = true;
                
                // Positions arrive in seconds; -25 s becomes -25000 ms and is kept for the live
                // default-position case below.
                float seekPosition = position * 1000;
                // Negative positions count back from the end
                if (!(seekPosition >= 0) && !(seekPosition == -25000)) {
                    // Negative targets become an offset back from abs(getDisplayPosition()), with
                    // a value one ms past a whole second rounded in first: in a 600000 ms live
                    // window, both -30000 and -30001 ms land at 570000 ms.
                    if ((seekPosition + 1) % 1000 == 0) {
                        seekPosition = Math.abs(getDisplayPosition()) - Math.abs(seekPosition + 1);
                    } else {
                        seekPosition = Math.abs(getDisplayPosition()) - Math.abs(seekPosition);
                    }
                }
                
                // Targets at or beyond Integer.MAX_VALUE ms are dropped, so the int cast below
                // cannot wrap.
                if (player != null && seekPosition < Integer.MAX_VALUE) {
                    // Only in a live stream does -25000 mean the default position and clear the
                    // stored offset; otherwise it goes to seekTo unchanged.
                    if (liveStream && seekPosition == -25000) {
                        pendingSeekPosition = -1;
                        player.seekToDefaultPosition();
                    } else {
                        player.seekTo((int) seekPosition);
                        player.setPlayWhenReady(true);
                        
                        // Stores the target as a negative distance from the end: a 600000 ms
                        // window and a 570000 ms target give -30000, which getCurrentPosition then
                        // returns for a live stream.
                        pendingSeekPosition = (long) (Math.abs(getDisplayPosition()) - seekPosition) * -1;
                    }
                }
            }
        });
    }
    
    @Override
    public final void setCurrentAudioTrack(final int track) {
        super.setCurrentAudioTrack(track);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Track type 1 is audio here, 0 is video quality and 2 is subtitles.
                trackSelector.selectTrack(1, track);
            }
        });
    }
    
    @Override
    public final void setCurrentQuality(final int track) {
        super.setCurrentQuality(track);
        handler.post(new Runnable() {
            @Override
            public void run() {
                trackSelector.selectTrack(0, track);
            }
        });
    }
    
    @Override
    public final boolean setFullscreen(final boolean fullscreen) {
        // Returns true at once, before the posted change runs; nothing happens when the
        // FullscreenHandler has no delegate.
        super.setFullscreen(fullscreen);
        handler.post(new Runnable() {
            @Override
            public void run() {
                FullscreenHandler fsHandler = fullscreenHandler;
                if (fsHandler.fullscreenDelegate != null) {
                    if (fullscreen) {
                        fsHandler.fullscreenDelegate.enterFullscreen();
                    } else {
                        fsHandler.fullscreenDelegate.exitFullscreen();
                    }
                }
            }
        });
        
        return true;
    }
    
    @Override
    public final void setPlaybackRate(float rate) {
        super.setPlaybackRate(rate);
        // Unlike the posted commands, this runs on the caller's thread, and the playbackRate field
        // is not changed here.
        if (player != null) {
            player.setPlaybackSpeed(rate);
        }
    }
    
    @Override
    public final void setSubtitlesTrack(final int track) {
        super.setSubtitlesTrack(track);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (trackSelector != null) {
                    trackSelector.selectTrack(2, track);
                }
                
                // Remembered even without a selector, so attachPlayer can apply it; reset clears
                // it.
                subtitlesTrackIndex = track;
            }
        });
    }
    
    @Override
    public final void stop() {
        // Stop only posts a full reset; no state change is reported here.
        super.stop();
        handler.post(new Runnable() {
            @Override
            public void run() {
                reset(true);
            }
        });
    }
    
    enum PlaybackState {
        PLAYING("PLAYING"),
        BUFFERING("BUFFERING"),
        READY("READY"),
        COMPLETE("COMPLETE");
        
        private String stateName;
        PlaybackState(String value) {
            // toString yields the prefixed name, e.g. states.PLAYING, which is the string sent to
            // the sink.
            stateName = "states." + value;
        }
        
        @Override
        public String toString() {
            return stateName;
        }
    }
}
