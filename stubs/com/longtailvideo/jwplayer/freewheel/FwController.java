/* Stand-in for the JW Player SDK (served by no registry): the FreeWheel ad controller */
package com.longtailvideo.jwplayer.freewheel;

public interface FwController {
    void onContentPlay();

    void onContentPause();
}
