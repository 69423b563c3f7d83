/* Stand-in for the JW Player SDK (served by no registry): the control bar event */
package com.longtailvideo.jwplayer.events;

public class ControlBarVisibilityEvent {
    /**
     * Unlike the SDK, no isVisible getter.
     */
    private final boolean visible;

    public ControlBarVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
