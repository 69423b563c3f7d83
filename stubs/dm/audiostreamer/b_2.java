/* Stand-in for the DMAudioStreamer library (served by no registry): its streaming manager, under the name its callers use; it sounds nothing. */
package dm.audiostreamer;

import android.content.Context;

/**
 * One manager per process. It keeps the stream it was asked to play until it is stopped.
 */
public class b_2 {
    private static b_2 instance;
    private String currentUrl;

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public void play(String url) {
        currentUrl = url;
    }

    public boolean isPlaying() {
        return currentUrl != null;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Stops the stream.
     */
    public void d() {
        currentUrl = null;
    }
}
