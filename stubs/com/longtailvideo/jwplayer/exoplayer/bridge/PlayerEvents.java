/* Stand-in for the JW Player SDK (served by no registry): the content player seen by the ad manager */
package com.longtailvideo.jwplayer.exoplayer.bridge;

public interface PlayerEvents {
    void onComplete();
}
