/* Stand-in for the DMAudioStreamer library (served by no registry): its streaming manager; it sounds nothing. */
package dm.audiostreamer;

import android.content.Context;

/**
 * One manager per process. It keeps the stream it was asked to play until it is stopped.
 */
public class AudioStreamingManager {
    private static AudioStreamingManager instance;
    private String currentUrl;

    public static synchronized AudioStreamingManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioStreamingManager();
        }
        return instance;
    }

    public void play(String url) {
        currentUrl = url;
    }

    /**
     * True from play until onStop, even though nothing is sounded, because no stream ever ends on
     * its own in this stub.
     */
    public boolean isPlaying() {
        return currentUrl != null;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Stops the stream.
     */
    public void onStop() {
        currentUrl = null;
    }
}
