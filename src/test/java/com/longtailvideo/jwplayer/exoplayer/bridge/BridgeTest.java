/*
 * Drives the player bridge against a scripted player core and a proxy media sink, and checks the
 * events it raises. The proxy records each sink call as its method name plus arguments.
 * Dispatchers deliver through the main looper's handler, so each test idles that looper before
 * asserting. KnownCore gives a fixed 60 s duration, three video formats and a selected index of 2,
 * and it logs every seek it receives.
 */
package com.longtailvideo.jwplayer.exoplayer.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.exoplayer.MediaSink;
import com.longtailvideo.jwplayer.fullscreen.FullscreenHandler;
import com.longtailvideo.jwplayer.javascript.JavascriptEventDispatcher;
import com.longtailvideo.jwplayer.localization.ErrorMessages;
import com.longtailvideo.jwplayer.player.PlaybackSource;
import com.longtailvideo.jwplayer.player.PlayerCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules of the in-project player bridge: error reports, seeking and metadata.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> reports = new ArrayList<>();
    /**
     * Every call is recorded and answered with null, whatever the method's return type.
     */
    private final MediaSink sink = (MediaSink) Proxy.newProxyInstance(MediaSink.class.getClassLoader(), new Class<?>[]{MediaSink.class},
            (proxy, method, args) -> reports.add(method.getName() + Arrays.toString(args)) ? null : null);

    /** A player core that knows a 60 s duration and three video formats, and records seeks. */
    private static final class KnownCore extends PlayerCore {
        /**
         * Each seek is stored as text, either a millisecond position or "default", so the whole
         * sequence compares with one list equality.
         */
        final List<String> seeks = new ArrayList<>();

        KnownCore() {
            super("http://127.0.0.1/video.m3u8");
        }

        @Override
        public long getDuration() {
            return 60000;
        }

        @Override
        public void seekTo(long positionMs) {
            seeks.add(String.valueOf(positionMs));
        }

        @Override
        public void seekToDefaultPosition() {
            seeks.add("default");
        }

        @Override
        public List<Format> getFormats(int trackType) {
            List<Format> formats = new ArrayList<>();
            // The heights are 360, 720 and 1080, with 16:9 widths of 640, 1280 and 1920.
            for (int height : new int[]{360, 720, 1080}) {
                formats.add(new Format.Builder().setId("v" + height).setHeight(height).setWidth(height * 16 / 9).build());
            }
            // Only track type 0 has formats; any other type reports none.
            return trackType == 0 ? formats : new ArrayList<>();
        }

        @Override
        public int getSelectedTrackIndex(int trackType) {
            return 2;
        }
    }

    private ExoPlayerAdapter adapter(KnownCore core) {
        ExoPlayerAdapter adapter = new ExoPlayerAdapter(handler, new PlaybackSource(), new JavascriptEventDispatcher(handler),
                new PlayerConfig.Builder().build(), new FullscreenHandler(), new ErrorMessages(RuntimeEnvironment.getApplication()), null);
        adapter.setMediaSink(sink);
        adapter.attachPlayer(core);
        return adapter;
    }

    @Test
    public void anErrorReportCarriesItsStoredExceptionOnce() {
        JavascriptEventDispatcher dispatcher = new JavascriptEventDispatcher(handler);
        List<ErrorEvent> errors = new ArrayList<>();
        dispatcher.addErrorListener(errors::add);
        Exception cause = new Exception("decoder gone");
        // Exception 3 is stored before any report arrives, so a report can refer to it by its
        // number.
        dispatcher.pendingExceptions.put(3, cause);

        // The first report has a message and id 3 and must carry the stored exception. The second
        // repeats id 3 and must have an empty message and no exception, because the first used it
        // up. The third is not JSON and must raise nothing, which makes two events in all.
        dispatcher.onError("{\"message\":\"Load failed\",\"exceptionIdentifier\":3}");
        dispatcher.onError("{\"exceptionIdentifier\":3}");
        dispatcher.onError("not json");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, errors.size());
        assertEquals("Load failed", errors.get(0).getMessage());
        assertSame(cause, errors.get(0).getException());
        assertEquals("", errors.get(1).getMessage());
        assertNull(errors.get(1).getException());
    }

    @Test
    public void negativeSeeksCountBackFromTheEndAndALiveStreamGoesToItsDefaultPosition() {
        KnownCore core = new KnownCore();
        ExoPlayerAdapter adapter = adapter(core);
        // The duration is 60000 ms. A seek of -5 s counts back to 55000, -5.001 s must land on
        // 55000 as well, and 12.5 s becomes 12500.
        adapter.seek(-5f);
        adapter.seek(-5.001f);
        adapter.seek(12.5f);
        // On a live stream a negative seek goes to the default position instead, whatever its
        // size.
        adapter.liveStream = true;
        adapter.seek(-25f);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("55000", "55000", "12500", "default"), core.seeks);
        // -1 marks that no seek is left waiting.
        assertEquals(-1, adapter.pendingSeekPosition);
        assertEquals(60000, adapter.getDuration());
    }

    @Test
    public void theSelectedQualityLevelSkipsTheAutomaticLevel() {
        KnownCore core = new KnownCore();
        adapter(core);
        reports.clear();
        // The reporter is built directly and told that the tracks changed, so exactly one sink
        // report must follow.
        new MetadataReporter(core, sink, new JavascriptEventDispatcher(handler), "p").onTracksChanged();

        assertEquals(1, reports.size());
        // With an automatic level at index 0 ahead of the 360, 720 and 1080 formats, selected
        // index 2 is the 720 format.
        assertTrue(reports.get(0), reports.get(0).contains("\"height\":720"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void timedMetadataReportsItsId3FramesAndSkipsOtherEntries() throws Exception {
        JavascriptEventDispatcher dispatcher = new JavascriptEventDispatcher(handler);
        // The listener set is private, so reflection reaches it to add a listener that keeps each
        // metadata string.
        java.lang.reflect.Field listeners = JavascriptEventDispatcher.class.getDeclaredField("metaListeners");
        listeners.setAccessible(true);
        List<String> metadata = new ArrayList<>();
        ((java.util.Set<com.longtailvideo.jwplayer.events.listeners.player.OnMetaListener>) listeners.get(dispatcher))
                .add(event -> metadata.add(event.getMetadata()));

        // Gives one SCTE-35 event message and one ID3 text frame. Only the frame may appear, in a
        // single report.
        new MetadataReporter(new KnownCore(), sink, dispatcher, "p").onMetadata(new com.google.android.exoplayer2.metadata.Metadata(
                new com.google.android.exoplayer2.metadata.emsg.EventMessage("urn:scte:scte35", "1", 1000, 7, new byte[0]),
                new com.google.android.exoplayer2.metadata.id3.TextInformationFrame("TIT2", null, "Evening News")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, metadata.size());
        assertTrue(metadata.get(0), metadata.get(0).contains("Evening News") && !metadata.get(0).contains("scte35"));
    }
}
