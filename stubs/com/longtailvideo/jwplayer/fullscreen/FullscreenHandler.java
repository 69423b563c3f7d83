/* Stand-in for the JW Player SDK (served by no registry): the holder of the fullscreen delegate */
package com.longtailvideo.jwplayer.fullscreen;

public class FullscreenHandler {
    public interface FullscreenDelegate {
        void enterFullscreen();

        void exitFullscreen();
    }

    public FullscreenDelegate fullscreenDelegate;
}
