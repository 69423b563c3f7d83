/* Stand-in for the JW Player SDK (served by no registry): the receiver of a prepared player core */
package com.longtailvideo.jwplayer.listeners;

import com.longtailvideo.jwplayer.player.PlayerCore;

public interface MediaEventListener {
    void attachPlayer(PlayerCore player);
}
