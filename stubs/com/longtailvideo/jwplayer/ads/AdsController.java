/* Stand-in for the JW Player SDK (served by no registry): the controller that plays ad breaks */
package com.longtailvideo.jwplayer.ads;

public interface AdsController {
    void playAds();
}
